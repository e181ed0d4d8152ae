/*
 * Contract for the competition creation screen: UI events go in through processUIEvent, while
 * screen state and one-off news come out on separate RxJava 2 streams.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.CompetitionCreateFragmentState
import com.valsarex.competitions.bussines.state.CreateCompetitionNews

import io.reactivex.Observable

interface ICompetitionCreateInteractor {


    fun processUIEvent(uiEvent: CompetitionCreateUIEvent)

    fun subscribe(): Observable<CompetitionCreateFragmentState>

    fun newsSubscribe(): Observable<CreateCompetitionNews>


}
