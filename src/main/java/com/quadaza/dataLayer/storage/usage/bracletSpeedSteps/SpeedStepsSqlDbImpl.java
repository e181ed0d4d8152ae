/*
 * Persists and loads one step-speed settings record through the content provider. getStepsSpeed
 * runs the SpeedStepsContract query via ManagerLoader and maps the first row, returning a default
 * SpeedStepsModel when nothing comes back. saveSpeedSteps writes the model as a single insert,
 * stamped with the current time.
 */
package com.quadaza.dataLayer.storage.usage.bracletSpeedSteps;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.SpeedStepsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;

import java.util.ArrayList;

public class SpeedStepsSqlDbImpl implements ISpeedStepsStorage {
    private static final String TAG = "BracletNot";

    /**
     * The cursor is closed in finally, so it is released even if mapping throws.
     */
    @Override
    public SpeedStepsModel getStepsSpeed() {
        Loader request = new Loader(ValsaRexLifeApplication.getContext(), SpeedStepsContract.getBracletSpeedSteps());
        Cursor cursor = ManagerLoader.submitProviderRequest(request);
        try {
            return mapSpeedStepsFromCursor(cursor);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * CHANGED is set from the clock, not from the model. Returns true after applyBatch succeeds
     * and false when it throws RemoteException or OperationApplicationException, after printing
     * the stack trace.
     */
    @Override
    public boolean saveSpeedSteps(SpeedStepsModel speedStepsModel) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(SpeedStepsContract.getContentURI());

        // BEHAVIOR_ID is written here, while mapSpeedStepsFromCursor reads back only CHANGED and
        // the two speed columns.
        builder.withValue(SpeedStepsContract.Contract.BEHAVIOR_ID.name(), speedStepsModel.getBehaviorId());
        builder.withValue(SpeedStepsContract.Contract.MIN_AEROBIC_STEPS_SPEED.name(), speedStepsModel.getMinAerobicStepsSpeed());
        builder.withValue(SpeedStepsContract.Contract.MIN_RUNNING_STEPS_SPEED.name(), speedStepsModel.getMinRunningStepsSpeed());
        builder.withValue(SpeedStepsContract.Contract.CHANGED.name(), System.currentTimeMillis());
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


    /**
     * Reads only the first row, by the ordinal of each SpeedStepsContract.Contract constant, so
     * the query's column order must match that enum's declaration order. A null or empty cursor
     * gives a fresh default model.
     */
    private SpeedStepsModel mapSpeedStepsFromCursor(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0)
            return new SpeedStepsModel();
        SpeedStepsModel model = new SpeedStepsModel();
        cursor.moveToNext();

        model.setChanged(cursor.getLong(SpeedStepsContract.Contract.CHANGED.ordinal()));
        model.setMinAerobicStepsSpeed(cursor.getInt(SpeedStepsContract.Contract.MIN_AEROBIC_STEPS_SPEED.ordinal()));
        model.setMinRunningStepsSpeed(cursor.getInt(SpeedStepsContract.Contract.MIN_RUNNING_STEPS_SPEED.ordinal()));

        return model;
    }
}
