/*
 * Sends the current user's new status in one competition, translating the app's
 * ParticipantStatusSet into the protocol's participant status enum. getRequest builds the body and
 * wraps it with the session. parse reads a reply with the matching packet id into the same
 * protocol type and gives null data for any other id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.api.Packet
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.application.utils.ProtoPackageUtil
import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import java.io.Serializable

/**
 * Sets the user's own status in a competition: accepting an invitation, refusing it or leaving.
 */
class CompetitionSetParticipantStatus(private val competitionId: Int,
                                      private val status: ParticipantStatusSet) : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        // Accept maps to INVOLVED, Refuse to REFUSE and Left to LEFT. The when has no else branch,
        // so it compiles only while these three cases cover every ParticipantStatusSet, and a new
        // case needs its own mapping here.
        val protocol = Competition.CompetitionSetParticipantStatusProtocol_v1.newBuilder()
                .setCompetitionId(competitionId)
                .setStatus(when (status) {
                    is ParticipantStatusSet.Accept -> Competition.CompetitionParticipantStruct_v1.EnumStatus.INVOLVED
                    is ParticipantStatusSet.Refuse -> Competition.CompetitionParticipantStruct_v1.EnumStatus.REFUSE
                    is ParticipantStatusSet.Left -> Competition.CompetitionParticipantStruct_v1.EnumStatus.LEFT
                })
                .build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_SET_PARTICIPANT_STATUS_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                Packet.PacketProtocol.EnumID.COMPETITION_SET_PARTICIPANT_STATUS_v1 ->
                    ResponseObject(Competition.CompetitionSetParticipantStatusProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
