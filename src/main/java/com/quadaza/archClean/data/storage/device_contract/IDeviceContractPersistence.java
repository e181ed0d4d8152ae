package com.quadaza.archClean.data.storage.device_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

/**
 * Слой контракта для 2 уровня ( Хранилище ) таблицы девайсов
 */

public interface IDeviceContractPersistence {

    //Получаем мак-адрес актуального/выбраного устройства
    String getActualDeviceMac();

    //Получаем данные об актуальном или последнем сохраненном девайсе
    Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice();

    //Получаем весь список устройств
    List<DeviceContractModel> getAllDevice();

    /**
     * Returns a list wrapped in ResponseRep. The query runs when the method is called, not on
     * subscription.
     */
    Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice();
}
