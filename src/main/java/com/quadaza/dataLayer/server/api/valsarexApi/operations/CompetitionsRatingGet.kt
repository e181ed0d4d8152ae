/*
 * Requests the weekly rating history and passes a successful reply straight to a progress listener
 * without storing it. Like the overview request it sends no body, and it uses the v2 packet id
 * with the v2 rating protocol.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.ProgressOfProcessingResponse
import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import java.io.Serializable

/**
 * Fetches the weekly rating history.
 */
class CompetitionsRatingGet : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol =
            ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_RATING_GET_v2,
                    ValsaRexLifePreferences.getSession(), null)

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                Packet.PacketProtocol.EnumID.COMPETITION_RATING_GET_v2 ->
                    ResponseObject(Competition.CompetitionsRatingProtocol_v2.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }

    companion object {
        /**
         * Nothing is stored: the rating is read from the server when shown. Only the progress is
         * reported, with the rating as the processed protocol.
         */
        fun processResponse(responseObject: ResponseObject?, progressOfProcessingResponse: ProgressOfProcessingResponse?) {
            // A null responseObject counts as an error; when the listener is null, the method does
            // nothing visible.
            if (responseObject != null && !responseObject.isError) {
                // An empty string rather than null goes in the first argument on success, and the
                // parsed rating goes in the second.
                progressOfProcessingResponse?.onProgress("", responseObject.data, false)
            } else {
                progressOfProcessingResponse?.onProgress(null, null, true)
            }
        }
    }
}
