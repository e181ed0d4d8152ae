/*
 * Fetches the competitions overview over RXTCPClient. It sends a CompetitionsOverviewGet request
 * and switches delivery to the Android main thread. The protobuf payload of a non-error reply is
 * converted into a CompetitionsOverviewModel and wrapped in a SUCCES ResponseRep. Null or error
 * replies yield ERROR_LOADING_FROM_NETWORK with no model.
 */
package com.quadaza.archClean.data.network.competition.competitionsOverview

import com.example.onetraktcp.manager.RXTCPClient
import com.example.onetraktcp.api.Competition
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsOverviewGet
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CompetitionOverviewNetwork : ICompetitionOverviewNetwork {

    override fun getCompetitionOverview(): Observable<ResponseRep<CompetitionsOverviewModel>> {
        return RXTCPClient.sendRequest(CompetitionsOverviewGet())
                .observeOn(AndroidSchedulers.mainThread())
                .map({ ro ->
                    when {
                        ro != null && !ro.isError -> {
                            // The cast requires the reply data to be a
                            // CompetitionsOverviewProtocol_v1. Any other type throws
                            // ClassCastException inside map, which reaches the subscriber as
                            // onError rather than as an error ResponseRep.
                            val model = protobufCompetitionConverterUtil.convertCompetitionsOverviewProtocolToJavaModel(ro.data as Competition.CompetitionsOverviewProtocol_v1)
                            ResponseRep(TypeResponseRep.SUCCES, model)
                        }
                        else -> ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                    }
                })
    }
}
