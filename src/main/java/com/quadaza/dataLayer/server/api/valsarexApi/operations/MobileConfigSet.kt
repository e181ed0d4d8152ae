/*
 * Uploads the remote Prefs as key/value strings. getRequest always builds a MOBILE_CONFIG_SET_v1
 * packet from every remote pref. getRequestIfNeed returns that packet only when
 * MOBILE_CONFIF_LAST_CHANGE is later than the last server-sync time. parse decodes a reply with
 * that id and gives null data for any other id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.MobileConfig
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import java.io.Serializable

/**
 * Sends every remote Prefs key with its current value to the server.
 */
class MobileConfigSet : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        val builder = MobileConfig.MobileConfigProtocol_v1.newBuilder()
        // Each value is sent as its toString() text, the form MobileConfigGet converts back by
        // type. For example, a BOOL true becomes "true" and an INT 42 becomes "42".
        Prefs.values().filter { it.isRemote }.forEach {
            builder.addValues(MobileConfig.MobileConfigStruct_v1.newBuilder()
                    .setKey(it.name)
                    .setValue(it.get().toString()))
        }
        // The request goes out even when no pref is remote; it then carries an empty value list.
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.MOBILE_CONFIG_SET_v1,
                ValsaRexLifePreferences.getSession(), builder.build().toByteString())
    }

    /**
     * The request only when a remote key changed after the last server sync, else null.
     */
    fun getRequestIfNeed(): Packet.PacketProtocol? =
            if (Prefs.MOBILE_CONFIF_LAST_CHANGE.getLong() > ValsaRexLifePreferences.getLastSyncServer()) getRequest() else null

    /**
     * A malformed body makes parseFrom throw out of parse.
     */
    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                Packet.PacketProtocol.EnumID.MOBILE_CONFIG_SET_v1 ->
                    ResponseObject(MobileConfig.MobileConfigProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
