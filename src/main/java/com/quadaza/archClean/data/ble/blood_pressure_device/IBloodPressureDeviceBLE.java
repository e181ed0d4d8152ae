/*
 * Starts a blood pressure measurement and streams its progress and outcome.
 */
package com.quadaza.archClean.data.ble.blood_pressure_device;

import rx.Observable;

public interface IBloodPressureDeviceBLE {


    Observable<BloodPressureResponse> connectAndStartMeasuring();


}
