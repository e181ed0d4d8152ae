/*
 * Height lookup that hands the request straight to the injected persistence layer and returns its
 * stream unchanged. Nothing is cached, synced from the network or wrapped in a loading state in
 * between.
 */
package com.quadaza.archClean.data.repositories.height_contract;

import com.quadaza.archClean.data.storage.height_contract.HeightContractModel;
import com.quadaza.archClean.data.storage.height_contract.IHeightContractPersistence;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public class HeightContractRepository implements IHeightContractRepository {
    private IHeightContractPersistence mIHeightContractPersistence;

    public HeightContractRepository(IHeightContractPersistence mIHeightContractPersistence) {
        this.mIHeightContractPersistence = mIHeightContractPersistence;
    }

    @Override
    public Observable<ResponseRep<HeightContractModel>> getActualHeightForTime(long unixTime) {
        // The unixTime argument and the resulting ResponseRep pass through untouched.
        return mIHeightContractPersistence.getActualHeightForTime(unixTime);
    }
}
