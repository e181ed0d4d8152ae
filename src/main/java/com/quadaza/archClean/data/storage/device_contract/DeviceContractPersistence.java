/*
 * Reads device records from a content provider by building Loaders and passing them to
 * ManagerLoader.submitProviderRequest. Unlike deferred pipelines, every query here runs as soon as
 * the method is called, and the Observables only carry the finished result. getActualDeviceMac
 * returns one column as a string, the two ResponseRep methods wrap a model or list with a status,
 * and getAllDevice returns the list directly. Row conversion is shared:
 * mapCursorToDeviceContractModel reads the current row, while the single-row and list mappers
 * position the cursor, call it and close it.
 */
package com.quadaza.archClean.data.storage.device_contract;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Слой имплементации 3 взаимодействия с хранилищем/контект провайдером и вызова Лоадера
 */
public class DeviceContractPersistence implements IDeviceContractPersistence {

    /**
     * Получем Мак-адрес выбраного/активного основного устройства типа "Bracelet Dreem:17817"
     *
     * @return строкой мак-адрес
     */
    @Override
    public String getActualDeviceMac() {
        // An empty string is what callers get when the cursor is null or has no rows.
        String result = "";
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBraceletMac());
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);     // отдаем на процессинг

        // The checks are ordered so that a null cursor short-circuits before getCount. moveToNext
        // then places the cursor on its first row, and only that row is read.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
            // unlike the getColumnIndex lookups in the mappers.
            result = cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name()));
            cursor.close();
        }
        return result;
    }

    /**
     * информация об основном устройстве
     */
    @Override
    public Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice() {
        // фабрикатор лоадеров
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getActualOrLastAddedDevice());
        // отдаем на процессинг и конвертируем курсор в модель
        DeviceContractModel model = mapCursorToDeviceContractModelModels(ManagerLoader.submitProviderRequest(loader));
        // The mapper returns null for a null or empty cursor, or when moveToFirst fails. Each of
        // these cases becomes an ERROR_NOT_FOUND_IN_DB response rather than an Observable error.
        if (model == null) {   //если данных нет то вернем ответ, что не нашли результатов
            return Observable.just(new ResponseRep<DeviceContractModel>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
        }
        return Observable.just(new ResponseRep<DeviceContractModel>(TypeResponseRep.SUCCES, model));
    }

    @Override
    public Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice() {
        // фабрикатор лоадеров
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getHRMDevice());
        // отдаем на процессинг и конвертируем курсор в список моделей
        List<DeviceContractModel> list = mapCursorToDeviceContractListModels(ManagerLoader.submitProviderRequest(loader));
        // The list mapper returns an empty list for a null or empty cursor, so no devices yields a
        // SUCCES response holding an empty list.
        if (list == null) {
            return Observable.just(new ResponseRep<List<DeviceContractModel>>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
        }
        return Observable.just(new ResponseRep<List<DeviceContractModel>>(TypeResponseRep.SUCCES, list));
    }



    /**
     * получаем весь список устройств
     */
    @Override
    public List<DeviceContractModel> getAllDevice() {
        // This initial list is replaced by the mapper's result, which is empty when the cursor is
        // null or has no rows.
        List<DeviceContractModel> result = new ArrayList<>();
        // фабрикатор лоадеров
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getAllDevice());
        // отдаем на процессинг
        Cursor cusor = ManagerLoader.submitProviderRequest(loader);
        // converter cursor to models
        result = mapCursorToDeviceContractListModels(cusor);
        return result;
    }


    /**
     * конвертер курсора данных из контект провайдера в модель
     *
     * @param cursor map только 1 значение
     */
    @Nullable
    public DeviceContractModel mapCursorToDeviceContractModelModels(Cursor cursor) {
        // An empty or missing cursor yields null, which getActualOrLastAddedDevice reports as not
        // found.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        DeviceContractModel result = null;
        // moveToFirst positions the cursor no matter where it was, and only the first row is
        // converted even if the query returned more.
        if (cursor.moveToFirst()) {
            result = mapCursorToDeviceContractModel(cursor);
        }

        cursor.close();

        return result;
    }

    /**
     * The isActive field is never set here, so every model built by this method keeps the default
     * false. The cursor must already be on a row.
     */
    public DeviceContractModel mapCursorToDeviceContractModel(Cursor cursor) {
        DeviceContractModel result = new DeviceContractModel();

        result.setBehaviorId(cursor.getInt(cursor.getColumnIndex(DevicesContract.Contract.BEHAVIOR_ID.name())));
        result.setBehaviorName(cursor.getString(cursor.getColumnIndex(DevicesContract.Contract.BEHAVIOR_NAME.name())));
        result.setMarketingName(cursor.getString(cursor.getColumnIndex(DevicesContract.Contract.MARKETING_NAME.name())));
        result.setMacAddress(cursor.getString(cursor.getColumnIndex(DevicesContract.Contract.MAC_ADDRESS.name())));
        result.setChanged(cursor.getLong(cursor.getColumnIndex(DevicesContract.Contract.CHANGED.name())));
        result.setDeviceState(cursor.getString(cursor.getColumnIndex(DevicesContract.Contract.DEVICE_STATE.name())));

        return result;
    }

    /**
     * This method returns a new list holding one model per row in cursor order, or an empty list
     * for a null or empty cursor.
     */
    @Nullable
    private List<DeviceContractModel> mapCursorToDeviceContractListModels(Cursor cursor) {
        List<DeviceContractModel> result = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
            return result;
        }
        // moveToNext from the initial position before the first row visits every row exactly once.
        while (cursor.moveToNext()) {
            result.add(mapCursorToDeviceContractModel(cursor));
        }
        // The cursor is closed only after the last row, since mapCursorToDeviceContractModel reads
        // it in place.
        cursor.close();
        return result;
    }
}
