/*
 * Stores and loads alarms through the app's content provider. Each read wraps an AlarmsContract
 * query in a Loader, runs it with ManagerLoader.submitProviderRequest and hands the resulting
 * Cursor to AlarmMapper. Each write builds one insert ContentProviderOperation per alarm and
 * applies all of them in a single applyBatch call. Two model families sit side by side: AlarmModel
 * for getAlarms, setAlarms and getAlarmByType, and AlarmModelV2 or AlarmsModelV2 for the
 * smart-alarm reads and saveAlarm. Both write paths stamp the CHANGED column with a time taken
 * from ValsaRexLifeUtils.getCurrentTimeInGmt.
 */
package com.quadaza.dataLayer.storage.usage.alarms;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of IAlarmsStorage via SQl DB access
 */
public class AlarmsSqlDbImpl implements IAlarmsStorage {

    /**
     * One mapper instance serves every read method of this class.
     */
    AlarmMapper alarmMapper = new AlarmMapper();

    @Override
    public List<AlarmModel> getAlarms() {
        // Returns an empty list rather than null when the query gives no cursor or no rows.
        return mapCursorToAlarmList(ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AlarmsContract.getAllAlarms())));
    }

    @Override
    public AlarmsModelV2 getAlarmsForSmartAlarm() {
        // The query must project every column AlarmMapper looks up by name, or the mapping throws.
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AlarmsContract.getAllAlarmsWithTimeSyncBLE()));
        return alarmMapper.mapSmartAlarmFromCursor(cursor);
    }

    @Override
    public List<AlarmModelV2> getChangedAlarmsForSmartAlarm(long changes) {
        // The changes value is passed unmodified into the AlarmsContract query. The result is an
        // empty list when the cursor is null or has no rows.
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AlarmsContract.getChangedAlarmsWithTimeSyncBLE(changes)));
        return alarmMapper.mapSmartAlarmsFromCursor(cursor);
    }

    @Override
    public boolean saveAlarm(AlarmModelV2 incomming) {
        // Writes one AlarmModelV2 as a single insert operation. Whether a row with the same ID is
        // replaced is decided by the provider, not by this code. Unlike setAlarms, this method
        // sends no change broadcast.
        ArrayList<ContentProviderOperation> operationArray = new ArrayList<>();
        long currentTimeInGmt = ValsaRexLifeUtils.getCurrentTimeInGmt();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(AlarmsContract.getContentURI());
        builder.withValue(AlarmsContract.Contract.ID.name(), incomming.getId());
        builder.withValue(AlarmsContract.Contract.TIME.name(), incomming.getTime());
        builder.withValue(AlarmsContract.Contract.DESCRIPTION.name(), incomming.getDescription());
        builder.withValue(AlarmsContract.Contract.REPEAT_FLAGS.name(), incomming.getRepeatFlags());
        builder.withValue(AlarmsContract.Contract.IS_ACTIVE.name(), incomming.isActive() ? 1 : 0);
        // CHANGED records the moment of saving and ignores any changed value the model carries.
        builder.withValue(AlarmsContract.Contract.CHANGED.name(), currentTimeInGmt);
        builder.withValue(AlarmsContract.Contract.END_TIME.name(), incomming.getEndTime());
        builder.withValue(AlarmsContract.Contract.INTERVAL.name(), incomming.getInterval());
        builder.withValue(AlarmsContract.Contract.DELETED.name(), incomming.isDeleted() ? 1 : 0);
        builder.withValue(AlarmsContract.Contract.VIBRATION_CYCLES.name(), incomming.getVibrationCycles());
        builder.withValue(AlarmsContract.Contract.COLOR_INDICATOR.name(), incomming.getColorIndicator());
        operationArray.add(builder.build());

        try {
            if (operationArray.size() > 0) {
                // The whole batch goes to the provider in one call under this authority string.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationArray);
            }
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setAlarm(AlarmModel alarm) {
        // Wraps the single alarm in a fixed-size list so it goes through the same stamping,
        // batching and broadcast as setAlarms.
        return setAlarms(Arrays.asList(alarm));
    }

    @Override
    public boolean setAlarms(final List<AlarmModel> incomingAlarmsList) {
        ArrayList<ContentProviderOperation> operationArray = new ArrayList<>();
        // The value starts list-size below the current time and is pre-incremented for each alarm.
        // This gives every row its own CHANGED value, ending at the current time. For example,
        // with a current time of 1000 and three alarms, the start is 997 and the rows get 998, 999
        // and 1000.
        long currentTimeInGmt = ValsaRexLifeUtils.getCurrentTimeInGmt() - incomingAlarmsList.size();

        for (AlarmModel incomming : incomingAlarmsList) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(AlarmsContract.getContentURI());
            builder.withValue(AlarmsContract.Contract.ID.name(), incomming.getId());
            builder.withValue(AlarmsContract.Contract.TIME.name(), incomming.getStartTime());
            builder.withValue(AlarmsContract.Contract.DESCRIPTION.name(), incomming.getDescription());
            builder.withValue(AlarmsContract.Contract.REPEAT_FLAGS.name(), incomming.getRepeatFlags());
            builder.withValue(AlarmsContract.Contract.IS_ACTIVE.name(), incomming.isActive() ? 1 : 0);
            builder.withValue(AlarmsContract.Contract.CHANGED.name(), ++currentTimeInGmt);
            builder.withValue(AlarmsContract.Contract.END_TIME.name(), incomming.getEndTime());
            builder.withValue(AlarmsContract.Contract.INTERVAL.name(), incomming.getInterval());
            builder.withValue(AlarmsContract.Contract.DELETED.name(), incomming.isDeleted() ? 1 : 0);
            operationArray.add(builder.build());
        }

        try {
            // An empty input list skips both the batch and the broadcast, yet the method still
            // returns true.
            if (operationArray.size() > 0) {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationArray);
                // The change broadcast is sent only after applyBatch returns without throwing.
                GlobalOperationsCtrl.sendAlarmBDChangeBroadCast();
            }
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public AlarmModel getAlarmByType(AlarmTypes alarmType) {
        // Returns null when the query yields no row for that type, so callers must check the
        // result.
        return mapCursorToAlarm(ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AlarmsContract.getAlarmByType(alarmType))));
    }

    /**
     * Maps only the first row, even if the query returns more than one.
     */
    private AlarmModel mapCursorToAlarm(Cursor cursor) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                AlarmModel result = alarmMapper.alarmFromCursor(cursor);
                cursor.close();
                return result;
            }
        }
        return null;
    }

    @NonNull
    private List<AlarmModel> mapCursorToAlarmList(Cursor cursor) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                List<AlarmModel> result = new ArrayList<>();
                do {
                    result.add(alarmMapper.alarmFromCursor(cursor));
                } while (cursor.moveToNext());
                cursor.close();
                return result;
            }
        }
        return Collections.emptyList();
    }

}
