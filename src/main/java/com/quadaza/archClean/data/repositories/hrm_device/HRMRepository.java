/*
 * Heart-rate measurement entry point: it reports whether a measurement can start and starts one
 * through the bracelet BLE interface.
 */
package com.quadaza.archClean.data.repositories.hrm_device;

import com.quadaza.archClean.data.ble.hrm_device.IHRMDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.ble.hrm_device_braslet.IHRMDeviceBrasletBLE;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;

import rx.Observable;

public class HRMRepository implements IHRMRepository {
    private IHRMDeviceBLE mIHRMDeviceBLE;
    private IHRMDeviceBrasletBLE mIHRMDeviceBrasletBLE;

    public HRMRepository(IHRMDeviceBLE IHRMDeviceBLE, IHRMDeviceBrasletBLE IHRMDeviceBrasletBLE) {
        mIHRMDeviceBLE = IHRMDeviceBLE;
        mIHRMDeviceBrasletBLE = IHRMDeviceBrasletBLE;
    }

    @Override
    public Observable<Boolean> getHasDevice() {
        // Observable.just evaluates the check when getHasDevice is called, not on subscription, so
        // a subscriber to a kept Observable sees the answer from that moment.
        return Observable.just(SendToBraclet.isHaveBraceletHRM());
    }

    @Override
    public Observable<PulseConnectResponse> startMeasuring(boolean isReadingBattery, boolean isReadingState) {

        // Both flags go to the BLE layer as they are, and its stream is returned without a
        // scheduler or mapping added here, so threading and errors come from that layer.
        return mIHRMDeviceBrasletBLE.startMeasuring(isReadingBattery, isReadingState);
    }
}
