/*
 * Contract for loading the competitions overview as an Observable of ResponseRep, implemented here
 * by a randomized test-data source.
 */
package com.quadaza.archClean.data.network.competition.competitionsOverview

import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.state.ResponseRep

import rx.Observable

interface ICompetitionOverviewNetwork {
    fun getCompetitionOverview() : Observable<ResponseRep<CompetitionsOverviewModel>>
}
