/*
 * Contract for four reads of competition lists, each emitting, through an Observable, a
 * ResponseRep that wraps a List of CompetitionGetModel.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface ICompetitionsGetNetwork {
    fun getActualCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    fun getHistoryCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    fun getInviteCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    /**
     * This is the only query that takes input; the participant id is handed to the implementation
     * as is.
     */
    fun getAbleToAddUserCompetitions(participantId: Int): Observable<ResponseRep<List<CompetitionGetModel>>>
}
