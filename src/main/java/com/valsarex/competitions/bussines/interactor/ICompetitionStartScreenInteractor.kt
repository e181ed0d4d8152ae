/*
 * Contract implemented by CompetitionStartScreenInteractor: UI events go in, and screen states and
 * one-off dialog actions come out on separate streams.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.StartScreenState

import io.reactivex.Observable

interface ICompetitionStartScreenInteractor {

    fun processUIEvent(uiEvent: StartScreenUIEvent)

    fun subscribe(): Observable<StartScreenState>

    fun subscribeNews(): Observable<StartScreenAction>
}
