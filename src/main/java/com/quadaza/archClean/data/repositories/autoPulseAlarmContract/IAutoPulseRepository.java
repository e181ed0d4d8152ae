/*
 * Declares reading the stored auto-pulse alarm and saving one, where the save yields a ResponseRep
 * wrapping the saved model.
 */
package com.quadaza.archClean.data.repositories.autoPulseAlarmContract;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IAutoPulseRepository {
    Observable<AutoPulseModel> getAutoPulseAlarm();
    Observable<ResponseRep<AutoPulseModel>> saveAlarm(AutoPulseModel autoPulseModel);
}
