/*
 * Contract for pulse training records: a reactive range query wrapped in ResponseRep, plus
 * reactive save and update calls that each emit a Boolean result from storage.
 */
package com.quadaza.archClean.data.repositories.pulse_training_contract;

import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IPulseTrainingRepository {
    Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long start, long end);
    Observable<Boolean> saveTrainingPulseModel(PulseTrainingContractModel trainingPulseModel);
    Observable<Boolean> updateTrainingPulseModel(long timeId, int isActive);
}
