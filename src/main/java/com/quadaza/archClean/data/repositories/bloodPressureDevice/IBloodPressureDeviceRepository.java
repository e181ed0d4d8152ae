/*
 * Declares one operation: connecting to the blood pressure device and streaming its measurement
 * responses.
 */
package com.quadaza.archClean.data.repositories.bloodPressureDevice;

import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureResponse;

import rx.Observable;

public interface IBloodPressureDeviceRepository {
    Observable<BloodPressureResponse> connectAndStartMeasuring();
}
