/*
 * Requests the competitions that match one filter and returns just their list from the reply. The
 * filter goes into a request struct inside CompetitionGetProtocol_v1, which is sent with the
 * session under COMPETITION_GET_v1.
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
 * Fetches the user's competitions of one kind (actual, history, invitations). The answer's data is
 * the list of competitions.
 */
class CompetitionsGet(private val filter: Competition.CompetitionGetRequestStruct_v1.EnumFilter) : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        val protocol = Competition.CompetitionGetProtocol_v1.newBuilder()
                .setRequest(Competition.CompetitionGetRequestStruct_v1.newBuilder().setFilter(filter))
                .build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_GET_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                // Only competitionsList is kept from the parsed reply, so callers get a list
                // rather than the protocol; any other id gives null data.
                Packet.PacketProtocol.EnumID.COMPETITION_GET_v1 ->
                    ResponseObject(Competition.CompetitionGetProtocol_v1.parseFrom(packetProtocol.body).competitionsList)
                else -> ResponseObject(null as Any?)
            }
}
