/*
 * Contract for searching competition users by a text query, returning the result as an Rx
 * Observable.
 */
package com.quadaza.archClean.data.network.competition.searchUser

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface ICompetitionSearchUserNetwork {
    fun getUsers(query :String) : Observable<ResponseRep<CompetitionSearchUserModels>>
}
