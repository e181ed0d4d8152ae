/*
 * Builds the SQL and content-provider URIs for a per-day activity summary table. Two SQLite
 * triggers, one on ActivityContract and one on ActivityContractBV2, recompute a day's totals from
 * both source tables after each inserted row and write them into this table. Each total is stamped
 * with the epoch milliseconds of that day's local midnight. The static query builders then read
 * the table back: each builds either raw SQL text or a ProviderRequestObject and passes it as the
 * KEY_RAW query parameter on the URI from getContentURI. The enum's constant names serve as the
 * column names in all of this SQL.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLess;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMoreEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.Member;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

/**
 * Holds only static members. Every method returns SQL text or a Uri and keeps no state between
 * calls, so the builders can be called in any order.
 */
public class ActivityContractByDays extends ValsaRexLifeContract {


    /**
     * Serves as the table name inside SQL strings, the path segment in getContentURI and the
     * prefix in Contract.fullName. The triggers instead spell the table as activityContractByDays.
     * SQLite matches table names case-insensitively, so both refer to this table, but renaming
     * PATH would not reach the trigger text.
     */
    public static final String PATH = "ActivityContractByDays";
    /**
     * Log tag for the Log.d calls in the statistics builders.
     */
    private static final String TAG = "ActivityContractByDays";


    /**
     * Column names of the table. All SQL here is built from name(), so renaming a constant renames
     * that column in every query. TIMESTUMP holds epoch milliseconds, as the /1000 before each
     * unixepoch conversion shows. CHANGED is not in the triggers' insert column list, so rows they
     * add leave it to the table's default.
     */
    public enum Contract {
        STEPS,
        CALORIES,
        DISTANCE,
        RUN,
        JUMPS,
        TIMESTUMP,
        CHANGED;

        /**
         * Qualifies the column with the table, e.g. STEPS gives ActivityContractByDays.STEPS.
         */
        public String fullName() {
            return PATH + "." + name();
        }
    }

