/*
 * Downloads the settings the server holds and applies them to the local Prefs. getRequest sends a
 * MOBILE_CONFIG_GET_v1 packet carrying only the session. parse decodes a reply with that id into a
 * MobileConfigProtocol_v1 and gives null data for any other id. The companion processResponse
 * walks the received key/value pairs, writes each one into the matching remote pref by its
 * declared type, then signals the optional progress listener.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.ProgressOfProcessingResponse
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.MobileConfig
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import com.test.i_larin.onetrakcore.data.prefs.PrefTypes
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import java.io.Serializable

/**
 * Fetches the settings the server keeps for this user (the remote Prefs keys).
 */
class MobileConfigGet : IRequestObject, Serializable {

    /**
     * The body is null because the request has no parameters beyond the session.
     */
    override fun getRequest(): Packet.PacketProtocol =
            ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.MOBILE_CONFIG_GET_v1,
                    ValsaRexLifePreferences.getSession(), null)

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                Packet.PacketProtocol.EnumID.MOBILE_CONFIG_GET_v1 ->
                    ResponseObject(MobileConfig.MobileConfigProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }

    companion object {
        /**
         * Writes each received value into the remote Prefs key of the same name; keys that are not
         * remote Prefs are left alone.
         */
        fun processResponse(responseObject: ResponseObject?, progressOfProcessingResponse: ProgressOfProcessingResponse?) {
            // A null or error response applies nothing and reports failure through
            // onProgress(null, null, true).
            if (responseObject != null && !responseObject.isError) {
                val protocol = responseObject.data as MobileConfig.MobileConfigProtocol_v1
                protocol.valuesList.forEach { value ->
                    val pref = Prefs.values().firstOrNull { it.isRemote && it.name == value.key }
                    if (pref != null) {
                        // The text is converted by the pref's type. For BOOL, "true" in any letter
                        // case gives true and all other text gives false. For INT or LONG,
                        // non-numeric text throws NumberFormatException, which ends
                        // processResponse before any progress call.
                        when (pref.type) {
                            PrefTypes.BOOL -> pref.set(value.value.toBoolean())
                            PrefTypes.INT -> pref.set(value.value.toInt())
                            PrefTypes.LONG -> pref.set(value.value.toLong())
                            PrefTypes.STR -> pref.set(value.value)
                        }
                    }
                }
                // Success is reported only after every received value has been handled.
                progressOfProcessingResponse?.onProgress("", null, false)
            } else {
                progressOfProcessingResponse?.onProgress(null, null, true)
            }
        }
    }
}
