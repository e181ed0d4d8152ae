/*
 * Turns rows of the alarms table, read through an Android Cursor, into alarm models. Two methods
 * walk every row of a cursor and build AlarmModelV2 objects. They look up column positions by name
 * once, before the loop, and gather the alarms either into a list or into an AlarmsModelV2 through
 * addToAlarmModelV2HashMap. Both close the cursor once its rows are read. The third method reads
 * only the current row of a cursor the caller has already positioned, and it finds columns by enum
 * ordinal rather than by name. In every method a stored integer flag becomes true only when it
 * equals 1.
 */
package com.quadaza.dataLayer.storage.usage.alarms;

import android.database.Cursor;

import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.ArrayList;
import java.util.List;

public class AlarmMapper {

    /**
     * Returns one AlarmModelV2 per row, in cursor order. A null cursor, or one with no rows,
     * yields an empty list rather than null.
     */
    List<AlarmModelV2> mapSmartAlarmsFromCursor (Cursor cursor){
        List<AlarmModelV2> alarmsToSend = new ArrayList<>();
        if (cursor != null){
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if any of these eleven
                // columns is missing, so the query behind the cursor must project all of them.
                int idIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.ID.name());
                int timeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.TIME.name());
                int repeatFlagsIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.REPEAT_FLAGS.name());
                int descriptionIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.DESCRIPTION.name());
                int activeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.IS_ACTIVE.name());
                int endTimeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.END_TIME.name());
                int intervalIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.INTERVAL.name());
                int isDeletedIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.DELETED.name());
                int changedIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.CHANGED.name());
                int cycles = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.VIBRATION_CYCLES.name());
                int color = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.COLOR_INDICATOR.name());
                do {
                    AlarmModelV2 alarm = new AlarmModelV2();
                    alarm.setId(cursor.getInt(idIndex));
                    alarm.setTime(cursor.getInt(timeIndex));
                    alarm.setRepeatFlags(cursor.getInt(repeatFlagsIndex));
                    alarm.setDescription(cursor.getString(descriptionIndex));
                    // Only a stored 1 reads as active; 0, 2 or any other value gives false.
                    alarm.setActive(cursor.getInt(activeIndex) == 1);
                    alarm.setEndTime(cursor.getInt(endTimeIndex));
                    alarm.setInterval(cursor.getInt(intervalIndex));
                    alarm.setDeleted(cursor.getInt(isDeletedIndex) == 1);
                    // CHANGED is read as a long because saveAlarm and setAlarms write a long time
                    // value into it, which may not fit in an int.
                    alarm.setChanged(cursor.getLong(changedIndex));
                    alarm.setColorIndicator(cursor.getInt(color));
                    alarm.setVibrationCycles(cursor.getInt(cycles));
                    alarmsToSend.add(alarm);
                } while (cursor.moveToNext());
                // The cursor is closed after its last row is read, so the caller must not read
                // from it again.
                cursor.close();
            }
        }
        return alarmsToSend;
    }

    /**
     * Reads the same eleven columns as mapSmartAlarmsFromCursor but collects each alarm into an
     * AlarmsModelV2 through addToAlarmModelV2HashMap. A null or empty cursor gives an empty
     * AlarmsModelV2, never null.
     */
    AlarmsModelV2 mapSmartAlarmFromCursor (Cursor cursor){
        AlarmsModelV2 result = new AlarmsModelV2();
        if (cursor != null){
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.ID.name());
                int timeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.TIME.name());
                int repeatFlagsIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.REPEAT_FLAGS.name());
                int descriptionIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.DESCRIPTION.name());
                int activeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.IS_ACTIVE.name());
                int endTimeIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.END_TIME.name());
                int intervalIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.INTERVAL.name());
                int isDeletedIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.DELETED.name());
                int changedIndex = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.CHANGED.name());
                int cycles = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.VIBRATION_CYCLES.name());
                int color = cursor.getColumnIndexOrThrow(AlarmsContract.Contract.COLOR_INDICATOR.name());
                do {
                    AlarmModelV2 alarm = new AlarmModelV2();
                    alarm.setId(cursor.getInt(idIndex));
                    alarm.setTime(cursor.getInt(timeIndex));
                    alarm.setRepeatFlags(cursor.getInt(repeatFlagsIndex));
                    alarm.setDescription(cursor.getString(descriptionIndex));
                    alarm.setActive(cursor.getInt(activeIndex) == 1);
                    alarm.setEndTime(cursor.getInt(endTimeIndex));
                    alarm.setInterval(cursor.getInt(intervalIndex));
                    alarm.setDeleted(cursor.getInt(isDeletedIndex) == 1);
                    alarm.setChanged(cursor.getLong(changedIndex));
                    alarm.setColorIndicator(cursor.getInt(color));
                    alarm.setVibrationCycles(cursor.getInt(cycles));
                    result.addToAlarmModelV2HashMap(alarm);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads only the row the cursor currently points at, and neither moves nor closes the cursor.
     * The cursor must be non-null and positioned on a row. Each column is taken by the ordinal of
     * its Contract constant, so the query's projection must list its columns in the enum's
     * declaration order. CHANGED, VIBRATION_CYCLES and COLOR_INDICATOR are not read here.
     */
    AlarmModel alarmFromCursor (Cursor cursor){
        AlarmModel result = new AlarmModel();
        result.setId(cursor.getInt(AlarmsContract.Contract.ID.ordinal()));
        result.setStartTime(cursor.getInt(AlarmsContract.Contract.TIME.ordinal()));
        result.setRepeatFlags(cursor.getInt(AlarmsContract.Contract.REPEAT_FLAGS.ordinal()));
        result.setDescription(cursor.getString(AlarmsContract.Contract.DESCRIPTION.ordinal()));
        result.setActive(cursor.getInt(AlarmsContract.Contract.IS_ACTIVE.ordinal()) == 1);
        result.setEndTime(cursor.getInt(AlarmsContract.Contract.END_TIME.ordinal()));
        result.setInterval(cursor.getInt(AlarmsContract.Contract.INTERVAL.ordinal()));
        result.setDeleted(cursor.getInt(AlarmsContract.Contract.DELETED.ordinal()) == 1);
        return result;
    }

}
