package com.quadaza.archClean.data.ble.hrm_device_braslet;

import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;

import rx.Observable;

/**
 * Интерфейс работы с HRM metric
 */

public interface IHRMDeviceBrasletBLE {
    /**
     * @param isSupportCount - метод поддерживает счетчик пульса
     * @param isSupportPulseRate - метод поддерживает получение минутного пульса
     * @return - получение пульса
     */
    Observable<PulseConnectResponse> startMeasuring(boolean isSupportCount, boolean isSupportPulseRate);
}
