/*
 * Sends a text query to find users to invite and returns the parsed search protocol as the
 * answer's data. @JvmOverloads gives Java callers a no-argument constructor, which sends an empty
 * query.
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
 * Searches users to invite by the given text. The answer's data is the search protocol with the
 * participants found.
 */
class CompetitionsSearchUserGet @JvmOverloads constructor(private val query: String = "") : IRequestObject, Serializable {

    override fun getRequest(): Packet.PacketProtocol {
        // The query is sent as given; no trimming or length check happens here.
        val protocol = Competition.CompetitionParticipantSearchProtocol_v1.newBuilder().setQuery(query).build()
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.COMPETITION_PARTICIPANT_SEARCH_GET_v1,
                ValsaRexLifePreferences.getSession(), protocol.toByteString())
    }

    override fun parse(packetProtocol: Packet.PacketProtocol): ResponseObject =
            when (packetProtocol.id) {
                // A reply with any other packet id gives null data.
                Packet.PacketProtocol.EnumID.COMPETITION_PARTICIPANT_SEARCH_GET_v1 ->
                    ResponseObject(Competition.CompetitionParticipantSearchProtocol_v1.parseFrom(packetProtocol.body))
                else -> ResponseObject(null as Any?)
            }
}
