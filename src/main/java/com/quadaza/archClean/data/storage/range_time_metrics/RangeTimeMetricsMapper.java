/*
 * Turns a cursor of stored time ranges into a list of (start, end) pairs, one per row, in cursor
 * order.
 */
package com.quadaza.archClean.data.storage.range_time_metrics;

import android.database.Cursor;
import android.support.v4.util.Pair;

import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract;

import java.util.ArrayList;
import java.util.List;

public class RangeTimeMetricsMapper {


    /**
     * A null or row-less cursor yields an empty list. Otherwise both columns are looked up by
     * name, and getColumnIndexOrThrow throws if either is missing. Every row is then read, and the
     * cursor is closed after the last one.
     */
    List<Pair<Long, Long>> mapCursorToTimeRange(Cursor cursor) {
        List<Pair<Long, Long>> timeRangeList = new ArrayList<>();
        if (cursor == null) {
            return timeRangeList;
        }

        if (!cursor.moveToFirst()) {
            return timeRangeList;
        }


        int startTimeParamColumn = cursor.getColumnIndexOrThrow(RangeTimeMetricsContract.Contract.START_TIME.name());
        int endTimeParamColumn = cursor.getColumnIndexOrThrow(RangeTimeMetricsContract.Contract.END_TIME.name());

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long StartTimeVal = cursor.getLong(startTimeParamColumn);
            long EndTimeVal = cursor.getLong(endTimeParamColumn);

            cursor.moveToNext();
            timeRangeList.add(new Pair<>(StartTimeVal, EndTimeVal));
        }
        cursor.close();

        return timeRangeList;
    }

}
