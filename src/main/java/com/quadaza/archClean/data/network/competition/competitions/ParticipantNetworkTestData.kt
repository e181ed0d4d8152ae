/*
 * Implements the participant contract without any network. Each call ignores its arguments and
 * immediately emits one ResponseRep picked at random. It succeeds one time in six; otherwise it
 * reports ERROR_LOADING_FROM_NETWORK.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import java.util.Random

class ParticipantNetworkTestData : IParticipantNetwork {
    override fun addParticipant(participantId: Int, competitionIds: List<Int>): Observable<ResponseRep<*>> {
        when {
            // nextInt(6) yields 0 to 5, so only 0 gives SUCCES. A new Random per call keeps
            // outcomes independent between calls.
            Random().nextInt(6) == 0 -> return Observable.just(ResponseRep(TypeResponseRep.SUCCES, null))
            else -> return Observable.just(ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
        }
    }

    override fun setParticipantStatus(competitionId: Int, status: ParticipantStatusSet): Observable<ResponseRep<*>> {
        when {
            Random().nextInt(6) == 0 -> return Observable.just(ResponseRep(TypeResponseRep.SUCCES, null))
            else -> return Observable.just(ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
        }
    }
}
