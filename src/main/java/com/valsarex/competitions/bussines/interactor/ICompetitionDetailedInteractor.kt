/*
 * Contract for a single competition's detail screen: UI events go in, and only boolean news comes
 * back out.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.BooleanNews

import io.reactivex.Observable

interface ICompetitionDetailedInteractor {

    fun processUIEvent(uiEvent: SingleCompetitionDetailedUIEvent)

    fun newsSubscribe(): Observable<BooleanNews>
}
