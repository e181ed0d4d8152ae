/*
 * Loads the competitions the user is invited to and publishes them as a single-page state through
 * a BehaviorSubject. An Update event emits loading, then maps the repository response to success
 * with its data or to an error.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.ErrorSinglePageState
import com.valsarex.competitions.bussines.state.LoadingSinglePageState
import com.valsarex.competitions.bussines.state.SinglePageState
import com.valsarex.competitions.bussines.state.SuccessSinglePageState
import com.evvirel.irepository.ICompetitionPublicRepository
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MyInvitationsInteractor(val competitionRepository: ICompetitionRepository,
                              val competitionPublicRepository: ICompetitionPublicRepository) :
    IMyInvitationsInteractor {

    /**
     * Starts with loading so a subscriber gets a state at once, before any update runs.
     */
    val stateSubject: BehaviorSubject<SinglePageState> =
        BehaviorSubject.createDefault(LoadingSinglePageState())
    var state: SinglePageState = LoadingSinglePageState()

    override fun processUIEvent(uiEvent: MyInvitationsUIEvent) {
        when (uiEvent) {
            is MyInvitationsUIEvent.Update -> updateInvitations()
        }
    }

    /**
     * Loading is pushed before the request, so each refresh resets the screen even after an
     * earlier success or error.
     */
    @Synchronized
    private fun updateInvitations() {
        stateSubject.onNext(LoadingSinglePageState())
        competitionPublicRepository.publicValsarexUserId
        competitionRepository.getInviteCompetitions()
            .map { rep ->
                if (rep.type == TypeResponseRep.SUCCES) {
                    SuccessSinglePageState(rep.data)
                } else {
                    ErrorSinglePageState()
                }
            }.subscribe { stateSubject.onNext(it) }
    }

    override fun subscribe(): Observable<SinglePageState> = stateSubject
}
