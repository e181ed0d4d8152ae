/*
 * Searches competition participants by a query string over the TCP client and returns the matches
 * wrapped in a ResponseRep. The reply is observed on the Android main thread, then converted to
 * models and deduplicated, or replaced by an ERROR_LOADING_FROM_NETWORK result with null data.
 */
package com.quadaza.archClean.data.network.competition.searchUser

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsSearchUserGet
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CompetitionSearchUserNetwork : ICompetitionSearchUserNetwork {

    override fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>> {
        return RXTCPClient.sendRequest(CompetitionsSearchUserGet(query))
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // A null or error reply becomes an error result, not onError; a data object of
                    // another type makes the cast throw, which reaches subscribers as onError.
                    if (it != null && !it.isError) {
                        ResponseRep(
                                TypeResponseRep.SUCCES,
                                mapCompetitionParticipantSearchToJavaModel(it.data as Competition.CompetitionParticipantSearchProtocol_v1))
                    } else {
                        ((ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)))
                    }
                }
    }

    fun mapCompetitionParticipantSearchToJavaModel(competitionsProtocol: Competition.CompetitionParticipantSearchProtocol_v1):
            CompetitionSearchUserModels {
        // Participants with the same id and name are kept only once
        return CompetitionSearchUserModels(competitionsProtocol
                .participantsList
                .map { protobufCompetitionConverterUtil.convertCompetitionParticipantSearchStructToJavaModel(it) }
                .distinctBy { Pair(it.id, it.name) })
    }
}
