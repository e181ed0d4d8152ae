/*
 * Declares profile access: reading the stored user, saving a nickname, and syncing the profile
 * with a server.
 */
package com.quadaza.archClean.data.repositories.userContract

import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.user_contract.UserContractModel
import rx.Observable

interface IUserContractRepository {
    fun getUser(): Observable<ResponseRep<UserContractModel>>

    fun saveNickName(nickName: String)

    fun syncProfile(): Observable<ResponseRep<Unit>>
}
