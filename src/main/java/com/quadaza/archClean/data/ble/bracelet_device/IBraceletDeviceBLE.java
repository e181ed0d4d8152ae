/*
 * Contract for sending an automatic pulse-alarm schedule to the bracelet; the answer is a result
 * that wraps the sent model.
 */
package com.quadaza.archClean.data.ble.bracelet_device;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IBraceletDeviceBLE {

    Observable<ResponseRep<AutoPulseModel>> sendPulseAlarm(AutoPulseModel autoPulseModel);
}
