/*
 * Declares the read operation that yields all stored restriction behaviours as one reactive list.
 */
package com.quadaza.archClean.data.storage.restrictions_contract;

import java.util.List;

import rx.Observable;

public interface IRestrictionsContractPersistence {

    Observable<List<RestrictionsContractModel>> getAllBehavior();
}
