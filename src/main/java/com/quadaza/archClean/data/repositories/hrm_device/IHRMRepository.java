package com.quadaza.archClean.data.repositories.hrm_device;

import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;

import rx.Observable;

/**
 * Heart-rate access: a check for whether measuring can start, and a stream for a started
 * measurement. Flags are forwarded as given.
 */
public interface IHRMRepository {
    /**
     * Возможно ли начать измерение пульса, других устройств
     *
     * @return есть возможность начать измерение true если все хорошо
     */
    Observable<Boolean> getHasDevice();

    /**
     * Начать измерение пульса
     *
     * @param isReadingBattery читать уровень заряда батареи вместо измерения пульса
     * @param isReadingState читать, включено ли измерение пульса, вместо измерения
     * @return Observable<PulseConnectResponse>
     */
    public Observable<PulseConnectResponse> startMeasuring(boolean isReadingBattery, boolean isReadingState);
}
