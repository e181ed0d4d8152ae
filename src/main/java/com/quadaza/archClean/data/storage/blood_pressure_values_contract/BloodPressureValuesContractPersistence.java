/*
 * Fetches blood pressure measurements from a content provider and turns them into model lists
 * wrapped in RxJava Observables. Each query method wraps its two bounds in a Pair. Inside a map
 * step it builds a Loader from a query that BloodPressureValuesContract produces and hands it to
 * ManagerLoader.submitProviderRequest. The returned cursor goes to
 * mapCursorToBloodPressureValuesContractModels, which walks the rows through the single-row mapper
 * and then closes the cursor. Because the work sits inside map operators, nothing is queried until
 * the Observable is subscribed, and each subscription runs the query again.
 */
package com.quadaza.archClean.data.storage.blood_pressure_values_contract;

import android.database.Cursor;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Слой имплементации 3 взаимодействия с хранилищем/контект провайдером и вызова Лоадера
 */
public class BloodPressureValuesContractPersistence implements IBloodPressureValuesContractPersistence {



    /**
     * получаем значения замеров
     */
    @Override
    public Observable<List<BloodPressureValuesContractModel>> getBloodPressureByDays(long dateStart, long dateFinish, int measurement) {

        // The measurement value is not put into the Pair; the lambda captures it and passes it to
        // the query builder alongside the two bounds.
        return Observable.just(Pair.create(dateStart, dateFinish))
                .map(time -> {
                    Loader loader = new Loader(ValsaRexLifeApplication.getContext(),
                            BloodPressureValuesContract.getBloodPressureByDays(time.first, time.second, measurement));

                    // отдаем на процессинг
                    return ManagerLoader.submitProviderRequest(loader);
                })
                // converter cursor to models
                .map(cursor -> mapCursorToBloodPressureValuesContractModels(cursor));
    }

    /**
     * получаем значения замеров в промежутке времени
     */
    @Override
    public Observable<List<BloodPressureValuesContractModel>> getBloodPressureFromInterval(long dateStart, long dateFinish) {

        // Same pipeline as the per-day query, but the query takes only the two time bounds, with
        // no measurement filter.
        return Observable.just(Pair.create(dateStart, dateFinish))
                .map(time -> {
                    // фабрикатор лоадеров
                    Loader loader = new Loader(ValsaRexLifeApplication.getContext(),
                            BloodPressureValuesContract.getBloodPressureFromInterval(time.first, time.second));
                    // отдаем на процессинг
                    return ManagerLoader.submitProviderRequest(loader);
                })
                .map(cursor -> mapCursorToBloodPressureValuesContractModels(cursor));
    }

    /**
     * конвертер курсора данных из контект провайдера в модель
     *
     * @param cursor
     */
    public BloodPressureValuesContractModel mapCursorToBloodPressureValuesContractModel(Cursor cursor) {
        // The cursor must already be positioned on a row; this method neither moves nor closes it.
        // Columns are found by the enum constant's name, so each constant name has to match its
        // column name.
        BloodPressureValuesContractModel model = new BloodPressureValuesContractModel();

        model.setTimeId(cursor.getLong(cursor.getColumnIndex(BloodPressureValuesContract.Contract.TIME_ID.name())));
        model.setUpperLevel(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.UPPER_LEVEL.name())));
        model.setLowerLevel(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.LOWER_LEVEL.name())));
        model.setPulse(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.PULSE.name())));
        model.setMood(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.MOOD.name())));
        model.setDatetime(cursor.getLong(cursor.getColumnIndex(BloodPressureValuesContract.Contract.DATETIME.name())));
        // Flags are stored as integers, and only exactly 1 becomes true: a stored 0 or 2 both give
        // false.
        model.setActive(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.IS_ACTIVE.name())) == 1);
        model.setManually(cursor.getInt(cursor.getColumnIndex(BloodPressureValuesContract.Contract.IS_MANUALLY.name())) == 1);
        model.setNote(cursor.getString(cursor.getColumnIndex(BloodPressureValuesContract.Contract.NOTE.name())));
        model.setChanged(cursor.getLong(cursor.getColumnIndex(BloodPressureValuesContract.Contract.CHANGED.name())));

        return model;
    }

    /**
     * конвертер списка курсоров в список моделей для отдачи наружу
     *
     * @param cusor данные из контект провайдера
     * @return список моделей
     */
    public List<BloodPressureValuesContractModel> mapCursorToBloodPressureValuesContractModels(Cursor cusor) {
        ArrayList<BloodPressureValuesContractModel> result = new ArrayList<BloodPressureValuesContractModel>();

        // A null cursor produces an empty list, so subscribers cannot tell a missing result from a
        // query with no rows.
        if (cusor == null) {      // если еще не пришли данные вернем пустой массив
            return result;
        }

        // Starting from the cursor's initial position before the first row, moveToNext visits each
        // row once, in cursor order.
        while (cusor.moveToNext()) {
            result.add(mapCursorToBloodPressureValuesContractModel(cusor));
        }
        // The cursor is closed after all rows are copied, so it cannot be read again once this
        // method returns.
        cusor.close();
        return result;
    }
}
