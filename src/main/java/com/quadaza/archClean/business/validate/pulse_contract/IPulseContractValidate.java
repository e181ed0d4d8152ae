/*
 * Pulse readings between two timestamps, wrapped in ResponseRep so that a missing result shows up
 * in the type rather than as an error.
 */
package com.quadaza.archClean.business.validate.pulse_contract;

import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IPulseContractValidate {
    Observable<ResponseRep<List<PulseContractModel>>> getDataForPulseBase(long timeStart, long timeEnd);
}
