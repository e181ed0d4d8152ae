/*
 * Contract for reading every restrictions record, emitted as one list by a single observable.
 */
package com.quadaza.archClean.data.repositories.restrictions_contract;

import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractModel;

import java.util.List;

import rx.Observable;

public interface IRestrictionsContractRepository {
    Observable<List<RestrictionsContractModel>> getAllBehavior();
}
