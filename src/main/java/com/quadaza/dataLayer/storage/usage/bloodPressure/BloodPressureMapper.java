/*
 * Converts blood pressure cursors into BloodPressureModel lists. Each list method closes its
 * cursor after mapping every row. It chooses either the full row reader or the statistic reader.
 * The statistic reader expects a query that returns Systolic, Diastolic and Pulse columns under
 * those literal names. The single-row readers only read the current row and leave the cursor to
 * the caller.
 */
package com.quadaza.dataLayer.storage.usage.bloodPressure;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Маппинг Cursor → List<BloodPressureModel>
 */
public class BloodPressureMapper {

    /**
     * Bp from cursor blood pressure model.
     *
     * @param cursorItem the cursorItem
     * @return the blood pressure model
     */
    BloodPressureModel bpFromCursor(Cursor cursorItem) {
        // Reads the current row only; the upper and lower levels fill systolic and diastolic.
        BloodPressureModel ret = new BloodPressureModel();

        int columnForTimeId = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.TIME_ID.name());
        int columnForUpLevel = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.UPPER_LEVEL.name());
        int columnForLowLevel = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.LOWER_LEVEL.name());
        int columnForDateTime = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.DATETIME.name());
        int columnForPulse = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.PULSE.name());
        int columnForMood = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.MOOD.name());
        int columnForNote = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.NOTE.name());
        int columnForActive = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.IS_ACTIVE.name());
        int columnForManually = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.IS_MANUALLY.name());
        int columnForChanged = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.CHANGED.name());

        ret.setTimeId(cursorItem.getLong(columnForTimeId));
        ret.setSystolic(cursorItem.getInt(columnForUpLevel));
        ret.setDiastolic(cursorItem.getInt(columnForLowLevel));
        ret.setTime(cursorItem.getLong(columnForDateTime));
        ret.setPulse(cursorItem.getInt(columnForPulse));
        ret.setMood(cursorItem.getInt(columnForMood));
        ret.setNote(cursorItem.getString(columnForNote));
        // Only a stored 1 means true; 0, 2 or any other value gives false. This mirrors the 1/0
        // that BloodPressureSqlDbImpl writes.
        ret.setIsActive(cursorItem.getInt(columnForActive) == 1);
        ret.setIsManually(cursorItem.getInt(columnForManually) == 1);
        ret.setChanged(cursorItem.getLong(columnForChanged));

        return ret;
    }

    /**
     * Bp from cursor for statistic blood pressure model.
     *
     * @param cursorItem the cursor item
     * @return the blood pressure model
     */
    BloodPressureModel bpFromCursorForStatistic(Cursor cursorItem) {
        // Reads only time id, the three values and datetime; mood, note, flags and the changed
        // stamp are left as the new model holds them.
        BloodPressureModel ret = new BloodPressureModel();

        int columnForTimeId = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.TIME_ID.name());
        // These literal names must match the column aliases made by the statistic queries, or
        // getColumnIndexOrThrow throws.
        int columnForUpLevel = cursorItem.getColumnIndexOrThrow("Systolic");
        int columnForLowLevel = cursorItem.getColumnIndexOrThrow("Diastolic");
        int columnForDateTime = cursorItem.getColumnIndexOrThrow(BloodPressureValuesContract.Contract.DATETIME.name());
        int columnForPulse = cursorItem.getColumnIndexOrThrow("Pulse");

        ret.setTimeId(cursorItem.getLong(columnForTimeId));
        ret.setSystolic(cursorItem.getInt(columnForUpLevel));
        ret.setDiastolic(cursorItem.getInt(columnForLowLevel));
        ret.setTime(cursorItem.getLong(columnForDateTime));
        ret.setPulse(cursorItem.getInt(columnForPulse));

        return ret;
    }


    /**
     * Map cursor to bp list non-null.
     *
     * @param cursorWithBloodPressureList the cursor with blood pressure list
     * @return the non-null list with all bp
     */
    @NonNull
    List<BloodPressureModel> mapCursorToBpList(Cursor cursorWithBloodPressureList) {
        // An empty cursor is closed and yields an immutable empty list.
        if (!cursorWithBloodPressureList.moveToFirst()) {
            cursorWithBloodPressureList.close();
            return Collections.emptyList();
        }

        List<BloodPressureModel> result = new ArrayList<>();
        // A do-while is used because moveToFirst has already placed the cursor on the first row.
        do {
            result.add(bpFromCursor(cursorWithBloodPressureList));
        } while (cursorWithBloodPressureList.moveToNext());
        cursorWithBloodPressureList.close();
        return result;
    }

    /**
     * Map cursor to bp list for statistic non-null for statistic.
     *
     * @param cursorWithStatisticBloodPressureList the cursor with statistic blood pressure list
     * @return the non-null list with statistic bp
     */
    @NonNull
    List<BloodPressureModel> mapCursorToBpListForStatistic(Cursor cursorWithStatisticBloodPressureList) {
        // Same empty-cursor handling as mapCursorToBpList, for the statistic column layout.
        if (!cursorWithStatisticBloodPressureList.moveToFirst()) {
            cursorWithStatisticBloodPressureList.close();
            return Collections.emptyList();
        }

        List<BloodPressureModel> result = new ArrayList<>();
        do {
            result.add(bpFromCursorForStatistic(cursorWithStatisticBloodPressureList));
        } while (cursorWithStatisticBloodPressureList.moveToNext());
        cursorWithStatisticBloodPressureList.close();
        return result;
    }

}
