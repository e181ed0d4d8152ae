/*
 * Looks up the height record in effect at a given time through a content-provider loader and wraps
 * it in a ResponseRep with a status. getActualHeightForTime builds the query and passes the
 * returned cursor to the nullable mapper. It then reports a null model as ERROR_NOT_FOUND_IN_DB
 * and any other result as SUCCES. The mapper reads only the first row and is responsible for
 * closing the cursor.
 */
package com.quadaza.archClean.data.storage.height_contract;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.Observable;

public class HeightContractPersistence implements IHeightContractPersistence {

    public HeightContractPersistence() {
    }

    @Override
    public Observable<ResponseRep<HeightContractModel>> getActualHeightForTime(long dataTimeMillis) {
        // The query runs when this method is called, not when the Observable is subscribed,
        // because Observable.just receives a value that is already computed.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.getLastHeight(dataTimeMillis));
        HeightContractModel heightContractModel = mapCursorToHeightContractModels(ManagerLoader.submitProviderRequest(loader));
        if (heightContractModel == null) {
            return Observable.just(new ResponseRep<HeightContractModel>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
        }
        return Observable.just(new ResponseRep<HeightContractModel>(TypeResponseRep.SUCCES, heightContractModel));
    }

    private HeightContractModel mapCursorToHeightContractModel(Cursor cursor) {
        HeightContractModel heightContractModel = new HeightContractModel();
        // Column names are the enum constant names, so renaming a constant changes which column is
        // read.
        heightContractModel.setChange(cursor.getLong(cursor.getColumnIndex(HeightValuesContract.Contract.CHANGED.name())));
        heightContractModel.setValue(cursor.getFloat(cursor.getColumnIndex(HeightValuesContract.Contract.VALUE.name())));
        heightContractModel.setTimestumpStart(cursor.getLong(cursor.getColumnIndex(HeightValuesContract.Contract.TIMESTUMP_START.name())));
        return heightContractModel;
    }


    @Nullable
    private HeightContractModel mapCursorToHeightContractModels(Cursor cursor) {
        HeightContractModel heightContractModel = null;
        // A null cursor and an empty cursor both map to null, which the caller reports as not
        // found.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        if (cursor.moveToFirst()) {
            heightContractModel = mapCursorToHeightContractModel(cursor);
        }
        // The cursor is closed on this path and on the early return above.
        cursor.close();
        return heightContractModel;
    }
}
