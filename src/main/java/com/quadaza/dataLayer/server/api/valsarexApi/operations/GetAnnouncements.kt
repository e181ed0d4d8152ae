/*
 * Fetches the announcements changed since the last stored sync time and saves each one locally.
 * getRequest reads LAST_SERVER_SYNC_ANNOUNCEMENTS and sends it as lastSync, and processResponse
 * stores each announcement it receives and then moves that time to now. The two methods share that
 * preference: a successful processResponse narrows what the next getRequest asks for, while a
 * failure leaves it unchanged, so the same range is asked for again.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.ProgressOfProcessingResponse
import com.example.onetraktcp.api.Announcements
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractPersistence
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import java.io.Serializable

/**
 * Fetches the announcements changed since the last announcement sync.
 */
class GetAnnouncements : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        val protocol = Announcements.AnnouncementsProtocol_v2.newBuilder()
                .setLastSync(Prefs.LAST_SERVER_SYNC_ANNOUNCEMENTS.getLong())
                .build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ANNOUNCEMENT_GET_v2,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                Packet.PacketProtocol.EnumID.ANNOUNCEMENT_GET_v2 ->
                    ResponseObject(Announcements.AnnouncementsProtocol_v2.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }

    companion object {
        /**
         * Stores every announcement received, then moves the announcement sync time to now.
         */
        fun processResponse(responseObject: ResponseObject?, progressOfProcessingResponse: ProgressOfProcessingResponse?) {
            if (responseObject != null && !responseObject.isError) {
                // The cast needs parse to have put an AnnouncementsProtocol_v2 in data, which
                // happens only for an ANNOUNCEMENT_GET_v2 reply.
                val protocol = responseObject.data as Announcements.AnnouncementsProtocol_v2
                val persistence = AnnouncementsContractPersistence()
                protocol.announcementsList.forEach {
                    // Each write is started by subscribing to what addAnnouncement returns; its
                    // result isn't used here.
                    persistence.addAnnouncement(AnnouncementsContractModel(
                            id = it.id,
                            startTime = it.startTime,
                            endTime = it.endTime,
                            changed = it.changed,
                            content = it.content,
                            iconUrl = it.iconUrl,
                            previewText = it.previewText)).subscribe()
                }
                // Device time in milliseconds is stored after the loop, so the next request asks
                // for changes from this moment on.
                Prefs.LAST_SERVER_SYNC_ANNOUNCEMENTS.set(System.currentTimeMillis())
                progressOfProcessingResponse?.onProgress("", null, false)
            } else {
                // On an error or a null response the sync time stays as it was.
                progressOfProcessingResponse?.onProgress(null, null, true)
            }
        }
    }
}
