/*
 * Builds the request that adds one participant to several competitions and reads the server's
 * reply. getRequest puts the ids into the protocol and wraps it with the packet id and the stored
 * session through ProtoPackageUtil. parse accepts only a reply that carries the same packet id.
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
 * Invites a participant into the given competitions.
 */
class CompetitionAddParticipant(private val participantId: Int,
                                private val competitionIds: List<Int>) : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        // An empty id list still builds a request; it just names no competitions.
        val protocol = Competition.CompetitionAddParticipantsProtocol_v1.newBuilder()
                .setParticipantId(participantId)
                .addAllCompetitionIds(competitionIds)
                .build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_ADD_PARTICIPANTS_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                // Any other packet id gives a ResponseObject with null data; the Any? cast picks
                // the constructor that takes a data object.
                Packet.PacketProtocol.EnumID.COMPETITION_ADD_PARTICIPANTS_v1 ->
                    ResponseObject(Competition.CompetitionAddParticipantsProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
