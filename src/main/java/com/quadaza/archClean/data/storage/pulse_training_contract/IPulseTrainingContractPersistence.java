/*
 * Declares the storage contract for pulse-training records: an Observable read for two time values
 * that wraps a list in ResponseRep, a boolean save, and a boolean active-flag update keyed by a
 * time id.
 */
package com.quadaza.archClean.data.storage.pulse_training_contract;

import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IPulseTrainingContractPersistence {

    Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long selectDataTime, long timeNow);

    boolean saveTrainingPulseModel(PulseTrainingContractModel pulseContractModel);

    boolean updateTrainingPulseModel(long timeId, int isActive);

}
