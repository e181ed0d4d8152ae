/*
 * Supplies the user contract model as an Observable, stores a nickname, and syncs the profile,
 * returning ResponseRep<Unit>.
 */
package com.evvirel.irepository.user_contract

import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.user_contract.UserContractModel
import rx.Observable

interface IUserContractValidate {
    fun getActualUserContractModelForTime() : Observable<UserContractModel>
    fun saveNickName(nickName : String)
    fun syncProfile(): Observable<ResponseRep<Unit>>
}
