/*
 * Loads every row of the restrictions behaviour query through the content-provider loader and
 * turns each row into a RestrictionsContractModel. getAllBehavior runs the query, then the list
 * mapper walks the cursor and hands each row to the single-row mapper, which reads the key and
 * action columns and parses the key-value column from JSON into a string map. The list mapper owns
 * the cursor and closes it after the last row.
 */
package com.quadaza.archClean.data.storage.restrictions_contract;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RestrictionsContractPersistence implements IRestrictionsContractPersistence {

    public Observable<List<RestrictionsContractModel>> getAllBehavior() {
        // Observable.just takes a value that is already computed, so the query runs when this
        // method is called, not when the Observable is subscribed; only the cursor mapping is
        // deferred.
        return Observable.just(ManagerLoader
                .submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(), RestrictionsContract.getAllBehavior())))
                .map(cursor -> mapCursorToRestrictionsContractModels(cursor));
    }

    RestrictionsContractModel mapCursorToRestrictionsContractModel(Cursor cursor){
        RestrictionsContractModel restrictionsContractModel = new RestrictionsContractModel();
        Gson gson = new GsonBuilder().create();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // result.
        int indexBehaviorKey = cursor.getColumnIndexOrThrow(Contract.BEHAVIOR_KEY.name());
        int indexAction = cursor.getColumnIndexOrThrow(Contract.ACTION.name());
        int indexKeyValueStore = cursor.getColumnIndexOrThrow(Contract.KEYVALUE_STORE.name());

        String key = cursor.getString(indexBehaviorKey);
        int action = cursor.getInt(indexAction);

        restrictionsContractModel.setKey(key);
        restrictionsContractModel.setAction(action);

        // The anonymous TypeToken subclass keeps the Map<String, String> type arguments that
        // erasure would drop, so Gson builds a map of strings.
        Type typeToken = new TypeToken<Map<String, String>>() { }.getType();
        Map<String, String> stringStringMap = gson.fromJson(cursor.getString(indexKeyValueStore), typeToken);

        restrictionsContractModel.setValues(stringStringMap);
        return restrictionsContractModel;
    }

    List<RestrictionsContractModel> mapCursorToRestrictionsContractModels(Cursor cursor){
        List<RestrictionsContractModel> restrictionsContractModels = new ArrayList<>();
        if (cursor == null){
            return restrictionsContractModels;
        }
        // The cursor starts before the first row, so moveToNext visits every row once; an empty
        // cursor gives an empty list.
        while (cursor.moveToNext()) {
            restrictionsContractModels.add(mapCursorToRestrictionsContractModel(cursor));
        }
        cursor.close();
        return restrictionsContractModels;
    }
}
