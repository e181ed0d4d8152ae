/*
 * Contract for the full rating screen: the request methods return RxJava 1 observables of
 * repository results, and saveNickName returns nothing.
 */
package com.valsarex.competitions.bussines.interactor

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.user_contract.UserContractModel

import rx.Observable

interface IFullRatingInteractor {

    fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>>

    fun getFullRating(): Observable<ResponseRep<WeeklyRaitingListModel>>

    /**
     * FullRatingInteractor implements this by passing the call straight to the user contract
     * validator.
     */
    fun getActualUserContractModelForTime(): Observable<UserContractModel>

    fun saveNickName(nickName: String)
}
