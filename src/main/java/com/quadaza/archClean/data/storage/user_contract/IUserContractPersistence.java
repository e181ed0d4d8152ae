/*
 * Declares the user-profile operations: a nickname update that reports success as a boolean, and a
 * status-wrapped read of the stored user.
 */
package com.quadaza.archClean.data.storage.user_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public interface IUserContractPersistence {


    boolean saveNickName(@NotNull String nickName);

    Observable<ResponseRep<UserContractModel>> getUser();


}
