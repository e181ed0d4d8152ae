/*
 * Contract for user search: intents go in through processIntent, and results come back on one
 * stream as wrapped search states.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchState
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Observable

interface ICompetitionSearchUserInteractor {

    fun subscribe(): Observable<ResponseRep<CompetitionSearchState>>

    fun processIntent(intent: SearchIntent)
}
