/*
 * Builds content URIs and SQL text for the ActivityContract table of activity records, each row
 * holding steps, calories, distance, run, jumps, sleep data and a millisecond TIMESTUMP. Most
 * methods assemble a raw SQL string, either by hand or through ProviderRequestObject, and return
 * getContentURI() with that string attached as the KEY_RAW query parameter. The String-returning
 * ...Query variants expose the same text without the URI. Interval queries mostly keep from
 * inclusive and to exclusive on TIMESTUMP, so adjacent intervals never share a row. Some queries
 * also read the MyFoodContract or ActivityContractBV2 tables and merge their rows with this
 * table's. All methods are static and hold no state of their own.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLess;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMoreEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectNotEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.Member;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

import java.util.Calendar;

public class ActivityContract extends ValsaRexLifeContract {

    /**
     * Log tag for the debug output of the statistics queries.
     */
    private static final String TAG = "ActivityContract";
    /**
     * Serves both as the URI path segment and as the table name in every query's FROM clause, so
     * changing it moves both.
     */
    public static final String PATH = "ActivityContract";


    /**
     * Appends one more segment under the table URI; for example buildUri("x") yields the base
     * content URI followed by /ActivityContract/x.
     */
    public static Uri buildUri(String path) {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();

    }

    /**
     * Constant names are the table's column names: queries use name() for the bare column, so
     * renaming a constant renames the column every query asks for.
     */
    public enum Contract {
        STEPS,
        CALORIES,
        DISTANCE,
        RUN,
        JUMPS,
        SLEEP,
        TIMESTUMP,
        CHANGED,
        SLEEP_IN_MINS,
        SLEEP_ACTIVE_IN_MINS,
        SLEEP_LIGHT_IN_MINS,
        SLEEP_DEEP_IN_MINS;

        /**
         * Qualifies the column with the table name, e.g. STEPS gives ActivityContract.STEPS; used
         * where a query also reads another table.
         */
        public String fullName() {
            return PATH + "." + name();
        }
    }

    /**
     * Passes the table name, all Contract constants in declaration order and TIMESTUMP's name to
     * the inherited createUrl, so adding a constant changes what it receives.
     */
    public static String createUrl() {
        return createUrl(ActivityContract.PATH, Contract.values(), Contract.TIMESTUMP.name());

    }

    // Each space-separated token is a hex value.
    public static Integer[] parseSleepStr(String sleep) {

        // Splits on single spaces, so an empty string or two adjacent spaces yields an empty
        // token, and Integer.decode("0x") then throws NumberFormatException; a null argument
        // throws NullPointerException.
        String[] sleepArrStr = sleep.split(" ");
        Integer[] sleepArrInt = new Integer[sleepArrStr.length];
        int i = 0;

        for (String sleepStr : sleepArrStr) {
            // Prefixing 0x makes decode read the token as hex, e.g. "1f" becomes 31 and "a"
            // becomes 10; a token above 7fffffff throws because decode returns an int.
            sleepArrInt[i] = Integer.decode("0x" + sleepStr);
            i++;
        }

        return sleepArrInt;

    }

    /**
     * Returns plain SQL, not a URI, that sums CALORIES per sleep-day, counting days back from
     * today's sleep start time.
     */
    public static String getSleepDailyRegime(long fromCal, long toCal, int sleepStartTime) {

        // Calendar.getInstance uses the default time zone and the current date, so the anchor
        // moves with the day the query is built.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.MILLISECOND, 0);
        // sleepStartTime is minutes after midnight: 1320 gives hour 22 and minute 0.
        calendar.set(Calendar.HOUR_OF_DAY, sleepStartTime / 60);
        calendar.set(Calendar.MINUTE, sleepStartTime % 60);


        // Groups by whole days between the anchor and each record. Both operands are integers, so
        // SQLite divides without a fraction: 10,800,000 ms (3 h) before the anchor gives 0 and
        // 90,000,000 ms (25 h) gives 1. The day index column has no alias. fromCal is inclusive
        // and toCal exclusive.
        String query = "SELECT SUM(" + Contract.CALORIES.name() + ") as STEPS_CALORIES,   ("
                + calendar.getTimeInMillis() + " - " + Contract.TIMESTUMP.name() + " )  / 86400000"
                + " FROM " + PATH
                + " WHERE " + Contract.TIMESTUMP.name() + "<" + toCal
                + " AND " + fromCal + "<=" + Contract.TIMESTUMP.name()
                + " GROUP BY (" + calendar.getTimeInMillis() + " - " + Contract.TIMESTUMP.name() + " )  / 86400000";
        return query;

    }

    /**
     * Finds the newest TIMESTUMP of any row that has steps or sleep data; MAX over no matching
     * rows still returns one row, with lastTime NULL.
     */
    private static final String get_last_fill_line = "SELECT max(" + Contract.TIMESTUMP.name() + " )  as lastTime "
            + "FROM " + PATH
            + " WHERE " + Contract.STEPS.name() + "> 0"
            + " OR " + Contract.SLEEP.name() + " is not null ";

    /**
     * Only wraps the fixed query; no interval applies.
     */
    public static Uri getLastFillLineTime() {
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",
                get_last_fill_line).build();
    }


    // $start$ and $end$ are replaced with the interval bounds before use
    private static final String get_detailed_steps = "SELECT " + Contract.STEPS.fullName()
            + "," + Contract.CALORIES.fullName()
            + "," + Contract.DISTANCE.fullName()
            + "," + Contract.TIMESTUMP.fullName() + ", 0"
            + " FROM " + PATH
            + " WHERE " + Contract.TIMESTUMP.fullName() + "<$end$"
            + " AND $start$<=" + Contract.TIMESTUMP.fullName()
            + " AND " + Contract.STEPS.fullName() + "<>0"
            + " UNION "
            + "SELECT 0,0,0,"
            + MyFoodContract.Contract.DATE.fullName()
            + ","
            + MyFoodContract.Contract.CALC_CALORIES.fullName()
            + " FROM " + MyFoodContract.PATH
            + " WHERE " + MyFoodContract.Contract.DATE.fullName() + "<$end$"
            + " AND $start$<=" + MyFoodContract.Contract.DATE.fullName()
            + " AND " + MyFoodContract.Contract.IS_ACTIVE.fullName() + " = 1 "
            + " ORDER BY " + Contract.TIMESTUMP.fullName() + " ASC";


    /**
     * String.replace swaps every occurrence, so both placeholders in each half of the union get
     * the bounds; from stays inclusive and to exclusive on both tables.
     */
    public static Uri getDetailedCalories(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter(
                        "KEY_RAW",
                        get_detailed_steps
                                .replace("$start$", "" + from)
                                .replace("$end$", "" + to))
                .build();
    }

    /**
     * Only rows with sleep data, oldest first, over the same half-open interval as the other
     * detailed queries.
     */
    private static final String get_detailed_sleep = "SELECT " + Contract.SLEEP.name()
            + "," + Contract.TIMESTUMP.name()
            + " FROM " + PATH
            + " WHERE " + Contract.TIMESTUMP.name() + "<$end$"
            + " AND $start$<=" + Contract.TIMESTUMP.name()
            + " AND " + Contract.SLEEP.name() + " is not null"
            + " ORDER BY " + Contract.TIMESTUMP.name() + " ASC";

    /**
     * Fills the sleep template the same way getDetailedCalories fills the steps one.
     */
    public static Uri getDetailedSleep(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter(
                        "KEY_RAW",
                        get_detailed_sleep
                                .replace("$start$", "" + from)
                                .replace("$end$", "" + to))
                .build();
    }

    /**
     * Returns rows with a STEPS value, oldest first, including the run and jump columns that the
     * detailed steps query leaves out.
     */
    public static Uri getDailyReportFloat(long from, long to) {


        String query = "SELECT " + Contract.STEPS.name()
                + "," + Contract.CALORIES.name()
                + "," + Contract.DISTANCE.name()
                + "," + Contract.RUN.name()
                + "," + Contract.JUMPS.name()
                + "," + Contract.TIMESTUMP.name()
                + " FROM " + PATH
                + " WHERE " + Contract.TIMESTUMP.name() + "<$end$"
                + " AND $start$<=" + Contract.TIMESTUMP.name()
                + " AND " + Contract.STEPS.name() + " is not null"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " ASC";

        // Placeholders are filled here like the static templates, though this query is built on
        // each call.
        return getContentURI()
                .buildUpon()
                .appendQueryParameter(
                        "KEY_RAW",
                        query.replace("$start$", "" + from)
                                .replace("$end$", "" + to))
                .build();
    }

    /**
     * Like getDailyReportFloat but for sleep rows, adding each row's SLEEP_IN_MINS.
     */
    public static Uri getDailyReportSleep(long from, long to) {

        String query = "SELECT " + Contract.SLEEP.name()
                + "," + Contract.SLEEP_IN_MINS.name()
                + "," + Contract.TIMESTUMP.name()
                + " FROM " + PATH
                + " WHERE " + Contract.TIMESTUMP.name() + "<$end$"
                + " AND $start$<=" + Contract.TIMESTUMP.name()
                + " AND " + Contract.SLEEP.name() + " is not null"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " ASC";

        return getContentURI()
                .buildUpon()
                .appendQueryParameter(
                        "KEY_RAW",
                        query.replace("$start$", "" + from)
                                .replace("$end$", "" + to))
                .build();
    }

    //for statistic screen------------------------

    public static Uri getStepsStatistics() {
        Log.d(TAG, "getStepsStatistics: ");
        // date(TIMESTUMP/1000, 'unixepoch', 'localtime') turns the millisecond timestamp into
        // seconds and then into the device's local calendar day as YYYY-MM-DD, so each result row
        // is one local day. Ordering by TIMESTUMP puts the newest day first, since every row of a
        // group lies within that day.
        String query = "SELECT SUM(" + Contract.STEPS.name() + ") as Steps,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    /**
     * Same per-day shape as getStepsStatistics, summing JUMPS.
     */
    public static Uri getJumpsStatistics() {
        String query = "SELECT SUM(" + Contract.JUMPS.name() + ") as Jumps,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    public static Uri getWalkingStatistics() {
        // Walking per row is STEPS minus JUMPS minus RUN, so 1000 steps with 200 jumps and 300 run
        // counts 500. If any of the three is NULL, that row's difference is NULL and SUM skips it.
        String query = "SELECT SUM(" + Contract.STEPS.name() + "-" + Contract.JUMPS.name() + "-" + Contract.RUN.name() + ") as Walking,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    /**
     * Per local day sum of RUN, newest first.
     */
    public static Uri getRunStatistics() {
        String query = "SELECT SUM(" + Contract.RUN.name() + ") as Run,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    /**
     * Per local day sum of DISTANCE, newest first.
     */
    public static Uri getDistanceStatistics() {
        String query = "SELECT SUM(" + Contract.DISTANCE.name() + ") as Distance,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    public static Uri getSleepStatistics() {

        // The inner query sums SLEEP_IN_MINS per UTC minute and labels each minute shifted back 5
        // hours. The outer query buckets those labels by the day of the label minus 8 more hours,
        // and shows as Date the day of the label plus 24 hours. A record at 03:00 UTC on day D
        // gets Dat 22:00 on D-1, lands in the D-1 bucket (14:00 after the extra shift) and shows
        // Date D.
        String template = "SELECT Sum(Sleep) as Sleep, strftime('%Y-%m-%d', Dat, '+24 hours') as 'Date' FROM "
                + "(SELECT SUM(" + Contract.SLEEP_IN_MINS.name() + ") as Sleep, strftime(\"%Y-%m-%d %H:%M\", "
                + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', '-5 hours') as Dat FROM " + PATH
                + " GROUP BY strftime(\"%Y-%m-%d %H:%M\", " + Contract.TIMESTUMP.name() + "/1000, 'unixepoch')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC)"
                + " GROUP BY strftime('%Y-%m-%d', Dat, '-8 hours') ORDER BY Dat DESC";

        Log.d(TAG, "getSleepStatistics: " + template);

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", template)
                .build();
    }

    /**
     * Returns per-day totals of sleep and its active, light and deep parts from this table and
     * ActivityContractBV2 combined. Both bounds are strict here, so rows exactly at startTime or
     * endTime are left out.
     */
    public static Uri getFullSleepStatisticsByInterval(String gmtOffset, long startTime, long endTime) {

        // gmtOffset is pasted between the timestamp and the closing parenthesis as SQL text, so it
        // must be an arithmetic fragment in milliseconds. For example, "+ 3600000" moves each
        // timestamp one hour before 'localtime' is applied.
        String dateActiv = "DATE((" + Contract.TIMESTUMP.name() + " " + gmtOffset + ") / 1000, 'unixepoch', 'localtime')";
        String dateBV2 = "DATE((" + ActivityContractBV2.Contract.TIMESTUMP.name() + " " + gmtOffset + ") / 1000, 'unixepoch', 'localtime')";

        // UNION ALL keeps both tables' per-day rows even when they are equal, and the outer GROUP
        // BY DATE adds them, so a day present in both tables yields one row with the combined
        // total. DATE is YYYY-MM-DD text, which sorts in date order, so DESC puts the newest day
        // first.
        String query =
                "SELECT Sum(SLEEP) as SLEEP, DATE as DATE, Sum(SLEEP_ACTIVE) as SLEEP_ACTIVE, Sum(SLEEP_LIGHT) as SLEEP_LIGHT, Sum(SLEEP_DEEP) as SLEEP_DEEP FROM " +
                        "(SELECT Sum(" + Contract.SLEEP_IN_MINS.name() + ") as SLEEP, " + dateActiv + " as DATE, " +
                        "Sum(" + Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as SLEEP_ACTIVE, " +
                        "Sum(" + Contract.SLEEP_LIGHT_IN_MINS.name() + ") as SLEEP_LIGHT, " +
                        "Sum(" + Contract.SLEEP_DEEP_IN_MINS.name() + ") as SLEEP_DEEP " +
                        "FROM " + PATH +
                        " WHERE " + Contract.TIMESTUMP.name() + " > " + startTime + " AND " + Contract.TIMESTUMP.name() + " < " + endTime +
                        " GROUP BY " + dateActiv + " UNION ALL SELECT Sum(" + Contract.SLEEP_IN_MINS.name() + ") as SLEEP, " +
                        dateBV2 + " as DATE, Sum(" + Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as SLEEP_ACTIVE, " +
                        "Sum(" + Contract.SLEEP_LIGHT_IN_MINS.name() + ") as SLEEP_LIGHT, " +
                        "Sum(" + Contract.SLEEP_DEEP_IN_MINS.name() + ") as SLEEP_DEEP " +
                        "FROM " + ActivityContractBV2.PATH +
                        " WHERE " + Contract.TIMESTUMP.name() + " > " + startTime + " AND " + Contract.TIMESTUMP.name() + " < " + endTime +
                        " GROUP BY " + dateBV2 + ")"+
                        " GROUP BY DATE ORDER BY DATE DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }

    /**
     * Same two-table merge and gmtOffset handling as getFullSleepStatisticsByInterval, but over
     * all rows and with total sleep only.
     */
    public static Uri getFullSleepStatistics(String gmtOffset) {

        String dateActiv = "DATE((" + Contract.TIMESTUMP.name() + " " + gmtOffset + ") / 1000, 'unixepoch', 'localtime')";
        String dateBV2 = "DATE((" + ActivityContractBV2.Contract.TIMESTUMP.name() + " " + gmtOffset + ") / 1000, 'unixepoch', 'localtime')";

        String query =
                "SELECT Sum(SLEEP) as SLEEP, DATE as DATE FROM " +
                        "(SELECT Sum(" + Contract.SLEEP_IN_MINS.name() + ") as SLEEP, " + dateActiv + " as DATE FROM " + PATH +
                        " GROUP BY " + dateActiv + " UNION ALL SELECT Sum(" + ActivityContractBV2.Contract.SLEEP_IN_MINS.name() + ") as SLEEP, " +
                        dateBV2 + " as DATE FROM " + ActivityContractBV2.PATH + " GROUP BY " + dateBV2 + ")"
                        + " GROUP BY DATE ORDER BY DATE DESC";

        Log.d(TAG, "getSleepStatistics: " + query);

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }

    /**
     * Per local day sum of CALORIES under the alias STEPS_CALORIES; getBurnedCaloriesStatistics
     * runs the same sum and differs only in the alias.
     */
    public static Uri getStepsCaloriesStatistics() {

        String query = "SELECT SUM(" + Contract.CALORIES.name() + ") as STEPS_CALORIES,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }

    public static Uri getBurnedCaloriesStatistics() {

        String query = "SELECT SUM(" + Contract.CALORIES.name() + ") as BURNED_CALORIES,"
                + " date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime') " + "as 'Date'"
                + " FROM " + PATH
                + " GROUP BY date(" + Contract.TIMESTUMP.name() + "/1000, 'unixepoch', 'localtime')"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }




    //for statistic screen end------------------------

    //for_daily_grap and_report

    public static Uri getSteps(long from, long to) {

        // Builds the query through ProviderRequestObject rather than concatenation, asking for
        // sums of steps, calories and distance; ret.toString() is the SQL sent as KEY_RAW.
        ProviderRequestObject ret = new ProviderRequestObject(ActivityContract.PATH);
        ret.addMember(
                new Member(Contract.STEPS.name(), "sum"),
                new Member(Contract.CALORIES.name(), "sum"),
                new Member(Contract.DISTANCE.name(), "sum"));
        // The literal from is passed first to WhereObjectLessEqual, matching the from <= TIMESTUMP
        // order the hand-written queries use, with to as the exclusive bound.
        ret.setWhere(
                new WhereObjectAnd(
                        new WhereObjectLess(Contract.TIMESTUMP.name(), String.valueOf(to)),
                        new WhereObjectLessEqual(String.valueOf(from), Contract.TIMESTUMP.name())));

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", ret.toString())
                .build();
    }

    public static Uri getSleep(long from, long to) {
        ProviderRequestObject ret = new ProviderRequestObject(ActivityContract.PATH);
        // Passes 15 * count as the aggregate text for SLEEP, the same 15-per-row scale
        // getMovementTimeInMinsQuery uses for step rows.
        ret.addMember(
                new Member(Contract.SLEEP.name(), "15 * count"));
        ret.setWhere(
                new WhereObjectAnd(
                        new WhereObjectLess(Contract.TIMESTUMP.name(), String.valueOf(to)),
                        new WhereObjectLessEqual(String.valueOf(from), Contract.TIMESTUMP.name())));

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", ret.toString())
                .build();
    }


//for_daily_grap and_report

    public static Uri getProviderRequestObject() {
        // Selects every column of rows whose CHANGED is at or after the last server sync value
        // kept in ValsaRexLifePreferences. The preference is read on each call, so the result
        // depends on when that value was last stored.
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(ActivityContract.PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectMoreEqual(Contract.CHANGED.name(), ValsaRexLifePreferences.getLastSyncServer()));

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * Returns raw rows with non-zero STEPS, from inclusive and to exclusive;
     * getStatisticStepsWithZeroSteps is the same query without the STEPS filter.
     */
    public static Uri getStatisticSteps(long from, long to) {
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(ActivityContract.PATH);
        providerRequestObject.addMember(
                Contract.STEPS,
                Contract.DISTANCE,
                Contract.TIMESTUMP,
                Contract.RUN,
                Contract.JUMPS,
                Contract.CALORIES);
        providerRequestObject.setWhere(new WhereObjectAnd(
                new WhereObjectAnd(
                        new WhereObjectLess(Contract.TIMESTUMP, to),
                        new WhereObjectMoreEqual(Contract.TIMESTUMP, from)),
                new WhereObjectNotEqual(Contract.STEPS, 0)
        ));

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    public static Uri getStatisticStepsWithZeroSteps(long from, long to) {
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(ActivityContract.PATH);
        providerRequestObject.addMember(
                Contract.STEPS,
                Contract.DISTANCE,
                Contract.TIMESTUMP,
                Contract.RUN,
                Contract.JUMPS,
                Contract.CALORIES);
        providerRequestObject.setWhere(
                new WhereObjectAnd(
                        new WhereObjectLess(Contract.TIMESTUMP, to),
                        new WhereObjectMoreEqual(Contract.TIMESTUMP, from)
                )
        );


        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * Wraps getSumAllMetricForIntervalQuery, so the provider URI and the plain SQL carry the same
     * text.
     */
    public static Uri getSumAllMetricForInterval(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", getSumAllMetricForIntervalQuery(from, to))
                .build();
    }

    @NonNull
    public static String getSumAllMetricForIntervalQuery(long from, long to) {
        // An aggregate with no GROUP BY returns exactly one row, even for an empty interval, where
        // each SUM is NULL. The row has one column per Contract constant, named the same, so it
        // can be read like a stored record. SLEEP is a constant instead of a sum, and TIMESTUMP
        // and CHANGED both take from.
        String ret = "SELECT  "
                + " sum (" + Contract.STEPS.name() + ") as  " + Contract.STEPS.name() + " , "
                + " sum (" + Contract.CALORIES.name() + ") as  " + Contract.CALORIES.name() + " , "
                + " sum (" + Contract.DISTANCE.name() + ") as  " + Contract.DISTANCE.name() + " , "
                + " sum (" + Contract.RUN.name() + ") as  " + Contract.RUN.name() + " , "
                + " sum (" + Contract.JUMPS.name() + ") as  " + Contract.JUMPS.name() + " , "

                + " \"\"  as  " + Contract.SLEEP.name() + " , "
                + from + "  as  " + Contract.TIMESTUMP.name() + " , "
                + from + "  as  " + Contract.CHANGED.name() + " , "
                + " sum (" + Contract.SLEEP_IN_MINS.name() + ") as  " + Contract.SLEEP_IN_MINS.name() + " , "
                + " sum (" + Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as  " + Contract.SLEEP_ACTIVE_IN_MINS.name() + " , "
                + " sum (" + Contract.SLEEP_LIGHT_IN_MINS.name() + ") as  " + Contract.SLEEP_LIGHT_IN_MINS.name() + " , "
                + " sum (" + Contract.SLEEP_DEEP_IN_MINS.name() + ") as  " + Contract.SLEEP_DEEP_IN_MINS.name() + " "
                + "FROM " + ActivityContract.PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + "))";
        return ret;
    }

    public static Uri getAllMetricFor15min(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", getAllMetricFor15minQuery(from, to))
                .build();
    }

    @NonNull
    public static String getAllMetricFor15minQuery(long from, long to) {
        // Returns every column of each row in the interval, newest first.
        String query = "SELECT * "
                + "FROM " + PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + "))"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return query;
    }

    /**
     * until is passed on as the exclusive upper bound to.
     */
    public static Uri getMovementTimeInMins(long from, long until) {
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW"
                , getMovementTimeInMinsQuery(from, until)).build();
    }

    // Each row with steps counts as one 15-minute interval of movement.
    @NonNull
    public static String getMovementTimeInMinsQuery(long from, long to) {
        // For example, 8 rows with steps in the interval give 120. count ignores NULL, and the
        // WHERE already drops zero or negative steps, so only moving rows count.
        String ret = "SELECT count(" + Contract.STEPS.name() + ") * 15 as TIME_MOVEMENT "
                + "  FROM " + ActivityContract.PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + ") and ("
                + Contract.STEPS.name() + " > 0  ))";
        return ret;
    }

    public static Uri getSleepFor15min(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", getSleepFor15minQuery(from, to))
                .build();
    }

    @NonNull
    public static String getSleepFor15minQuery(long from, long to) {
        // Selects rows with sleep data. Together with getActivFor15minQuery, which takes the rows
        // where SLEEP is null, it covers every row of the interval exactly once.
        String query = "SELECT * "
                + "FROM " + PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + ") AND ("
                + Contract.SLEEP.name()+" is not null" + " ))"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return query;
    }

    public static Uri getActivFor15min(long from, long to) {

        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", getActivFor15minQuery(from, to))
                .build();
    }

    @NonNull
    public static String getActivFor15minQuery(long from, long to) {
        String query = "SELECT * "
                + "FROM " + PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + ") AND ("
                + Contract.SLEEP.name()+" is  null" + " ))"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return query;
    }

    public static Uri getSleepInMinutes(long from, long to) {
        // The sum column has no alias, so callers read it by position; it is NULL when no row
        // falls in the interval.
        String query = "SELECT SUM(" + Contract.SLEEP_IN_MINS.name() + ") "
                + "FROM " + PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<" + to + ") AND ("
                + from + " <= " + Contract.TIMESTUMP.name() + "))";



        return getContentURI()
                .buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }


    public static Uri getBurnedCaloriesForTime(long from, long to) {

        // Unlike the other interval queries, this one excludes from and includes to. It has no
        // ORDER BY, so row order is left to SQLite.
        String query = "SELECT " + Contract.CALORIES.name()
                + " , " + Contract.TIMESTUMP.name() + "  FROM " + PATH + " "
                + "WHERE (("
                + Contract.TIMESTUMP.name() + "<=" + to + ") AND ("
                + from + " < " + Contract.TIMESTUMP.name() + "))";


        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", query)
                .build();
    }
}
