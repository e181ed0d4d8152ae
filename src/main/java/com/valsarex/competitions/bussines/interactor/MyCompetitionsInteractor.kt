/*
 * Turns UI events into loads of the actual and history competition lists and publishes both as one
 * combined screen state. Each load emits a loading state, then maps the repository response to
 * success with its data or to an error. sendState merges each result into its half of the state
 * kept in a BehaviorSubject, so subscribers get the latest pair at once and every later change.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.ErrorSinglePageState
import com.valsarex.competitions.bussines.state.LoadingSinglePageState
import com.valsarex.competitions.bussines.state.MyCompetitionsFragmentState
import com.valsarex.competitions.bussines.state.SinglePageState
import com.valsarex.competitions.bussines.state.SuccessSinglePageState
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MyCompetitionsInteractor(val competitionRepository: ICompetitionRepository) :
    IMyCompetitionsInteractor {
    /**
     * Empty until the first sendState, so a subscriber that arrives earlier receives nothing yet.
     */
    val stateSubject: BehaviorSubject<MyCompetitionsFragmentState> = BehaviorSubject.create()

    override fun processUIEvent(uiEvent: MyCompetitionsUIEvent) {
        when (uiEvent) {
            is MyCompetitionsUIEvent.UpdateActual -> updateActual()
            is MyCompetitionsUIEvent.UpdateHistory -> updateHistory()
        }
    }

    private fun updateActual() {
        // Loading is emitted before the repository result, so the actual half shows loading until
        // the response arrives.
        competitionRepository.getActualCompetitions().map { rep ->
            if (rep.type == TypeResponseRep.SUCCES) {
                SuccessSinglePageState(rep.data)
            } else {
                ErrorSinglePageState()
            }
        }.startWith(LoadingSinglePageState())
            .subscribe { sendState(it, true) }
    }

    private fun updateHistory() {
        competitionRepository.getHistoryCompetitions()
            .map { rep ->
                if (rep.type == TypeResponseRep.SUCCES) {
                    SuccessSinglePageState(rep.data)
                } else {
                    ErrorSinglePageState()
                }
            }.startWith(LoadingSinglePageState())
            .subscribe { sendState(it, false) }
    }

    /**
     * Synchronized so two loads finishing together cannot both read the old value and lose one
     * half, for example an actual success overwritten by a history update.
     */
    @Synchronized
    fun sendState(singlePageState: SinglePageState, isActual: Boolean) {
        if (isActual) {
            stateSubject.onNext(stateSubject.notNullValue().copy(actual = singlePageState))
            return
        }

        stateSubject.onNext(stateSubject.notNullValue().copy(history = singlePageState))
    }

    override fun subscribe(): Observable<MyCompetitionsFragmentState> = stateSubject

    /**
     * Falls back to both halves loading when nothing has been emitted yet, giving the first copy a
     * base.
     */
    fun BehaviorSubject<MyCompetitionsFragmentState>.notNullValue() : MyCompetitionsFragmentState {
        return value ?: MyCompetitionsFragmentState(LoadingSinglePageState(), LoadingSinglePageState())
    }
}
