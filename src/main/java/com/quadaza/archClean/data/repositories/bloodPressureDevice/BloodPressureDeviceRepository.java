/*
 * Passes the request to connect to the blood pressure device and start measuring straight through
 * to the BLE layer, with no mapping or error handling added.
 */
package com.quadaza.archClean.data.repositories.bloodPressureDevice;

import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureResponse;
import com.quadaza.archClean.data.ble.blood_pressure_device.IBloodPressureDeviceBLE;

import rx.Observable;

public class BloodPressureDeviceRepository implements IBloodPressureDeviceRepository {
    /**
     * BLE source whose observable is returned unchanged.
     */
    private IBloodPressureDeviceBLE mIBloodPressureDeviceBLE;

    public BloodPressureDeviceRepository(IBloodPressureDeviceBLE mIBloodPressureDeviceBLE) {
        this.mIBloodPressureDeviceBLE = mIBloodPressureDeviceBLE;
    }

    @Override
    public Observable<BloodPressureResponse> connectAndStartMeasuring() {
        return mIBloodPressureDeviceBLE.connectAndStartMeasuring();
    }
}
