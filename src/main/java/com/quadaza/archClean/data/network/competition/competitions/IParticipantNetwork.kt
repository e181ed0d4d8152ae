/*
 * Contract for changing participation: enrolling one participant in several competitions at once,
 * or setting a status in one competition, each emitting a ResponseRep.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface IParticipantNetwork {
    fun addParticipant(participantId: Int, competitionIds: List<Int>): Observable<ResponseRep<*>>
    fun setParticipantStatus(competitionId: Int, status: ParticipantStatusSet): Observable<ResponseRep<*>>
}
