/*
 * Contract for the user's competitions list: UI events go in, and only screen states come out.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.MyCompetitionsFragmentState

import io.reactivex.Observable

interface IMyCompetitionsInteractor {

    fun processUIEvent(uiEvent: MyCompetitionsUIEvent)

    fun subscribe(): Observable<MyCompetitionsFragmentState>

}
