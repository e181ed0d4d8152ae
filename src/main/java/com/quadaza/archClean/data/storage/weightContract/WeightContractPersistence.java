/*
 * Reads and writes weight readings through the app's content provider. Reads build a Loader from
 * the application context and a WeightValuesContract query, run it with
 * ManagerLoader.submitProviderRequest, and map the returned Cursor into WeightContractModel
 * objects. The mapping helpers close the cursor after reading it. A single lookup wraps its result
 * in a ResponseRep status, an interval lookup emits a list, and a save inserts one row with
 * applyBatch and returns whether it went through.
 */
package com.quadaza.archClean.data.storage.weightContract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WeightContractPersistence implements IWeightContractPersistence {


    @Override
    public Observable<ResponseRep<WeightContractModel>> getActualWeightForTime(long time) {
        // The query runs at once on the calling thread, before any subscriber exists, because it
        // sits outside the Observable, which only carries the finished result.
        final WeightContractModel model = mapCursorToFirstWeightContractModel(ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.getLastWeight(time))));

        // A null or empty cursor yields a null model, which is reported as ERROR_NOT_FOUND_IN_DB
        // inside a normal emission rather than as onError.
        if (model == null) {
            return Observable.just(new ResponseRep<WeightContractModel>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
        } else {
            return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, model));
        }
    }

    @Override
    @NonNull
    public Observable<List<WeightContractModel>> getLastWeightsByInterval(final long timeFrom, final long timeTo) {
        // The pair only seeds the chain and is ignored; the lambda uses the captured times, so the
        // query runs on each subscription.
        return Observable.just(Pair.create(timeFrom, timeTo))
                .map(pair -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.getLastWeightsByInterval(timeFrom, timeTo))))
                .map(this::mapCursorToWeightContractModels);
    }

    /**
     * A null cursor gives an empty list; otherwise rows are read from the cursor's current
     * position onward, and the cursor is closed after the last one.
     */
    public List<WeightContractModel> mapCursorToWeightContractModels(Cursor cursor) {
        List<WeightContractModel> resultList = new ArrayList<>();
        if (cursor == null)
            return resultList;
        while (cursor.moveToNext()) {
            resultList.add(mapCursorToWeightContractModel(cursor));
        }
        cursor.close();
        return resultList;
    }

    @Override
    public Boolean saveWeight(WeightContractModel model) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(WeightValuesContract.getContentURI());
        // The weight is cut to one decimal by truncation toward zero, not rounding: 72.38 becomes
        // 723.8, then int 723, then 72.3; -1.25 becomes -12.5, then -12, then -1.2.
        operations.add(builder.withValue(WeightValuesContract.Contract.VALUE.name(), ((double)(((int)(model.getValue() * 10)))) / 10)
                .withValue(WeightValuesContract.Contract.TIMESTUMP_START.name(), model.getTimestumpStart())
                .withValue(WeightValuesContract.Contract.CHANGED.name(), System.currentTimeMillis())
                .build());
        // With no resolver nothing is written, yet the method still returns true.
        if (ValsaRexLifeApplication.getContext().getContentResolver() != null) {
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Nullable
    private WeightContractModel mapCursorToFirstWeightContractModel(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0)
            return null;
        WeightContractModel resultModel = null;
        if (cursor.moveToFirst()) {
            resultModel = mapCursorToWeightContractModel(cursor);
        }
        cursor.close();
        return resultModel;
    }

    /**
     * Reads the row the cursor is on without moving or closing it, so callers position the cursor
     * first and close it afterwards.
     */
    private WeightContractModel mapCursorToWeightContractModel(Cursor cursor) {
        final WeightContractModel model = new WeightContractModel();
        model.setChange(cursor.getLong(cursor.getColumnIndex(WeightValuesContract.Contract.CHANGED.name())));
        model.setValue(cursor.getFloat(cursor.getColumnIndex(WeightValuesContract.Contract.VALUE.name())));
        model.setTimestumpStart(cursor.getLong(cursor.getColumnIndex(WeightValuesContract.Contract.TIMESTUMP_START.name())));
        return model;
    }

}
