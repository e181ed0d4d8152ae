/*
 * Static helpers that read user data out of provider cursors and copy history values into a weight
 * and height list. The two mappers that look up columns by UserContract names fall back to a
 * default result for a null or empty cursor. mergeHistoryData writes each UserHistoryData into the
 * WeightHeightHistory at the same position.
 */
package com.quadaza.dataLayer.storage.usage.user;

import android.database.Cursor;

import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.domainLayer.user.models.UserHistoryData;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;

import java.util.ArrayList;

public class UserMapper {

    /**
     * Selects whether mergeHistoryData fills the weight or the height of each entry.
     */
    enum MergeType {
        MERGE_WEIGHT,
        MERGE_HEIGHT
    }

    /**
     * Reads the cursor's current row without moving it, so the caller must position it first:
     * column 0 is the value as a float, column 1 the start time and column 2 the change time.
     */
    public static UserHistoryData historyDataFromCursor(Cursor cursor) {
        UserHistoryData result = new UserHistoryData();
        result.setValue(cursor.getFloat(0));
        result.setStartTime(cursor.getLong(1));
        result.setChangeTime(cursor.getLong(2));
        return result;
    }

    /**
     * A null or empty cursor gives a new model with nothing set. Rows are read with moveToNext
     * from the current position. Each row with both values at least 0 overwrites the previous one,
     * so the last such row wins; rows with a negative value are skipped.
     */
    public static SleepAutoSettingsModel mapAutomaticSleepMode(Cursor cursor) {
        SleepAutoSettingsModel result = new SleepAutoSettingsModel();
        if (cursor != null && cursor.getCount() > 0) {
            int startMinColIndex = cursor.getColumnIndexOrThrow(UserContract.Contract.START_DAY.name());
            int endMinColIndex = cursor.getColumnIndexOrThrow(UserContract.Contract.END_DAY.name());
            while (cursor.moveToNext()) {
                int startMin = cursor.getInt(startMinColIndex);
                int endMin = cursor.getInt(endMinColIndex);
                if (startMin >= 0 && endMin >= 0) {
                    result.setSleepEndMinute(startMin);
                    result.setSleepStartMinute(endMin);
                }
            }
        }
        return result;
    }

    /**
     * Defaults to true for a null or empty cursor; otherwise a stored 1 means true and any other
     * value false, so rows 1 then 0 give false.
     */
    public static boolean mapUserAgreementConfirmationCursor(Cursor cursor) {
        boolean result = true;
        int agreementConfirmedColIndex;
        if (cursor != null && cursor.getCount() > 0) {
            agreementConfirmedColIndex = cursor.getColumnIndexOrThrow(UserContract.Contract.AGREEMENT_CONFIRMED.name());
            // the last row decides the result
            while (cursor.moveToNext()) {

                if (cursor.getInt(agreementConfirmedColIndex) != 1) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean mergeHistoryData(ArrayList<WeightHeightHistory> baseList,
                                           ArrayList<UserHistoryData> newListData,
                                           MergeType mergeType) {
        // Returns false only when an argument is null; otherwise the matching merge runs and true
        // is returned.
        if (baseList == null || newListData == null || mergeType == null) return false;
        switch (mergeType) {
            case MERGE_WEIGHT:
                mergeWeight(baseList, newListData);
                break;
            case MERGE_HEIGHT:
                mergeHeight(baseList, newListData);
                break;
        }
        return true;
    }

    private static void mergeHeight(ArrayList<WeightHeightHistory> baseList,
                                    ArrayList<UserHistoryData> newListData) {
        // Pairs entries by index, so newListData must be at least as long as baseList or get
        // throws IndexOutOfBoundsException; null entries in baseList are skipped and extra new
        // entries are ignored.
        for (int i = 0; i < baseList.size(); i++) {
            if (baseList.get(i) != null)
                baseList.get(i).setHeight(newListData.get(i));
        }
    }

    private static void mergeWeight(ArrayList<WeightHeightHistory> baseList,
                                    ArrayList<UserHistoryData> newListData) {
        // Same index pairing and size rule as mergeHeight, setting weight instead.
        for (int i = 0; i < baseList.size(); i++) {
            if (baseList.get(i) != null)
                baseList.get(i).setWeight(newListData.get(i));
        }
    }

}
