/*
 * Contract for a stream of heart-rate monitor connection states and readings.
 */
package com.quadaza.archClean.data.ble.hrm_device;

import rx.Observable;

public interface IHRMDeviceBLE {
    Observable<PulseConnectResponse> startMeasuring();
}
