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
     * @param flagInputValueHRMMeasuring  флаг измерения в этом приложении
     * @param flagOutValueHRMMeasuring флаг измерения в другом приложении
     * @return Observable<PulseConnectResponse>
     */
    public Observable<PulseConnectResponse> startMeasuring(boolean flagInputValueHRMMeasuring, boolean flagOutValueHRMMeasuring);
}
