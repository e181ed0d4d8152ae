/*
 * Contract for pulse data access: a reactive query for pulse contract rows between two times, a
 * setter for base models, and a time value.
 */
package com.quadaza.archClean.data.repositories.pulse_contract;

import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;

import java.util.List;

import rx.Observable;

public interface IPulseRepository {
    public Observable<List<PulseContractModel>> getDataForPulseBase(long start, long end);
    public void setBaseModel(List<PulseBaseModel> baseModel);
    public long getTime();
}
