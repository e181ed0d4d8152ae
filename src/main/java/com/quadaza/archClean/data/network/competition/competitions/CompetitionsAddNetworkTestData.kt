/*
 * Answers addCompetition without any network call: it ignores the model and emits one random
 * result at once.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import java.util.Random
import rx.Observable

class CompetitionsAddNetworkTestData : ICompetitionsAddNetwork {

    override fun addCompetition(competitionAddModel: CompetitionAddModel): Observable<ResponseRep<Any>> {
        // nextInt(6) yields 0..5, so SUCCES comes back only for 0, one call in six, and
        // ERROR_LOADING_FROM_NETWORK for the other five values.
        val response = Random().nextInt(6)
        return if (response == 0) {
            Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.SUCCES, data = null))
        } else {
            return Observable.just(ResponseRep(typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK, data = null))
        }
    }

}
