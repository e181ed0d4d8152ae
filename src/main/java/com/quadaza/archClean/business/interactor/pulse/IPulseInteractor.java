/*
 * Contract for the pulse screens: reactive reads of stored daily and training pulse data,
 * heart-rate device presence and live measurement, plus synchronous calls that drive one training
 * session. A session runs startTraining, then getCurrentPulseTraining for each sample, then
 * getPulseTrainingContractModel for the summary; in PulseInteractor, getPulseLimit must have
 * emitted before any sample is fed.
 */
package com.quadaza.archClean.business.interactor.pulse;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IPulseInteractor {
    Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long time);
    Observable<Boolean> getCurrentDay(Calendar calendar);
    Observable<Boolean> getHasHeartRate();
    Observable<PulseConnectResponse> startMeasure(boolean isReadingBattery,boolean isReadingState);
    Observable<Map<PulseLimitEnum,Float>> getPulseLimit(long time);
    /**
     * Returns the zone result for one pulse sample; when pause is true, the sample is not counted
     * toward the session.
     */
    Pair<String,Integer> getCurrentPulseTraining(int pulse,boolean pause);
    void startTraining(long timeStarting,String nameTraining);
    void setStartTime(long startTime);
    PulseTrainingContractModel getPulseTrainingContractModel();
    Observable<Boolean> saveTrainingPulseModel(PulseTrainingContractModel pulseTrainingContractModel);
    Observable<Boolean> updateTrainingPulseModel(long oldTimeID,int isActive);

    Observable<ResponseRep<PulseMainModel>> getDataForPulseBase(long currentTime);
}
