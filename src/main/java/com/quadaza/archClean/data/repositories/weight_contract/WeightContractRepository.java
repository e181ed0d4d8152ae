/*
 * Implements the weight repository by forwarding each call to the injected weight persistence,
 * with arguments and results unchanged. The two reads return the persistence observables as is, so
 * threading and errors are decided there.
 */
package com.quadaza.archClean.data.repositories.weight_contract;

import com.quadaza.archClean.data.storage.weightContract.IWeightContractPersistence;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;

import java.util.List;

import rx.Observable;

public class WeightContractRepository implements IWeightContractRepository {
    private IWeightContractPersistence mIWeightContractPersistence;

    public WeightContractRepository(IWeightContractPersistence iWeightContractPersistence) {
        mIWeightContractPersistence = iWeightContractPersistence;
    }

    @Override
    public Observable<ResponseRep<WeightContractModel>> getActualWeightForTime(long current_time) {
        return mIWeightContractPersistence.getActualWeightForTime(current_time);
    }

    @Override
    public Observable<List<WeightContractModel>> getLastWeightsByInterval(long starInMillisecond,
                                                                          long endInMillisecond) {
        return mIWeightContractPersistence.getLastWeightsByInterval(starInMillisecond, endInMillisecond);
    }

    /**
     * Unlike the reads, saving is synchronous: the write runs on the caller's thread before this
     * returns, and the Boolean comes straight from persistence.
     */
    @Override
    public Boolean saveWeight(WeightContractModel weightContractModel) {
        return mIWeightContractPersistence.saveWeight(weightContractModel);
    }
}
