/*
 * Converts database cursors into the behavior, restriction and constant models, and closes each
 * cursor it consumes. The list and map methods check for an empty cursor first, then walk every
 * row with a do-while loop and close the cursor when done. behaviorFromCursor and
 * restrictonsModelFromCursor read only the row the cursor is on now, so the caller must position
 * the cursor and close it. Restriction values come from a JSON text column, which Gson parses into
 * a string map.
 */
package com.quadaza.dataLayer.storage.usage.behavior;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ConstantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Маппинг Cursor → модели поведения, ограничений и констант
 */
public class BehaviorMapper {

    /**
     * Map cursor to constants.
     * <p>
     * This method checks for KEY and VALUE columns.
     *
     * @param cursorConstant the cursor constant
     * @return the map
     */
    public Map<String, Float> mapCursorToConstantsMap(Cursor cursorConstant) {
        // moveToFirst returns false when there is no data to read
        if (!cursorConstant.moveToFirst()) {
            // The cursor is closed even when it has no rows, so callers never have to close it
            // themselves.
            cursorConstant.close();
            // The returned map is immutable and shared, so callers must not try to add to it.
            return Collections.emptyMap();
        }

        // If a key appears twice, the later row overwrites the earlier one; rows ("a", 1.0) then
        // ("a", 2.0) give a map holding a=2.0.
        Map<String, Float> consMap = new ArrayMap<>();
        // Search for exactly the column names which we need
        int columnForKey = cursorConstant.getColumnIndexOrThrow(ConstantsContract.Contract.KEY.name());
        int columnForValue = cursorConstant.getColumnIndexOrThrow(ConstantsContract.Contract.VALUE.name());
        // A do-while is used because moveToFirst has already placed the cursor on the first row,
        // which must be read before the first moveToNext.
        do {
            consMap.put(cursorConstant.getString(columnForKey), cursorConstant.getFloat(columnForValue));
        } while (cursorConstant.moveToNext());
        cursorConstant.close();
        return consMap;
    }

    /**
     * Behavior from cursor behavior model.
     *
     * @param cursorConstant the cursor
     * @return the behavior model
     */
    BehaviorModel behaviorFromCursor(Cursor cursorConstant) {
        // Reads the current row only and neither moves nor closes the cursor. No MAC address
        // column is read here, unlike the insert in BehaviorSqlDbImpl.setBehavior.
        BehaviorModel model = new BehaviorModel();
        int columnForDeviceType = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.DEVICE_TYPE.name());
        int columnForBehaviorId = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name());
        int columnForBehaviorName = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_NAME.name());
        int columnForMarketingName = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.MARKETING_NAME.name());
        int columnForIsActive = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.IS_ACTIVE.name());
        int columnForChanged = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.CHANGED.name());
        int columnForItemState = cursorConstant.getColumnIndexOrThrow(DevicesContract.Contract.DEVICE_STATE.name());

        model.setDeviceType(cursorConstant.getString(columnForDeviceType));
        model.setBehaviorId(cursorConstant.getInt(columnForBehaviorId));
        model.setBehaviorName(cursorConstant.getString(columnForBehaviorName));
        model.setMarketingName(cursorConstant.getString(columnForMarketingName));
        // The active flag is passed on as the raw stored int, not turned into a boolean.
        model.setIsActive(cursorConstant.getInt(columnForIsActive));
        model.setChanged(cursorConstant.getLong(columnForChanged));
        model.setDeviceState(cursorConstant.getString(columnForItemState));
        return model;
    }

    /**
     * Map cursor to behavior list non-null.
     *
     * @param cursorWithBehaviorList the cursor with all behavior
     * @return the non-null list with all behaviors
     */
    @NonNull
    List<BehaviorModel> mapCursorToBehaviorList(Cursor cursorWithBehaviorList) {
        // An empty cursor is closed and yields the immutable empty list, which keeps the @NonNull
        // promise.
        if (!cursorWithBehaviorList.moveToFirst()) {
            cursorWithBehaviorList.close();
            return Collections.emptyList();
        }

        List<BehaviorModel> result = new ArrayList<>();
        do {
            result.add(behaviorFromCursor(cursorWithBehaviorList));
        } while (cursorWithBehaviorList.moveToNext());
        // Closing only after the last moveToNext returns false means every row has been mapped
        // first.
        cursorWithBehaviorList.close();
        return result;
    }

    /**
     * Builds a restriction model for each row, in cursor order, and closes the cursor afterwards;
     * an empty cursor gives an immutable empty list.
     */
    @NonNull
    List<RestrictionsModel> mapCursorToRestrictionsList(Cursor cursorWithRestrictionsList){
        if (!cursorWithRestrictionsList.moveToFirst()) {
            cursorWithRestrictionsList.close();
            return Collections.emptyList();
        }

        List<RestrictionsModel> result = new ArrayList<>();
        do {
            result.add(restrictonsModelFromCursor(cursorWithRestrictionsList));
        } while (cursorWithRestrictionsList.moveToNext());
        cursorWithRestrictionsList.close();
        return result;
    }

    /**
     * Restrictions model from cursor.
     *
     * @param cursor the cursor
     * @return the restrictions model
     */
    RestrictionsModel restrictonsModelFromCursor(Cursor cursor){
        RestrictionsModel model = new RestrictionsModel();
        // A new Gson instance is built for every row this method maps.
        Gson gson = new GsonBuilder().create();

        // A missing column throws IllegalArgumentException before any value is read.
        int keyColumnIndex = cursor.getColumnIndexOrThrow(RestrictionsContract.Contract.BEHAVIOR_KEY.name());
        int actionColumnIndex = cursor.getColumnIndexOrThrow(RestrictionsContract.Contract.ACTION.name());
        int possibleGroupColumnIndex = cursor.getColumnIndexOrThrow(RestrictionsContract.Contract.KEYVALUE_STORE.name());
        String logicalKey = cursor.getString(keyColumnIndex);
        int action = cursor.getInt(actionColumnIndex);
        model.setKey(logicalKey);
        model.setAction(action);

        // Values are stored as a JSON object
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // A JSON object such as {"min":"5"} becomes a map of min to "5"; a null or "null" column
        // yields a null map, and text that is not a JSON object makes Gson throw.
        Map<String, String> values = gson.fromJson(cursor.getString(possibleGroupColumnIndex), type);
        model.setValues(values);
        return model;
    }
}
