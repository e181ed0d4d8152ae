package com.quadaza.archClean.data.storage.blood_pressure_values_contract;

import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;

import java.util.List;

import rx.Observable;

/**
 * Слой контракта для 2 уровня ( Хранилище )
 */

public interface IBloodPressureValuesContractPersistence {

    // Получаем дневную статистику в промежутке дат
    Observable<List<BloodPressureValuesContractModel>> getBloodPressureByDays(long dateStart, long dateFinish, int measurement);

    // Получаем значения давления в промежутке времени
    Observable<List<BloodPressureValuesContractModel>> getBloodPressureFromInterval(long dateStart, long dateFinish);
}
