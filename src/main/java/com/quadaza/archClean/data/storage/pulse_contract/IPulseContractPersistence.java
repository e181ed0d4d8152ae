/*
 * Contract for reading pulse samples in a time range, reading one stored time value, and
 * batch-inserting pulse lists; the two insert methods share a signature.
 */
package com.quadaza.archClean.data.storage.pulse_contract;

import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;

import java.util.List;

import rx.Observable;

public interface IPulseContractPersistence {
    Observable<List<PulseContractModel>> getDataForPulseBase(long timeMillisStart, long timeMillisEnd);

    long getTime();

    void setBaseModel(List<PulseBaseModel> pulseBases);

    void setBaseModel1638(List<PulseBaseModel> pulseBases);
}
