/*
 * Passes rating, user search, contract and nickname calls straight to the competition repository
 * and the user contract validator, adding no state or logic. Results come back as RxJava 1
 * observables that the caller subscribes to.
 */
package com.valsarex.competitions.bussines.interactor

import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.user_contract.UserContractModel

import rx.Observable

class FullRatingInteractor(

    val competitionRepository: ICompetitionRepository,
    val userContractValidate: IUserContractValidate

) : IFullRatingInteractor {

    /**
     * The nickname is forwarded as given, with no checks here.
     */
    override fun saveNickName(nickName: String) {
        userContractValidate.saveNickName(nickName)
    }

    /**
     * The query is forwarded unchanged, even when it is empty.
     */
    override fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>> =
        competitionRepository.getUsers(query)


    override fun getFullRating(): Observable<ResponseRep<WeeklyRaitingListModel>> =
        competitionRepository.getCompetitionRating()

    override fun getActualUserContractModelForTime(): Observable<UserContractModel> =
        userContractValidate.getActualUserContractModelForTime()



}
