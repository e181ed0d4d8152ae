/*
 * Contract for loading the weekly rating, implemented by both the network and the generated
 * source.
 */
package com.quadaza.archClean.data.network.competition.raiting

import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.state.ResponseRep

import rx.Observable

interface ICompetitionRaitingNetwork {
    fun getCompetitionRaiting(): Observable<ResponseRep<WeeklyRaitingListModel>>
}
