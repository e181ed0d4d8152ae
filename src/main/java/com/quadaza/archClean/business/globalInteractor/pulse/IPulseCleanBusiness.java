/*
 * Declares the pulse operations: building a pulse summary and age-based zone limits as RxJava
 * observables, reading the repository's time, and storing byte-array records in two layouts.
 */
package com.quadaza.archClean.business.globalInteractor.pulse;

import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IPulseCleanBusiness {
    Observable<ResponseRep<PulseMainModel>> getPulseMainModel(long personId, long key);
    Observable<Map<PulseLimitEnum, Float>> getPulseLimit(long personId);
    long getTime();
    void setBaseModel(List<byte[]> baseList1632);
    void setBaseModel1638(List<byte[]> baseList, Long lastDate);
}
