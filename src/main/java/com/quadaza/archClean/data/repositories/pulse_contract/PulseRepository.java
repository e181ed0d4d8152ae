/*
 * Implements the pulse repository by passing every call straight to the injected pulse contract
 * persistence. It adds no caching, mapping or threading of its own, and the query returns the
 * persistence observable unchanged.
 */
package com.quadaza.archClean.data.repositories.pulse_contract;

import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;

import java.util.List;

import rx.Observable;

public class PulseRepository implements IPulseRepository {

    private IPulseContractPersistence mIPulseContractPersistence;

    public PulseRepository(IPulseContractPersistence iPulseContractPersistence)
    {
        mIPulseContractPersistence = iPulseContractPersistence;
    }

    @Override
    public Observable<List<PulseContractModel>> getDataForPulseBase(long start, long end){
        return mIPulseContractPersistence.getDataForPulseBase(start, end);
    }

    @Override
    public long getTime() {
        return mIPulseContractPersistence.getTime();
    }

    @Override
    public void setBaseModel(List<PulseBaseModel> baseModel){
        // Forwards to setBaseModel1638 on the persistence, handing the list over as is.
        mIPulseContractPersistence.setBaseModel1638(baseModel);
    }
}
