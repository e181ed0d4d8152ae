/*
 * Contract for loading and saving the automatic pulse alarm as RxJava Observables; a save reports
 * success or failure through ResponseRep.
 */
package com.quadaza.archClean.data.storage.auto_pulse_alarm_contract;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IAutoPulseContractPersistence {
    Observable<AutoPulseModel> getAutoPulseAlarm();
    Observable<ResponseRep<AutoPulseModel>> saveAutoPulseAlarm(AutoPulseModel autoPulseModel);
}
