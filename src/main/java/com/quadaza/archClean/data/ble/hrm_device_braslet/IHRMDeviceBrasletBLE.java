package com.quadaza.archClean.data.ble.hrm_device_braslet;

import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;

import rx.Observable;

/**
 * Интерфейс работы с HRM metric
 */

public interface IHRMDeviceBrasletBLE {
    /**
     * @param isReadingBattery - читать уровень заряда батареи вместо измерения пульса
     * @param isReadingState - читать, включено ли измерение пульса, вместо измерения
     * @return - получение пульса
     */
    Observable<PulseConnectResponse> startMeasuring(boolean isReadingBattery, boolean isReadingState);
}
