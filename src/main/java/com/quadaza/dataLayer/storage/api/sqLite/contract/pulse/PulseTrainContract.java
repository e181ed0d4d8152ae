/*
 * Describes the PulseTrainContract table of training records and builds URIs whose KEY_RAW
 * parameter carries raw SQLite queries. The day and id lookups filter on TIME_ID. The sync and
 * per-day count queries use DATETIME, which is read as epoch milliseconds.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.pulse;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class PulseTrainContract extends ValsaRexLifeContract {
    public enum Contract
    {
        TIME_ID,
        TYPE_TRAINING,
        INTERVAL,
        MAX_PULSE,
        AVG_PULSE,
        MIN_PULSE,
        STEPS,
        DISTANCE,
        CALORIES,
        REST_TIME,
        MEDIUM_TIME,
        FAT_BURNING_TIME,
        AEROBIC_TIME,
        ANAEROBIC_TIME,
        MAX_TIME,
        DATETIME,
        IS_ACTIVE,
        CHANGED
    }

    public static final String PATH = PulseTrainContract.class.getSimpleName();

    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.TIME_ID.name());
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String path)
    {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri getAllDataOneDay (long startDay , long nextDayTime)
    {
        // Applies the half-open range [startDay, nextDayTime) to TIME_ID, not to DATETIME, and
        // sets no order.
        String request = "Select * FROM " + PATH + " WHERE ((" + Contract.TIME_ID + "<"
                + nextDayTime + ") AND (" + startDay + " <= " + Contract.TIME_ID + "))";
        return  getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getDateAfterSync ()
    {
        // Returns records with CHANGED at or after the last-sync value, oldest DATETIME first. The
        // preference is read when this runs, so a URI built earlier keeps the older value.
        String request = " Select * FROM " + PATH + " WHERE " + Contract.CHANGED + " >= "
                + ValsaRexLifePreferences.getLastSyncServer() + " ORDER BY " + Contract.DATETIME.name() + " ASC " ;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getData(long id)
    {
        // Matches on TIME_ID equality with no LIMIT applied.
        String request = "Select * FROM " + PATH + " WHERE " + Contract.TIME_ID + "=" + id;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getCountTrainsByDays(long timeStart, long timeEnd)
    {

        // Counts records per local calendar day in [timeStart, timeEnd). Date holds that day's
        // local midnight in epoch milliseconds, computed the same way as in
        // PulseContract.getTrainTime.
        String dayRequest = " select count(*), " +
                "strftime( '%s', date(" + Contract.DATETIME.name() + " /1000, 'unixepoch', 'localtime'), 'utc')*1000" +
                " as Date " +
                " from " + PATH +
                " where " + Contract.DATETIME.name() + " >= "  + timeStart +
                " and " + Contract.DATETIME.name() + " < " + timeEnd +
                " group BY date ";


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",dayRequest).build();
    }
}
