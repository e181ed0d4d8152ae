/*
 * Names the AutoPulseContract table's columns and builds the URIs used to reach it, with the table
 * name taken from the class's simple name. The two query helpers put a complete SQLite statement
 * into the KEY_RAW query parameter of the table URI instead of using projection and selection
 * arguments.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.pulse;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class AutoPulseContract extends ValsaRexLifeContract
{
    /**
     * getSimpleName() supplies both the table name and the URI path segment, so renaming the class
     * changes both.
     */
    public static final String PATH = AutoPulseContract.class.getSimpleName();
    public static final int DEFAULT_ID = 1;

    public enum Contract
    {
        ID,
        TIME_START_IN_MIN,
        REPEAT_FLAGS,
        IS_ACTIVE,
        TIME_END_IN_MIN,
        CHANGED;

        /**
         * Qualifies the column with the table name, giving for example AutoPulseContract.ID.
         */
        public String fullName()
        {
            return PATH + "." + name();
        }
    }

    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.ID.name());
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }


    public static Uri buildUri(String path)
    {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri getPulseAlarm()
    {
        // Sorting on CHANGED descending with limit 1 returns only the most recently changed row,
        // and no row when the table is empty.
        String request = "select * from " + PATH + " order by " + Contract.CHANGED.name() + " desc limit 1";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getPulseChangeAfterSynk()
    {
        // The >= bound means rows whose CHANGED equals the stored last-sync value also match, and
        // the preference is read when this method runs.
        String request = "select * from " + PATH + " where " + Contract.CHANGED.name() + " >= "
                + ValsaRexLifePreferences.getLastSyncServer();

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }
}
