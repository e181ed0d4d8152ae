/*
 * Implements the restrictions repository by returning the persistence observable for all records
 * unchanged. No filtering, caching or scheduling is added here, so threading and error behaviour
 * come from the injected persistence.
 */
package com.quadaza.archClean.data.repositories.restrictions_contract;

import com.quadaza.archClean.data.storage.restrictions_contract.IRestrictionsContractPersistence;
import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractModel;

import java.util.List;

import rx.Observable;

public class RestrictionsContractRepository implements IRestrictionsContractRepository {
    private IRestrictionsContractPersistence mIRestrictionsContractPersistence;

    public RestrictionsContractRepository(IRestrictionsContractPersistence iRestrictionsContractPersistence) {
        mIRestrictionsContractPersistence = iRestrictionsContractPersistence;
    }

    @Override
    public Observable<List<RestrictionsContractModel>> getAllBehavior() {
        return mIRestrictionsContractPersistence.getAllBehavior();
    }
}
