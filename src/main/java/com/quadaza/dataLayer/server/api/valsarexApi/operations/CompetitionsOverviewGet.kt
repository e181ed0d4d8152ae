/*
 * Requests the competitions overview, which takes no parameters: the packet carries only its id
 * and the session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import java.io.Serializable

/**
 * Fetches the competitions overview: short weekly rating, current competitions, invitations.
 */
class CompetitionsOverviewGet : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol =
            ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_OVERVIEW_GET_v1,
                    ValsaRexLifePreferences.getSession(), null)

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                // The whole CompetitionsOverviewProtocol_v1 is kept as the answer's data; a reply
                // with any other id gives null data.
                Packet.PacketProtocol.EnumID.COMPETITION_OVERVIEW_GET_v1 ->
                    ResponseObject(Competition.CompetitionsOverviewProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
