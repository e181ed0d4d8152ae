/*
 * Builds a GoalModel from the cursor's current row by reading the data, type, start-time and
 * changed-time columns by name, so the caller must move the cursor onto a row first.
 */
package com.quadaza.dataLayer.storage.usage.goals;

import android.database.Cursor;

import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract.Contract;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

public class GoalsMapper {

    private static final String TAG = "GoalsMapper";

    static GoalModel goalFromCursor(Cursor cursor) {

        GoalModel goalModel = new GoalModel();

        goalModel.setTargetData(cursor.getInt(cursor.getColumnIndex(Contract.DATA.name())));

        // valueOf throws IllegalArgumentException when the stored type text matches no GoalTypes
        // constant, and NullPointerException when it is null.
        goalModel.setType(GoalTypes.valueOf(cursor.getString(cursor.getColumnIndex(Contract.TYPE.name()))));

        goalModel.setTimeStart(cursor.getLong(cursor.getColumnIndex(Contract.TIMESTUMP_START.name())));

        goalModel.setTimeChanged(cursor.getLong(cursor.getColumnIndex(Contract.CHANGED.name())));

        return goalModel;
    }
}