    /**
     * Appends one more segment to the content URI, e.g. path "x" yields the content URI followed
     * by /x.
     */
    public static Uri buildUri(String path) {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    /**
     * Delegates to the inherited createUrl with this table's name, all seven Contract constants in
     * declaration order, and TIMESTUMP's name as the last argument.
     */
    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.TIMESTUMP.name());
    }

    /**
     * Selects every column of rows whose CHANGED is at or after the last server sync and whose
     * TIMESTUMP is at or before the last bracer sync. Both limits are read from
     * ValsaRexLifePreferences each time this is called.
     */
    public static Uri getProviderRequestObject() {

        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        // Both bounds are fetched at this moment, so a URI built before a sync keeps the older
        // limits; rebuild it after the preferences change.
        WhereObjectAnd whereObject = new WhereObjectAnd(new WhereObjectMoreEqual(Contract.CHANGED.name(), ValsaRexLifePreferences.getLastSyncServer()),


                new WhereObjectLessEqual(Contract.TIMESTUMP.name(), ValsaRexLifePreferences.getLastSyncBracer()));

        providerRequestObject.setWhere(whereObject);

        // The request object's string form travels as the KEY_RAW query parameter, the same
        // channel the raw-SQL builders below use.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
    }

    /**
     * Drops only trigerActivityContractByDays, and IF EXISTS makes it a no-op when that trigger is
     * absent. trigerActivityContractBV2ByDays is not named in this string.
     */
    public static String getDroopTrigger() {
        String res;
        res = "DROP  TRIGGER if   exists trigerActivityContractByDays;\n";
        return res;
    }

    /**
     * Returns the CREATE TRIGGER text for ActivityContract. IF NOT EXISTS makes re-running it
     * harmless while a trigger of that name exists, so edited SQL here only takes effect once the
     * old trigger has been dropped, e.g. with getDroopTrigger.
     */
    public static String getTriggerFromActivityContract() {
        // The day boundary comes from new.TIMESTUMP: date(.../1000, 'unixepoch', 'localtime')
        // gives the local calendar date, and strftime('%s', that date, 'utc') reads it as local
        // midnight and converts it to UTC epoch seconds, multiplied by 1000 for milliseconds. In a
        // UTC+3 zone that value is 10,800,000 ms earlier than the UTC midnight of the same date.
        // The window runs from that midnight up to the value shifted by '+1 day', exclusive, so a
        // reading exactly at the next midnight counts toward the next day.
        String res;

        // After each insert, stores the sum of the day's non-sleep activity from both activity tables
        res = "CREATE  TRIGGER if not exists trigerActivityContractByDays\n" +
                "AFTER INSERT\n" +
                "ON ActivityContract\n" +
                "for each row\n" +
                "BEGIN\n" +
                "INSERT INTO activityContractByDays (STEPS,CALORIES,DISTANCE,RUN,JUMPS, TIMESTUMP) \n" +
                "SELECT SUM(STEPS) AS STEPS, \n " +
                "SUM(CALORIES) AS CALORIES,\n " +
                "SUM(DISTANCE) AS DISTANCE,\n " +
                "SUM(RUN) AS RUN,\n " +
                "SUM(JUMPS) AS JUMPS,\n" +
                " strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc') * 1000 \n" +
                "\t\t FROM \n" +
                "\t\t (SELECT SUM(STEPS) AS STEPS,\n" +
                "\t\t SUM(CALORIES) AS CALORIES, \n" +
                "\t\t SUM(DISTANCE) AS DISTANCE,\n" +
                "\t\t SUM(RUN) AS RUN,\n" +
                "\t\t SUM(JUMPS) AS JUMPS,\n" +
                "\t\t strftime( '%s',date(NEW." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 AS " + Contract.TIMESTUMP.name() + "\n" +
                "\t\t FROM ACTIVITYCONTRACTBV2\n" +
                "\t\t WHERE \n" +
                "\t\t SLEEP IS NULL\n" +
                "\t\t\tAND \n" +
                "\t\t strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 <=  TIMESTUMP\n" +
                "               and\n" +
                "                TIMESTUMP <   strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc','+1 day')  * 1000\t \n" +
                "\t\t UNION ALL\n" +
                "\t\t SELECT SUM(STEPS) AS STEPS, \n" +
                "\t\t SUM(CALORIES) AS CALORIES,\n" +
                "\t\t SUM(DISTANCE) AS DISTANCE,\n" +
                "\t\t SUM(RUN) AS RUN,\n" +
                "\t\t SUM(JUMPS) AS JUMPS,\n" +
                "\t\t strftime( '%s',date(NEW." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 AS " + Contract.TIMESTUMP.name() + "\n" +
                "\t\t FROM ACTIVITYCONTRACT\n" +
                "\t\t WHERE \n" +
                "\t\t SLEEP IS NULL\n" +
                "\t\t\tAND \n" +
                "\t\t strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 <=  TIMESTUMP\n" +
                "                and\n" +
                "                TIMESTUMP <   strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc','+1 day')  * 1000);\n" +
                "END;\n";

        // The inner UNION ALL yields one row per source table, each summing that table's rows with
        // SLEEP IS NULL inside the window; the outer SUMs add the two rows. SUM skips NULLs, so a
        // table with no matching rows adds nothing, and if neither table has any the inserted
        // totals are NULL. The statement is a plain INSERT with no conflict clause, so the table's
        // definition decides what happens to a second total for the same day.
        return res;
    }

    /**
     * Same statement as getTriggerFromActivityContract but attached to ActivityContractBV2, so an
     * insert into either source table recomputes the day from both. Keep the two bodies identical
     * when editing one.
     */
    public static String getTriggerFromActivityContractBV2() {
        String res;


        res = "CREATE  TRIGGER if not exists trigerActivityContractBV2ByDays\n" +
                "AFTER INSERT\n" +
                "ON ActivityContractBV2\n" +
                "for each row\n" +
                "BEGIN\n" +
                "INSERT INTO activityContractByDays (STEPS,CALORIES,DISTANCE,RUN,JUMPS, TIMESTUMP) \n" +
                "SELECT SUM(STEPS) AS STEPS, \n " +
                "SUM(CALORIES) AS CALORIES,\n " +
                "SUM(DISTANCE) AS DISTANCE,\n " +
                "SUM(RUN) AS RUN,\n " +
                "SUM(JUMPS) AS JUMPS,\n" +
                " strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc') * 1000 \n" +
                "\t\t FROM \n" +
                "\t\t (SELECT SUM(STEPS) AS STEPS,\n" +
                "\t\t SUM(CALORIES) AS CALORIES, \n" +
                "\t\t SUM(DISTANCE) AS DISTANCE,\n" +
                "\t\t SUM(RUN) AS RUN,\n" +
                "\t\t SUM(JUMPS) AS JUMPS,\n" +
                "\t\t strftime( '%s',date(NEW." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 AS " + Contract.TIMESTUMP.name() + "\n" +
                "\t\t FROM ACTIVITYCONTRACTBV2\n" +
                "\t\t WHERE \n" +
                "\t\t SLEEP IS NULL\n" +
                "\t\t\tAND \n" +
                "\t\t strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 <=  TIMESTUMP\n" +
                "               and\n" +
                "                TIMESTUMP <   strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc','+1 day')  * 1000\t \n" +
                "\t\t UNION ALL\n" +
                "\t\t SELECT SUM(STEPS) AS STEPS, \n" +
                "\t\t SUM(CALORIES) AS CALORIES,\n" +
                "\t\t SUM(DISTANCE) AS DISTANCE,\n" +
                "\t\t SUM(RUN) AS RUN,\n" +
                "\t\t SUM(JUMPS) AS JUMPS,\n" +
                "\t\t strftime( '%s',date(NEW." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 AS " + Contract.TIMESTUMP.name() + "\n" +
                "\t\t FROM ACTIVITYCONTRACT\n" +
                "\t\t WHERE \n" +
                "\t\t SLEEP IS NULL\n" +
                "\t\t\tAND \n" +
                "\t\t strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc')  * 1000 <=  TIMESTUMP\n" +
                "                and\n" +
                "                TIMESTUMP <   strftime( '%s',date(new." + Contract.TIMESTUMP.name() + " /1000, 'unixepoch', 'localtime'),'utc','+1 day')  * 1000);\n" +
                "END;\n";

        return res;
    }

    /**
     * Base provider URI plus PATH. Every builder here starts from it, so all requests target the
     * same provider path.
     */
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * Returns whole rows with TIMESTUMP from _start inclusive to _end exclusive, newest first. The
     * column name comes from ActivityContract.Contract, but enum name() yields TIMESTUMP there
     * too, so it matches this table's column. The bounds are concatenated as long literals, so
     * only digits and a minus sign can enter the SQL.
     */
    public static Uri getActivForDay(long _start, long _end) {

        String selectString = "SELECT * FROM " + PATH + " WHERE (( " +
                ActivityContract.Contract.TIMESTUMP.name() + " < " + _end + " ) AND ( " + _start + " <= " +
                        ActivityContract.Contract.TIMESTUMP.name() + " ) )  " +
                        "ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    public static Uri getSteps(long start, long stop) {
        ProviderRequestObject object = new ProviderRequestObject(ActivityContractByDays.PATH);
        // STEPS, CALORIES and DISTANCE are each given together with "sum" rather than requested as
        // plain columns.
        object.addMember(new Member(ActivityContractByDays.Contract.STEPS.name(), "sum")
                , new Member(ActivityContractByDays.Contract.CALORIES.name(), "sum")
                , new Member(ActivityContractByDays.Contract.DISTANCE.name(), "sum"));
        // The first condition keeps TIMESTUMP below stop. The second passes start first and the
        // column second, the reverse of the first condition's operand order, so that it reads
        // start at or before TIMESTUMP.
        WhereObjectAnd where = new WhereObjectAnd(
                new WhereObjectLess(
                        ActivityContractByDays.Contract.TIMESTUMP.name(),
                        String.valueOf(stop)
                ),
                new WhereObjectLessEqual(String.valueOf(start),
                        ActivityContractByDays.Contract.TIMESTUMP.name()
                )
        );
        object.setWhere(where);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", object.toString()).build();
    }

    /**
     * Limits rows to TIMESTUMP between _start and _end with both ends included, unlike the other
     * interval builders, so a row stamped exactly _end is returned. CALORIES comes back under the
     * alias STEPS_CALORIES.
     */
    public static Uri getStepsDetailedActivStatisticByInterval(long _start, long _end) {

        String selectString = "SELECT " + ActivityContractByDays.Contract.STEPS.name() + "," + ActivityContractByDays.Contract.CALORIES.name() + " as " + "STEPS_CALORIES ," + ActivityContractByDays.Contract.DISTANCE.name()
                + "," + ActivityContractByDays.Contract.RUN.name() + "," + ActivityContractByDays.Contract.JUMPS.name()
                + ", " + ActivityContractByDays.Contract.TIMESTUMP.name()
                + " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start
                + " AND " +
                Contract.TIMESTUMP.name()
                + " <= " + _end + ")"
                + " ORDER BY " +
                Contract.TIMESTUMP.name()
                + " DESC";


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Reads six columns from all rows, newest first, with CALORIES renamed STEPS_CALORIES and
     * CHANGED left out.
     */
    public static Uri getStepsDetailedActivStatistic() {

        String selectString = "SELECT " + ActivityContractByDays.Contract.STEPS.name() + "," + ActivityContractByDays.Contract.CALORIES.name() + " as " + "STEPS_CALORIES ," + ActivityContractByDays.Contract.DISTANCE.name()
                + "," + ActivityContractByDays.Contract.RUN.name() + "," + ActivityContractByDays.Contract.JUMPS.name()
                + ", " + ActivityContractByDays.Contract.TIMESTUMP.name()
                + " FROM " + ActivityContractByDays.PATH + " ORDER BY " + ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns CALORIES as STEPS_CALORIES for TIMESTUMP from _start inclusive to _end exclusive.
     * The Date column converts TIMESTUMP to local time and straight back with 'utc', then to epoch
     * seconds times 1000, so it equals TIMESTUMP cut to whole seconds, e.g. 1,500 ms gives 1 s and
     * then 1,000.
     */
    public static Uri getStepsCaloriesStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getStepsCaloriesStatistics: " + PATH);
        String selectString = "SELECT " + ActivityContractByDays.Contract.CALORIES.name() + " as " + "STEPS_CALORIES," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + " 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start
                + " AND " +
                Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                Contract.TIMESTUMP.name()
                + " DESC";


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Unlike the interval variant, Date here is the local calendar date as YYYY-MM-DD text, not
     * milliseconds, and every row is returned, newest first.
     */
    public static Uri getStepsCaloriesStatistics() {
        Log.d(TAG, "getStepsCaloriesStatistics: " + PATH);
        String selectString = "SELECT " + ActivityContractByDays.Contract.CALORIES.name() + " as " + "STEPS_CALORIES," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns STEPS as Steps for every row, with Date as local date text, newest first.
     */
    public static Uri getStepsStatistics() {
        Log.d(TAG, "getStepsStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.STEPS.name() + " as " + "Steps," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns STEPS as Steps from _start inclusive to _end exclusive, with Date in milliseconds as
     * in getStepsCaloriesStatisticsByInterval.
     */
    public static Uri getStepsStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getStepsStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.STEPS.name() + " as " + "Steps," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + "'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns JUMPS as Jumps for every row, with Date as local date text.
     */
    public static Uri getJumpsStatistics() {
        Log.d(TAG, "getJumpsStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.JUMPS.name() + " as " + "Jumps," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns JUMPS from _start inclusive to _end exclusive, with Date in milliseconds.
     */
    public static Uri getJumpsStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getJumpsStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.JUMPS.name() + " as " + "Jumps," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + " 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns RUN as Run from _start inclusive to _end exclusive, with Date in milliseconds.
     */
    public static Uri getRunStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getRunStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.RUN.name() + " as " + "Run," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + " 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns RUN for every row, with Date as local date text.
     */
    public static Uri getRunStatistics() {
        Log.d(TAG, "getRunStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.RUN.name() + " as " + "Run," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Walking is derived per row as STEPS minus JUMPS minus RUN, e.g. 8000 steps, 500 jumps and
     * 1500 run give 6000. If any of the three is NULL, the difference is NULL.
     */
    public static Uri getWalkingStatistics() {
        Log.d(TAG, "getWalkingStatistics: ");
        String selectString = "SELECT (" + ActivityContractByDays.Contract.STEPS.name() + "-" + ActivityContractByDays.Contract.JUMPS.name() + "-" + ActivityContractByDays.Contract.RUN.name() + ") as " + "Walking," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Applies the same Walking difference from _start inclusive to _end exclusive, with Date in
     * milliseconds rather than text.
     */
    public static Uri getWalkingStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getWalkingStatistics: ");
        String selectString = "SELECT (" + ActivityContractByDays.Contract.STEPS.name() + "-" + ActivityContractByDays.Contract.JUMPS.name() + "-" + ActivityContractByDays.Contract.RUN.name() + ") as " + "Walking," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + "'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns DISTANCE as Distance over all rows, with Date as local date text, newest first.
     */
    public static Uri getDistanceStatistics() {
        Log.d(TAG, "getDistanceStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.DISTANCE.name() + " as " + "Distance," +
                " date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns DISTANCE from _start inclusive to _end exclusive, with Date in milliseconds.
     */
    public static Uri getDistanceStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getDistanceStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.DISTANCE.name() + " as " + "Distance," +
                " strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + " 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Matches TIMESTUMP exactly, so _startDay must equal the local-midnight milliseconds the
     * triggers store. Any other instant within the day returns no row, while several rows stamped
     * with that midnight all come back.
     */
    public static Uri getDistanceByDate(long _startDay) {
        Log.d(TAG, "getDistanceStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.DISTANCE.name() + " FROM " + PATH + " WHERE " + ActivityContractByDays.Contract.TIMESTUMP.name() + " = " + String.valueOf(_startDay);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Looks up STEPS by exact match, with the same requirement on _startDay as getDistanceByDate.
     */
    public static Uri getStepsByDate(long _startDay) {
        Log.d(TAG, "getStepsStatistics: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.STEPS.name() + " FROM " + PATH + " WHERE " + ActivityContractByDays.Contract.TIMESTUMP.name() + " = " + String.valueOf(_startDay);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Returns CALORIES under the alias BURNED_CALORIES from _start inclusive to _end exclusive,
     * with Date in milliseconds. This is the same column other builders call STEPS_CALORIES.
     */
    public static Uri getBurnedCaloriesStatisticsByInterval(long _start, long _end) {
        Log.d(TAG, "getBurnedCaloriesStatisticsByInterval: ");

        String selectString = "SELECT " + ActivityContractByDays.Contract.CALORIES.name() + " as " + "BURNED_CALORIES" +
                ", strftime( '%s'," + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime', 'utc')*1000 as " + " 'Date'" +
                " FROM " + ActivityContractByDays.PATH + " WHERE (" +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " >= " + _start + " AND " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " < " + _end + ")"
                + " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * BURNED_CALORIES here is CALORIES as stored, e.g. 350 stays 350.
     * getBurnedCaloriesStatisticsByInterval returns CALORIES as stored.
     */
    public static Uri getBurnedCaloriesStatistics() {
        Log.d(TAG, "getBurnedCaloriesStatistics: ");

        // Date is local date text here but milliseconds in the interval variant, so callers of the
        // two must read different types.
        String selectString = "SELECT " + ActivityContractByDays.Contract.CALORIES.name() + " as " + "BURNED_CALORIES" +
                ", date(" + ActivityContractByDays.Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') as " + "'Date'" +
                " FROM " + ActivityContractByDays.PATH +
                " ORDER BY " +
                ActivityContractByDays.Contract.TIMESTUMP.name()
                + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Looks up CALORIES by exact match, which needs the stored local-midnight value as _startDay.
     */
    public static Uri getBurnedCaloriesByDate(long _startDay) {
        Log.d(TAG, "getBurnedCaloriesByDate: ");
        String selectString = "SELECT " + ActivityContractByDays.Contract.CALORIES.name() + " FROM " + PATH + " WHERE " + ActivityContractByDays.Contract.TIMESTUMP.name() + " = " + String.valueOf(_startDay);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectString).build();
    }

    /**
     * Passes Contract constants and long bounds directly instead of name strings, selecting the
     * six columns other than CHANGED. No condition on STEPS is added, so days with zero steps come
     * back like any other.
     */
    public static Uri getStatisticStepsWithZeroSteps(long start, long end) {
        ProviderRequestObject object = new ProviderRequestObject(ActivityContractByDays.PATH);
        object.addMember(ActivityContractByDays.Contract.STEPS
                , ActivityContractByDays.Contract.DISTANCE
                , ActivityContractByDays.Contract.TIMESTUMP
                , ActivityContractByDays.Contract.RUN
                , ActivityContractByDays.Contract.JUMPS
                , ActivityContractByDays.Contract.CALORIES);
        // Keeps TIMESTUMP from start inclusive to end exclusive, the same half-open range as most
        // interval builders.
        WhereObjectAnd where = new WhereObjectAnd(
                new WhereObjectLess(
                        ActivityContractByDays.Contract.TIMESTUMP,
                        end
                ),
                new WhereObjectMoreEqual(
                        ActivityContractByDays.Contract.TIMESTUMP,
                        start
                )
        );
        object.setWhere(where);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", object.toString()).build();
    }
}
