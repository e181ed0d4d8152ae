/*
 * Describes the PulseContract table of timestamped pulse readings and builds URIs whose KEY_RAW
 * parameter carries raw SQLite queries over it. DATETIME holds epoch milliseconds, since the
 * per-day queries divide it by 1000 before SQLite's unixepoch conversion. The last-sync preference
 * read by getDateAfterSync is fixed into the SQL text when that URI is built, so a later sync does
 * not change an existing URI.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.pulse;

import android.net.Uri;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class PulseContract extends ValsaRexLifeContract {
    public enum Contract
    {
        DATETIME,
        PULSE,
        CHANGED,
    }

    public static final String PATH = PulseContract.class.getSimpleName();

    private static final String TAG = "PulseContract";

    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.DATETIME.name());
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }


    public static Uri buildUri(String path)
    {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri getDataTime()
    {
        // Enum constants concatenate through toString, which equals name() here, so
        // Contract.DATETIME and Contract.DATETIME.name() give the same column text. On an empty
        // table MAX still returns one row, holding NULL.
        String request = "Select MAX(" + Contract.DATETIME + ") FROM " + PATH;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getAllDataOneDay (long startDay , long nextDayTime)
    {
        // Selects readings in the half-open range [startDay, nextDayTime), oldest first.
        String request = "Select * FROM " + PATH + " WHERE   " + Contract.DATETIME + "<"
                + nextDayTime + "  AND  " + startDay + " <= " + Contract.DATETIME
                + "    ORDER BY " + Contract.DATETIME.name() + " ASC " ;
        return  getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getDateAfterSync ()
    {
        // Returns rows changed at or after the stored last-sync value, ordered by reading time
        // rather than by change time.
        String request = "Select *  FROM " + PATH + " WHERE   " + Contract.CHANGED + " >= "
                + ValsaRexLifePreferences.getLastSyncServer() + " ORDER BY " + Contract.DATETIME.name() + " ASC " ;
        return  getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getTrainTime(long timeStart, long timeEnd , float lowLimit , float highLimit  )
    {
        Log.d(TAG, "getTrainTime: " + lowLimit  +" "  + highLimit);
        // Counts readings whose PULSE lies in [lowLimit, highLimit] within [timeStart, timeEnd),
        // grouped by local calendar day. Date is that day's local midnight in epoch milliseconds.
        // For example, in a UTC+3 zone a reading at 01:30 local time belongs to that local day,
        // whose midnight is stored as 21:00 UTC of the previous day.
        String request = "select count(*), " +
                "strftime( '%s', date(" + Contract.DATETIME.name() + " /1000, 'unixepoch', 'localtime'), 'utc')*1000" +
                " as Date " +
                " from " + PATH +
                " where " + Contract.PULSE.name() + " >= "  + lowLimit +
                " and " + Contract.PULSE.name() + " <= " + highLimit +
                " and " + Contract.DATETIME + " >= " + timeStart + " and " + Contract.DATETIME.name()+ " < " + timeEnd +
                " group BY date ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
    }

    public static Uri getPulseDataByDays(long timeStart, long timeEnd)
    {
        Log.d(TAG, "getTrainTime: " + timeStart  +" "  + timeEnd);

        // Averages PULSE per local day with the same Date key as getTrainTime, leaving out
        // readings of 0 or below.
        String request = "select avg(" + Contract.PULSE.name() + ") , " +
                "strftime( '%s', date(" + Contract.DATETIME.name() + "/1000, 'unixepoch', 'localtime'), 'utc')*1000" +
                " as Date " +
                " from " + PATH +
                " where " + Contract.DATETIME.name() + " >= "  + timeStart +
                " and " + Contract.DATETIME.name() + " < " + timeEnd +
                " and " + Contract.PULSE.name() + " > " + 0 +" " +
                " group BY date ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();

    }

}
