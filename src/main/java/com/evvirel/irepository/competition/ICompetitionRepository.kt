/*
 * Defines competition operations, each returning an Observable of ResponseRep, so callers
 * subscribe and then inspect the wrapped result. Lookups return typed models or lists of
 * CompetitionGetModel. The calls that add a competition, add a participant or set a participant's
 * status return ResponseRep<*>, so their payload type is not fixed and callers should rely only on
 * the wrapper.
 */
package com.evvirel.irepository.competition

import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface ICompetitionRepository {

    fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>>
    fun addCompetition(competitionAddModel: CompetitionAddModel): Observable<ResponseRep<*>>
    fun getHistoryCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    fun getActualCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    fun getInviteCompetitions(): Observable<ResponseRep<List<CompetitionGetModel>>>
    fun getAbleToAddUserCompetitions(participantId: Int): Observable<ResponseRep<List<CompetitionGetModel>>>
    /**
     * Takes one participant and a list of competition ids, so a single call covers several
     * competitions; an empty list names none.
     */
    fun addParticipant(participantId: Int, competitionIds: List<Int>): Observable<ResponseRep<*>>
    fun setParticipantStatus(competitionId: Int, status: ParticipantStatusSet): Observable<ResponseRep<*>>
    fun getCompetitionRating(): Observable<ResponseRep<WeeklyRaitingListModel>>
    fun getCompetitionOverview(): Observable<ResponseRep<CompetitionsOverviewModel>>
}
