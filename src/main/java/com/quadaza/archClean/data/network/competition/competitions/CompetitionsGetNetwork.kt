/*
 * Fetches competition lists from the server. Three queries differ only in the filter passed to
 * CompetitionsGet (ACTUAL, HISTORY, INVITATION), and the fourth builds CompetitionsGetAbleToInvite
 * for a participant id. All four hand their request to sendRequest, which sends it over
 * RXTCPClient and turns the reply into a ResponseRep of CompetitionGetModel, running that mapping
 * on the Android main thread.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsGet
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsGetAbleToInvite
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CompetitionsGetNetwork : ICompetitionsGetNetwork {

    override fun getActualCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val request = CompetitionsGet(Competition.CompetitionGetRequestStruct_v1.EnumFilter.ACTUAL)
        return sendRequest(request)
    }

    override fun getHistoryCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val request = CompetitionsGet(Competition.CompetitionGetRequestStruct_v1.EnumFilter.HISTORY)
        return sendRequest(request)
    }

    override fun getInviteCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val request = CompetitionsGet(Competition.CompetitionGetRequestStruct_v1.EnumFilter.INVITATION)
        return sendRequest(request)
    }

    override fun getAbleToAddUserCompetitions(participantId: Int): Observable<ResponseRep<List<CompetitionGetModel>>> {
        val request = CompetitionsGetAbleToInvite(participantId)
        return sendRequest(request)
    }

    /**
     * A null or error reply yields ERROR_LOADING_FROM_NETWORK with null data, not an empty list,
     * so callers must check the type before reading data.
     */
    fun sendRequest(request: IRequestObject?): Observable<ResponseRep<List<CompetitionGetModel>>> {
        return RXTCPClient.sendRequest(request)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (it == null || it.isError) {
                        return@map ResponseRep<List<CompetitionGetModel>>(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = null)
                    }
                    // The reply data is cast without a type check to a list of
                    // CompetitionGetStruct_v1, and a different payload type would throw inside map
                    // and reach subscribers as onError. Each struct is converted in order, so the
                    // result keeps the server's ordering.
                    val competitionGetModels = (it.data as List<Competition.CompetitionGetStruct_v1>).map {
                        protobufCompetitionConverterUtil.convertCompetitionGetStructToJavaModel(it)
                    }
                    return@map ResponseRep<List<CompetitionGetModel>>(typeResponseRep = TypeResponseRep.SUCCES, data = competitionGetModels)
                }
    }
}
