/*
 * Fetches the weekly competition rating over the TCP client and turns the reply into a ResponseRep
 * for the app. getCompetitionRaiting sends the request, moves delivery to the Android main thread,
 * then either wraps the converted model as SUCCES or gives ERROR_LOADING_FROM_NETWORK with no
 * data, while the mapping method does the protocol-to-model step.
 */
package com.quadaza.archClean.data.network.competition.raiting

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.manager.RXTCPClient
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsRatingGet
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import java.util.HashMap

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CompetitionRaitingNetwork : ICompetitionRaitingNetwork {

    override fun getCompetitionRaiting(): Observable<ResponseRep<WeeklyRaitingListModel>> {
        return RXTCPClient.sendRequest(CompetitionsRatingGet())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response: ResponseObject? ->
                    if (response != null && !response.isError) {
                        ResponseRep(
                                TypeResponseRep.SUCCES,
                                mapActualCompetitionsProtocolToJavaModel(response.data as Competition.CompetitionsRatingProtocol_v2))
                    } else {
                        ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                    }
                }
    }

    fun mapActualCompetitionsProtocolToJavaModel(competitionsProtocol: Competition.CompetitionsRatingProtocol_v2): WeeklyRaitingListModel {
        // Keyed by each history entry's offset, so if two entries share an offset the later one
        // replaces the earlier.
        val ratingsByOffset: MutableMap<Int, WeeklyRatingModel> = HashMap()
        competitionsProtocol.ratingHistoryList.forEach {
            ratingsByOffset[it.offset] = protobufCompetitionConverterUtil.convertWeeklyRaringStructToJavaModel(it)
        }
        return WeeklyRaitingListModel(ratingsByOffset)
    }
}
