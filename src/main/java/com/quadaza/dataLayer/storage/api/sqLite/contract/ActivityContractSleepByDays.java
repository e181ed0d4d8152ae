/*
 * Builds content-provider URIs and raw SQLite text for a table of per-day sleep totals, gathered
 * from the ActivityContract and ActivityContractBV2 tables. Each query is placed as SQL in the
 * "KEY_RAW" query parameter of the URI from getContentURI. The provider on the other end is
 * expected to run it. The two trigger strings fill the table: after every insert into either
 * source table, they append one row with that day's sleep sums from both sources. getSleepForDay
 * does its own per-day summing over the same two tables.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMoreEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class ActivityContractSleepByDays extends ValsaRexLifeContract
{
    /**
     * Serves both as the table name inside every SQL string here (FROM clauses and the trigger
     * INSERT target) and as the URI path segment, so renaming it changes both.
     */
    public static final String PATH = "ActivityContractSleepByDays";
    private static final String TAG = "ActivityContractSleepBy";

    /**
     * Hands the table name, every Contract column and TIMESTUMP as the third argument to the
     * inherited createUrl.
     */
    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.TIMESTUMP.name());
    }


    /**
     * Adds one more path segment after PATH, so "x" gives the content URI followed by
     * /ActivityContractSleepByDays/x.
     */
    public static Uri buildUri(String action_key)
    {
        return getContentURI().buildUpon()
                .appendPath(action_key)
                .build();
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }





    /**
     * Column names of the per-day table; the triggers insert only TIMESTUMP and the four *_IN_MINS
     * columns, so CHANGED and SLEEP are not filled by them.
     */
    public enum Contract
    {
        TIMESTUMP,
        CHANGED,
        SLEEP,
        SLEEP_IN_MINS,
        SLEEP_ACTIVE_IN_MINS,
        SLEEP_LIGHT_IN_MINS,
        SLEEP_DEEP_IN_MINS;


        public String fullName()
        {
            // Qualifies the column with the table, e.g. SLEEP_IN_MINS becomes
            // "ActivityContractSleepByDays.SLEEP_IN_MINS".
            return PATH + "." + name();
        }

    }












    // request support _________________________________________________________________________________

    public static Uri getProviderRequestObject()
    {
        ProviderRequestObject obj = new ProviderRequestObject(PATH);
        obj.addAllMembers();
        // Both bounds are inclusive and joined by AND: a row is returned only when it changed at
        // or after the last server sync and its TIMESTUMP is not later than getLastSyncBracer.
        WhereObjectMoreEqual more = new WhereObjectMoreEqual(Contract.CHANGED.name(), ValsaRexLifePreferences.getLastSyncServer());
        WhereObjectLessEqual less = new WhereObjectLessEqual(Contract.TIMESTUMP.name(), ValsaRexLifePreferences.getLastSyncBracer());
        WhereObjectAnd end = new WhereObjectAnd(more, less);
        obj.setWhere(end);
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", obj.toString())
                .build();
    }

    public static Uri getFullSleepStatistics()
    {
        StringBuilder sqlGetStats = new StringBuilder();
        // The aliases rename the minute columns, so readers of this cursor must look up SLEEP,
        // SLEEP_DEEP, SLEEP_LIGHT and SLEEP_ACTIVE rather than the stored names.
        sqlGetStats.append( "SELECT   " ).append(Contract.SLEEP_IN_MINS.name() ).append( "   as SLEEP");
        sqlGetStats.append( "," ).append( "   ").append(Contract.SLEEP_DEEP_IN_MINS.name() ).append( "   as SLEEP_DEEP");
        sqlGetStats.append( " ,   ").append(Contract.SLEEP_LIGHT_IN_MINS.name() ).append( "  as SLEEP_LIGHT ");
        sqlGetStats.append( ",  ").append(Contract.SLEEP_ACTIVE_IN_MINS.name() ).append( "  as SLEEP_ACTIVE");
        sqlGetStats.append( " , ").append( Contract.TIMESTUMP.name() );
        sqlGetStats.append( " FROM " ).append( PATH );
        // Newest day first; the column name comes from ActivityContract but is the same text,
        // TIMESTUMP.
        sqlGetStats.append( " ORDER " ).append( "BY " ).append( ActivityContract.Contract.TIMESTUMP.name() ).append( " DESC" );
        Log.d(TAG, "getSleepStatistics: "+ sqlGetStats.toString());

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sqlGetStats.toString()).build();
    }
    public static Uri getFullSleepGlobalStatistics()
    {
        StringBuilder sqlGetStats = new StringBuilder();
        // Returns only the total minutes (as SLEEP) and the day stamp renamed to DATE, newest
        // first, with no filtering.
        sqlGetStats.append( "SELECT   " ).append(Contract.SLEEP_IN_MINS.name() ).append( "   as SLEEP");

        sqlGetStats.append( "  , ").append( Contract.TIMESTUMP.name() ).append( " as DATE ");
        sqlGetStats.append( " FROM " ).append( PATH );
        sqlGetStats.append( " ORDER " ).append( "BY " ).append( ActivityContract.Contract.TIMESTUMP.name() ).append( " DESC" );
        Log.d(TAG, "getSleepStatistics: "+ sqlGetStats.toString());

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sqlGetStats.toString()).build();
    }

    public static Uri getSleepForDay(int timeZoneDelay, long start, long end){
        String timeZoneStr="";

        // timeZoneDelay is in minutes and its sign is flipped, so the SQL computes TIMESTUMP minus
        // timeZoneDelay in milliseconds; for -180 the text becomes " + 10800000", and for 0 it
        // becomes " - 0".
        if(-timeZoneDelay>0){
            timeZoneStr=" + ";
        }else{
            timeZoneStr=" - ";
        }
        timeZoneStr+=Math.abs(timeZoneDelay)*60*1000;



        // Shifts the millisecond stamp, converts it to seconds and yields the device-local
        // calendar day as a 'YYYY-MM-DD' string, which is both the grouping key and DATE.
        String deviceDate="DATE((" + ActivityContract.Contract.TIMESTUMP.name() + "   " + timeZoneStr +") / 1000, 'unixepoch', 'localtime')";

        String deviceDate_v2="DATE((" + ActivityContractBV2.Contract.TIMESTUMP.name() + " " + timeZoneStr +") / 1000, 'unixepoch', 'localtime')";

         // The inner selects sum each source table per local day; UNION ALL stacks them, and the
         // outer query sums again per DATE so a day present in both tables yields one row.
         // strftime('%s', DATE, 'utc') reads the day string as local midnight, and *1000 returns
         // it to milliseconds.
         String request = "SELECT Sum(SLEEP_IN_MINS) as SLEEP_IN_MINS, "
                + "Sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS, "
                + "Sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS, "
                + "Sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS, "
                 +
                 "strftime( '%s', DATE ,'utc') *1000  as TIMESTUMP FROM ("
                 + "SELECT " +
                 "Sum(" + ActivityContract.Contract.SLEEP_IN_MINS.name() + ") as  " + ActivityContract.Contract.SLEEP_IN_MINS.name() + ", " +
                "Sum(" + ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name() + ") as  " + ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name() + ", " +
                "Sum(" + ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name() + ") as  " + ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name() + ", " +
                "Sum(" + ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as  " + ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name() + ", " +
                deviceDate+ " as DATE FROM " + ActivityContract.PATH +
                " GROUP BY " + deviceDate +
                " UNION ALL SELECT "+
                 "Sum(" + ActivityContractBV2.Contract.SLEEP_IN_MINS.name() + ") as " + ActivityContractBV2.Contract.SLEEP_IN_MINS.name() + ", " +
                "Sum(" + ActivityContractBV2.Contract.SLEEP_DEEP_IN_MINS.name() + ") as " + ActivityContractBV2.Contract.SLEEP_DEEP_IN_MINS.name() + ", " +
                "Sum(" + ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name() + ") as " + ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name() + ", " +
                "Sum(" + ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as " + ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS.name() + ", " +
                deviceDate_v2+ " as DATE FROM " + ActivityContractBV2.PATH +
                " GROUP BY " + deviceDate_v2 +
                ")" +
                " GROUP BY DATE" +
                " ORDER " + "BY DATE DESC";

        // start and end are compared with the rebuilt local-midnight TIMESTUMP, so end is
        // exclusive and days with no summed minutes (NULL) are dropped.
        request="select * from (" + request + " ) where TIMESTUMP >= " + start + " and TIMESTUMP <" + end
        +" and SLEEP_IN_MINS is not null";

        Log.e(TAG, "getSleepStatistics: "+request);

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();


    }

    /**
     * Each insert into ActivityContract appends one row keyed by the local midnight of
     * new.TIMESTUMP, in milliseconds. Both source tables are summed over a window from 8 hours
     * before that midnight up to 16 hours after it, and only rows with SLEEP set are counted. A
     * row stamped 03:00 local therefore pulls in sleep from 16:00 of the previous day to 16:00 of
     * its own day. The outer sum adds the two table totals into one.
     */
    public static String getTriggerFromActivityContract(){
        return"CREATE TRIGGER  if not exists trigerForSleepDaysActivityContract\n" +
                " AFTER INSERT ON ActivityContract \n" +
                " for each row BEGIN inseRT INTO ActivityContractSleepByDays\n" +
                " (TIMESTUMP,SLEEP_IN_MINS,SLEEP_ACTIVE_IN_MINS,SLEEP_LIGHT_IN_MINS,SLEEP_DEEP_IN_MINS) \n" +
                " select " +
                "\n  strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,"+
                "\n  \n sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n " +
                "sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n " +
                "sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n " +
                "sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n " +
                "from \n (\n" +
                " \n SELECT strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,\n \n " +
                "sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n" +
                " sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n" +
                " sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n" +
                " sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n" +
                " from ActivityContract \n" +
                " where ( strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','-8 hour') * 1000 <= TIMESTUMP\n" +
                " and TIMESTUMP < strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','+16 hour') * 1000 ) \n" +
                " and SLEEP is not null\n" +
                " \n UNION ALL" +
                "\n \n  SELECT strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,\n " +
                "\n sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n " +
                "sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n " +
                "sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n " +
                "sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n " +
                "from ACTIVITYCONTRACTBV2 \n" +
                " where ( strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','-8 hour') * 1000 <= TIMESTUMP\n" +
                " and TIMESTUMP < strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','+16 hour') * 1000 ) \n" +
                " and SLEEP is not null\n" +
                " \n \n \n" +
                " );\n \n END;";
    }

    /**
     * Returns a single DROP TRIGGER IF EXISTS statement for the name trigerForSleepDays.
     */
    public static String getDroopTrigger() {
        return "DROP  TRIGGER if   exists trigerForSleepDays;\n";
    }

    /**
     * Same insert and summing window as getTriggerFromActivityContract, but it fires after inserts
     * into ACTIVITYCONTRACTBV2; the row it writes still sums both source tables.
     */
    public static String getTriggerFromActivityContractBV2(){
        return"CREATE TRIGGER  if not exists trigerForSleepDaysFromActivityContractBV2\n" +
                " AFTER INSERT ON ACTIVITYCONTRACTBV2 \n" +
                " for each row BEGIN inseRT INTO ActivityContractSleepByDays\n" +
                " (TIMESTUMP,SLEEP_IN_MINS,SLEEP_ACTIVE_IN_MINS,SLEEP_LIGHT_IN_MINS,SLEEP_DEEP_IN_MINS) \n" +
                " select " +
                "\n  strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,"+
                "\n  \n sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n " +
                "sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n " +
                "sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n " +
                "sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n " +
                "from \n (\n" +
                " \n SELECT strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,\n \n " +
                "sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n" +
                " sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n" +
                " sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n" +
                " sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n" +
                " from ActivityContract \n" +
                " where ( strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','-8 hour') * 1000 <= TIMESTUMP\n" +
                " and TIMESTUMP < strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','+16 hour') * 1000 ) \n" +
                " and SLEEP is not null\n" +
                " \n UNION ALL" +
                "\n \n  SELECT strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc') * 1000 ,\n " +
                "\n sum(SLEEP_IN_MINS) as SLEEP_IN_MINS ,\n " +
                "sum(SLEEP_ACTIVE_IN_MINS) as SLEEP_ACTIVE_IN_MINS ,\n " +
                "sum(SLEEP_LIGHT_IN_MINS) as SLEEP_LIGHT_IN_MINS,\n " +
                "sum(SLEEP_DEEP_IN_MINS) as SLEEP_DEEP_IN_MINS \n " +
                "from ACTIVITYCONTRACTBV2 \n" +
                " where ( strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','-8 hour') * 1000 <= TIMESTUMP\n" +
                " and TIMESTUMP < strftime( '%s',date(" +
                "new.TIMESTUMP /1000, 'unixepoch', 'localtime'),'utc','+16 hour') * 1000 ) \n" +
                " and SLEEP is not null\n" +
                " \n \n \n" +
                " );\n \n END";
    }






}
