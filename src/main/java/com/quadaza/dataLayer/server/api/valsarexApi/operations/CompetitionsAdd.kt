/*
 * Sends a competition description, built in full by the caller, to the server for creation and
 * parses the reply into the same add protocol. This class only places the struct in the protocol,
 * attaches the session and checks the reply's packet id.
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
 * Creates a competition.
 */
class CompetitionsAdd(private val competition: Competition.CompetitionAddStruct_v1) : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        val protocol = Competition.CompetitionAddProtocol_v1.newBuilder().setCompetition(competition).build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_ADD_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                // A reply with any other packet id becomes a ResponseObject with null data.
                Packet.PacketProtocol.EnumID.COMPETITION_ADD_v1 ->
                    ResponseObject(Competition.CompetitionAddProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
