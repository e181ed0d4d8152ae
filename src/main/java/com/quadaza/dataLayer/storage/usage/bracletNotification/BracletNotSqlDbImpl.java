/*
 * Stores and loads per-app bracelet notification settings through the app's content provider.
 * Reads build a Loader for one app type, run it through ManagerLoader, and map the first cursor
 * row into a BracletNotModel. When no row comes back, they fall back to a default model for that
 * type, and the map and list reads just repeat the single-type read. Every write goes through
 * saveBracletNoti, which issues one insert per model. It stamps the change time with the current
 * clock, except in saveBracletNotsFromListServer, which keeps the model's own time.
 */
package com.quadaza.dataLayer.storage.usage.bracletNotification;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BracletNotSqlDbImpl implements IBracletNotStorage {

    private static final String TAG = "BracletNot";

    /**
     * Closing in finally releases the cursor even when mapping throws; a null cursor is passed to
     * the mapper, which turns it into a default model.
     */
    @Override
    public BracletNotModel getBracletNotType(BracletNotModel.AppType appType) {
        Loader request = new Loader(ValsaRexLifeApplication.getContext(), BracletNotificationContract.getBracletNotByType(appType));
        Cursor cursor = ManagerLoader.submitProviderRequest(request);
        try {
            return bracletNotFromCursor(cursor, appType);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * One provider query per listed type. A type listed twice is queried twice but ends up as a
     * single map entry; an empty list yields an empty map.
     */
    @Override
    public Map<BracletNotModel.AppType, BracletNotModel> getBracletNotsByTypes(List<BracletNotModel.AppType> types) {
        Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels = new HashMap<>();
        for (BracletNotModel.AppType type : types) {
            bracletNotModels.put(type, getBracletNotType(type));
        }
        return bracletNotModels;
    }

    /**
     * Keeps input order and duplicates, so the result has one model per list element, including
     * default models for types with no stored row.
     */
    @Override
    public List<BracletNotModel> getBracletNotsListByTypes(List<BracletNotModel.AppType> types) {
        List<BracletNotModel> bracletNotModels = new ArrayList<>();
        for (BracletNotModel.AppType type : types) {
            bracletNotModels.add(getBracletNotType(type));
        }
        return bracletNotModels;
    }

    /**
     * Local saves stamp CHANGED with the current time.
     */
    @Override
    public boolean saveBracletNot(BracletNotModel bracletNotModel) {
        return saveBracletNoti(bracletNotModel, true);
    }

    /**
     * Each value is saved through saveBracletNot; the map keys are not used, since the app type
     * written comes from each model itself.
     */
    @Override
    public boolean saveBracletNots(Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels) {
        Log.d(TAG, "saveBracletNots: " + bracletNotModels.size());
        for (Map.Entry<BracletNotModel.AppType, BracletNotModel> model : bracletNotModels.entrySet()) {
            saveBracletNot(model.getValue());
        }
        return true;
    }

    @Override
    public boolean saveBracletNotsFromList(List<BracletNotModel> bracletNotModels) {
        for (BracletNotModel model : bracletNotModels) {
            saveBracletNot(model);
        }
        return true;
    }

    /**
     * Passing false keeps each model's own CHANGED value instead of the current time, so the
     * stored time is whatever the caller put in the model.
     */
    @Override
    public boolean saveBracletNotsFromListServer(List<BracletNotModel> bracletNotModels) {
        for (BracletNotModel model : bracletNotModels) {
            saveBracletNoti(model, false);
        }
        return true;
    }

    /**
     * Only the first row is read. Column positions are the declaration ordinals of
     * BracletNotificationContract.Contract, so the query's projection must list columns in that
     * enum order; reordering the enum shifts every read. APP_TYPE is not read back, and the model
     * takes the requested type.
     */
    BracletNotModel bracletNotFromCursor(Cursor cursor, BracletNotModel.AppType appType) {
        if (cursor == null || cursor.getCount() == 0)
            return new BracletNotModel(appType);
        BracletNotModel model = new BracletNotModel(appType);
        cursor.moveToNext();

        // IS_ACTIVE is written as 1 or 0 by saveBracletNoti; any value other than 1 reads as
        // inactive.
        model.setActive(cursor.getInt(BracletNotificationContract.Contract.IS_ACTIVE.ordinal()) == 1);
        model.setChanged(cursor.getLong(BracletNotificationContract.Contract.CHANGED.ordinal()));
        model.setColorIndicator(cursor.getInt(BracletNotificationContract.Contract.COLOR_INDICATOR.ordinal()));
        model.setVibrationCycles(cursor.getInt(BracletNotificationContract.Contract.VIBRATION_CYCLES.ordinal()));

        return model;
    }

    /**
     * Builds one insert keyed by the column enum's name() and applies it as a one-element batch.
     * With setNowTime true, CHANGED gets System.currentTimeMillis(); with false, it gets
     * model.getChanged(). Returns false only when applyBatch throws RemoteException or
     * OperationApplicationException, after printing the stack trace.
     */
    private boolean saveBracletNoti(BracletNotModel model, boolean setNowTime) {
        //start operation
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(BracletNotificationContract.getContentURI());

        // The app type is stored by its id field, not by its ordinal or name.
        builder.withValue(BracletNotificationContract.Contract.APP_TYPE.name(), model.getAppType().id);
        builder.withValue(BracletNotificationContract.Contract.CHANGED.name(), setNowTime ? System.currentTimeMillis() : model.getChanged());
        builder.withValue(BracletNotificationContract.Contract.COLOR_INDICATOR.name(), model.getColorIndicator());
        builder.withValue(BracletNotificationContract.Contract.VIBRATION_CYCLES.name(), model.getVibrationCycles());
        builder.withValue(BracletNotificationContract.Contract.IS_ACTIVE.name(), model.isActive() ? 1 : 0);

        batch.add(builder.build());
        try {
            if (batch.size() > 0) {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            }
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }

    }
}
