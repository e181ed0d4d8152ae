/*
 * Sends a new competition to the server. The model is converted by
 * protobufCompetitionConverterUtil into a request struct, wrapped in a CompetitionsAdd operation
 * and sent through RXTCPClient, and the reply is observed on the Android main thread.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsAdd
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CompetitionsAddNetwork : ICompetitionsAddNetwork {

    override fun addCompetition(competitionAddModel: CompetitionAddModel): Observable<ResponseRep<Any>> {
        val struct = protobufCompetitionConverterUtil.convertCompetitionAddStructFromJavaModel(competitionAddModel)
        val request = CompetitionsAdd(struct)
        return RXTCPClient.sendRequest(request)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // A null reply and a reply flagged as an error both become
                    // ERROR_LOADING_FROM_NETWORK. Success carries no data, so callers learn only
                    // the outcome.
                    if (it == null || it.isError) {
                        return@map ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = null)
                    }
                    return@map ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = null)
                }

    }

}
