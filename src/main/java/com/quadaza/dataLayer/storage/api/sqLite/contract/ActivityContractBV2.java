/*
 * Builds SQLite query text for the activity table named by PATH and wraps each query in a content
 * URI. Every query method attaches its SQL as the KEY_RAW query parameter on getContentURI(), and
 * column names come from the Contract enum, whose constant names are the table's columns. Time
 * filters work on TIMESTUMP in epoch milliseconds, most as a half-open window [start, end). The
 * daily reports group rows into ten-minute buckets and match a local-midnight day value. Numbers
 * are concatenated straight into the SQL text, and the $name$ templates are filled by plain string
 * replacement.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class ActivityContractBV2 extends ValsaRexLifeContract {
    private static final String TAG = "DayDetailedActivityCont";
    public static final String PATH = "ActivityContractBV2";

    /**
     * Each constant's name() is used verbatim as a column name in the SQL below, so renaming a
     * constant renames the column every query reads. The declaration order is the order handed to
     * createUrl.
     */
    public enum Contract {
        CHANGED,
        TIMESTUMP,
        CALORIES,
        STEPS,
        WALK,
        RUN,
        JUMPS,
        DISTANCE,
        IS_SLEEP,
        SLEEP,
        SLEEP_IN_MINS,
        SLEEP_ACTIVE_IN_MINS,
        SLEEP_LIGHT_IN_MINS,
        SLEEP_DEEP_IN_MINS;


        /**
         * Qualifies the column with the table name, giving for example ActivityContractBV2.STEPS
         * for STEPS.
         */
        public String fullName() {
            return PATH + "." + this.name();
        }
    }

    public static String createUrl() {
        // Passes every column in declaration order and names TIMESTUMP as the extra argument; what
        // createUrl does with them is decided by the parent contract.
        return createUrl(PATH, Contract.values(), Contract.TIMESTUMP.name());
    }

    public static Uri getContentURI() {
        // Base URI of the parent contract with PATH appended as one more path segment; every URI
        // built below starts from this one.
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri getSumAllMetricForInterval(long start, long end) {
        // The SQL text is attached as the KEY_RAW query parameter; Uri.Builder percent-encodes it,
        // so quotes and spaces in the query survive in the URI.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getSumAllMetricForIntervalQuery(start, end)).build();
    }

    @NonNull
    public static String getSumAllMetricForIntervalQuery(long start, long end) {
        // Collapses the window [start, end) into one row whose column names match the table's.
        // Metrics are summed, IS_SLEEP is fixed at 1, and both TIMESTUMP and CHANGED report start
        // rather than any row's value. With no rows in the window, SQLite still returns one row,
        // with NULL sums.
        return "SELECT   sum (" + Contract.STEPS.name() + ") as  " + Contract.STEPS.name() + " , " +
                " sum (" + Contract.CALORIES.name() + ") as  " + Contract.CALORIES.name() + " , " +
                " sum (" + Contract.DISTANCE.name() + ") as  " + Contract.DISTANCE.name() + " , " +
                " sum (" + Contract.RUN.name() + ") as  " + Contract.RUN.name() + " , " +
                " sum (" + Contract.JUMPS.name() + ") as  " + Contract.JUMPS.name() + " , " +
                " sum (" + Contract.WALK.name() + ") as  " + Contract.WALK.name() + " , " +
                " \"\"  as  " + Contract.SLEEP.name() + " , " +
                " 1  as  " + Contract.IS_SLEEP.name() + " , " +
                "" + start + "  as  " + Contract.TIMESTUMP.name() + " , " +
                "" + start + "  as  " + Contract.CHANGED.name() + " , " +
                " sum (" + Contract.SLEEP_IN_MINS.name() + ") as  " + Contract.SLEEP_IN_MINS.name() + " , " +
                " sum (" + Contract.SLEEP_ACTIVE_IN_MINS.name() + ") as  " + Contract.SLEEP_ACTIVE_IN_MINS.name() + " , " +
                " sum (" + Contract.SLEEP_LIGHT_IN_MINS.name() + ") as  " + Contract.SLEEP_LIGHT_IN_MINS.name() + " , " +
                " sum (" + Contract.SLEEP_DEEP_IN_MINS.name() + ") as  " + Contract.SLEEP_DEEP_IN_MINS.name() +
                " FROM " + PATH +
                " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end
                + ") AND (" + start + " <= " + Contract.TIMESTUMP.name() + "))";
    }
    public static Uri getDivideMetricsForTypeSteps(long start, long end, Contract contract) {
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getDivideMetricsForTypeStepsQuery(start, end, contract)).build();
    }

    @NonNull
    public static String getDivideMetricsForTypeStepsQuery(long start, long end,Contract contract) {
        // Only rows in [start, end) where the chosen column is above zero are summed, and TIME is
        // the number of such rows times 2; for example, 15 rows with RUN > 0 give TIME = 30.
        // Because contract is an enum, only the column names declared above can reach the SQL.
        return "SELECT   sum (" + Contract.STEPS.name() + ") as  " + Contract.STEPS.name() + " , " +
                " sum (" + Contract.CALORIES.name() + ") as  " + Contract.CALORIES.name() + " , " +
                " sum (" + Contract.DISTANCE.name() + ") as  " + Contract.DISTANCE.name() + " , " +
                " count (" + Contract.STEPS.name() + ") * 2 as  TIME " +
                "  FROM " + PATH +
                " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end
                + ") AND (" + start + " <= " + Contract.TIMESTUMP.name() + ") and (" +contract.name() +  " > 0  " + "))";
    }

    public static Uri getMovementTimeInMins(long start, long end) {
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getMovementTimeInMinsQuery(start, end)).build();
    }

    @NonNull
    public static String getMovementTimeInMinsQuery(long start, long end) {
        // Counts rows in [start, end) with STEPS above zero and doubles the count, the same
        // formula as TIME above but with the column fixed to STEPS.
        return "SELECT count(" + Contract.STEPS.name() + ") * 2 as TIME_MOVEMENT " +
                "  FROM " + PATH +
                " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end
                + ") AND (" + start + " <= " + Contract.TIMESTUMP.name() + ") and (" +Contract.STEPS.name() +  " > 0  " + "))";
    }



    public static Uri getAllMetricFor2min(long start, long end) {
        // Every column of every row in [start, end), newest first; start is inclusive and end
        // exclusive.
        String KEY_RAW = "SELECT * FROM " + PATH + " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end + ")"
                + " AND (" + start + " <= " + Contract.TIMESTUMP.name() + "))"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }

    public static Uri getActivFor2min(long start, long end) {
        // Same window and newest-first order as getAllMetricFor2min, keeping only rows whose
        // IS_SLEEP equals 0.
        String KEY_RAW = "SELECT * FROM " + PATH + " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end + ")"
                + " AND (" + start + " <= " + Contract.TIMESTUMP.name() + ")"
                + " AND " + " ( 0 =  " + Contract.IS_SLEEP.name() + " )"
                + "  ) ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }

    public static Uri getSleepFor2min(long start, long end) {
        // Mirror of getActivFor2min that keeps rows whose IS_SLEEP equals 1.
        String KEY_RAW = "SELECT * FROM " + PATH + " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end + ")"
                + " AND (" + start + " <= " + Contract.TIMESTUMP.name() + ")"
                + " AND " + " ( 1 =  " + Contract.IS_SLEEP.name() + " )"
                + "  ) ORDER BY " + Contract.TIMESTUMP.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }


    public static Uri getSumCaloriesByPeriod(long start, long end) {
        // A row adds its calories only when both STEPS and CALORIES are above zero. If no row
        // qualifies, the sum comes back as NULL rather than 0.
        String KEY_RAW = "Select  sum(" + Contract.CALORIES.name() + ") as " + Contract.CALORIES.name() + " FRom " + ActivityContractBV2.PATH
                + " Where " + Contract.TIMESTUMP.name() + " >= " + start + " AND " + Contract.TIMESTUMP.name()
                + " < " + end + " AND (" + Contract.STEPS.name() + " > 0  AND " + Contract.CALORIES.name() + " > 0 )";
        return ActivityContractBV2.getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }

    public static Uri getDailyReportSleep(long start, long end) {
        // Written as a template in which $start$ and $end$ are swapped for the numbers below, so
        // the window is [start, end). Only rows with a non-null SLEEP value are returned, oldest
        // first.
        final String key = "SELECT " + Contract.SLEEP.name() + "," + Contract.SLEEP_IN_MINS.name() + "," +
                Contract.TIMESTUMP.name() + "," + Contract.IS_SLEEP.name() +
                " FROM " + PATH +
                " WHERE " + Contract.TIMESTUMP.name() + "<$end$" +
                " AND $start$<=" + Contract.TIMESTUMP.name() +
                " AND " + Contract.SLEEP.name() + " is not null" +
                " ORDER BY " + Contract.TIMESTUMP.name() + " ASC";

        String KEY_RAW = key.replace("$start$", "" + start)
                .replace("$end$", "" + end);

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getDailyReportFor10md(long date) {
        // TIMESTUMP is floored to a ten-minute bucket of 600000 ms and aliased TIMESTUMP2; for
        // example, 1000123456 / 600000 = 1666, and 1666 * 600000 = 999600000. The time column
        // takes the row's local calendar date, turns its midnight back into UTC epoch seconds and
        // multiplies by 1000, so date must be that exact millisecond value for a day to match.
        // WALK is summed under the name STEPS, and rows with a SLEEP value are left out.
        final String key = "Select cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer)*(10*60*1000) as " + Contract.TIMESTUMP.name() + "2, "
                + " sum(" + Contract.WALK.name() + ") as " + Contract.STEPS + "," +
                " sum(" + Contract.RUN.name() + ") as " + Contract.RUN + "," +
                " sum(" + Contract.JUMPS.name() + ") as " + Contract.JUMPS + "," +
                " sum(" + Contract.CALORIES.name() + ") as " + Contract.CALORIES + "," +
                " sum(" + Contract.DISTANCE.name() + ") as " + Contract.DISTANCE + "," +
                " strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time"
                + " FRom " + ActivityContractBV2.PATH
                + " where time == $date$ AND " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by " + Contract.TIMESTUMP.name() + "2;";

        String KEY_RAW = key.replace("$date$", "" + date);

        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getSteps10md(long date) {
        // Same bucketing and day match as getDailyReportFor10md, but the bucket is named time10
        // and only walk, run and jumps are summed. Run and jumps use lowercase aliases, while WALK
        // keeps its column name.
        final String key = "Select cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer)*(10*60*1000) as time10, "
                + " sum(" + Contract.WALK.name() + ") as " + Contract.WALK + ","
                + " sum(" + Contract.RUN.name() + ") as run, "
                + " sum(" + Contract.JUMPS.name() + ") as jumps, "
                + " strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time"
                + " FRom " + ActivityContractBV2.PATH
                + " where time == $date$ AND " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by time10;";
        String KEY_RAW = key.replace("$date$", "" + date);
        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getCaloriesFor10md(long date) {
        // Per-bucket calorie totals for one local day, using the TIMESTUMP2 bucket and the time
        // day key described in getDailyReportFor10md.
        final String key = "Select cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer)*(10*60*1000) as " + Contract.TIMESTUMP.name() + "2 , "
                + " sum(" + Contract.CALORIES.name() + ") as " + Contract.CALORIES.name() + ","
                + " strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time"
                + " FRom " + ActivityContractBV2.PATH
                + " where time == $date$ AND " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by " + Contract.TIMESTUMP.name() + "2;";

        String KEY_RAW = key.replace("$date$", "" + date);

        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getSteps10m() {
        // Spans the whole table with no date filter and groups by both day and bucket. Here time10
        // is the raw bucket index, not multiplied back to milliseconds. The WALK sum has no alias,
        // so readers must find it by position or by SQLite's own name for the expression.
        final String key = "Select strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time, "
                + "cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer) as time10, "
                + " sum(" + Contract.WALK.name() + "), " +
                " sum(" + Contract.RUN.name() + ") as run, " +
                " sum(" + Contract.JUMPS.name() + ") as jumps" +
                " FRom " + ActivityContractBV2.PATH
                + " WHERE " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by time, time10;";
        String KEY_RAW = key;

        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getActivity10md(long date) {
        // Ten-minute buckets for one day with lowercase aliases steps, calories and distance;
        // steps here is the WALK sum, not the STEPS column.
        final String key = "Select cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer)*(10*60*1000) as time10, "
                + " sum(" + Contract.WALK.name() + ") as steps, "
                + " sum(" + Contract.CALORIES.name() + ") as calories, "
                + " sum(" + Contract.DISTANCE.name() + ") as distance, "
                + " strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time"
                + " FRom " + ActivityContractBV2.PATH + " where time == $date$ and " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by time10;";
        String KEY_RAW = key.replace("$date$", "" + date);

        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getStepsFor10min(long start, long end) {
        // Unlike the day-keyed reports, this one takes an explicit window [start, end) and filters
        // on IS_SLEEP = 0 rather than on SLEEP being null. It then sums every metric per time10
        // bucket expressed in milliseconds.
        String KEY_RAW = "Select cast(" + Contract.TIMESTUMP.name() + "/(10*60*1000) as integer)*(10*60*1000) as time10, "
                + " sum(" + Contract.CALORIES.name() + ") as " + Contract.CALORIES + " ,"
                + " sum(" + Contract.STEPS.name() + ") as " + Contract.STEPS + " ,"
                + " sum(" + Contract.WALK.name() + ") as " + Contract.WALK + " ,"
                + " sum(" + Contract.RUN.name() + ") as " + Contract.RUN + " ,"
                + " sum(" + Contract.JUMPS.name() + ") as " + Contract.JUMPS + " ,"
                + " sum(" + Contract.DISTANCE.name() + ") as " + Contract.DISTANCE
                + " FRom " + ActivityContractBV2.PATH
                + " WHERE ((" + Contract.TIMESTUMP.name() + "<" + end + ")"
                + " AND (" + start + " <= " + Contract.TIMESTUMP.name() + ")"
                + " AND " + " ( 0 =  " + Contract.IS_SLEEP.name() + " )"
                + "  ) Group by time10;";
        return ActivityContractBV2.getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }

    public static Uri getSteps2md(long date) {
        // One row per TIMESTUMP for the given local day. Grouping by TIMESTUMP folds rows sharing
        // a timestamp into one without summing, so SQLite takes the other columns from one of the
        // rows in each group.
        final String key = "Select distinct " + Contract.TIMESTUMP.name() + ", " + Contract.WALK.name() + "," +
                Contract.RUN.name() + "," + Contract.JUMPS.name() + "," +
                Contract.DISTANCE.name() + ", " +
                Contract.CALORIES.name() + "," +
                "  strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time"
                + " FRom " + ActivityContractBV2.PATH
                + " where time == $date$ and " + ActivityContractBV2.Contract.SLEEP.name() + " is null Group by TIMESTUMP;";
        String KEY_RAW = key.replace("$date$", "" + date);
        return ActivityContractBV2.getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getSteps24h() {
        // Daily walk, run and jumps totals over the whole table, one row per local day keyed by
        // the midnight time value, excluding rows with a SLEEP value.
        final String key = "SELECT strftime( '%s',date( TIMESTUMP  / 1000, 'unixepoch', 'localtime'),'utc')*1000  as time, " +
                "SUM(" + Contract.WALK.name() + ") as steps, " +
                "SUM(" + Contract.RUN.name() + ") as run, " +
                "SUM(" + Contract.JUMPS.name() + ") as jumps" +
                " FROM " + PATH +
                " WHERE " + ActivityContractBV2.Contract.SLEEP.name() + " is null GROUP BY time;";
        String KEY_RAW = key;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri getProviderRequestObject(Long lastChanged) {
        // Rows whose CHANGED value is at or after lastChanged, oldest TIMESTUMP first. lastChanged
        // is a boxed Long, so a null turns into the text null, and the comparison CHANGED >= null
        // is never true in SQL.
        final String key = "SELECT * " +
                " FROM " + PATH +
                " WHERE " + Contract.CHANGED.name() + " >= " + lastChanged +
                " ORDER BY " + Contract.TIMESTUMP.name() + " ASC ;";
        String KEY_RAW = key;

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    public static Uri selectDataInPeriod(long provider_client_revision_version, long timestamp) {
        // The first argument fills $dateStart$ and the second fills $dateEnd$. Both bounds are
        // inclusive, unlike the half-open windows above, and sleep columns are not selected.
        final String key = "SELECT " + Contract.CHANGED.name() + "," +
                Contract.TIMESTUMP.name() + "," +
                Contract.CALORIES.name() + "," +
                Contract.WALK.name() + "," +
                Contract.RUN.name() + "," +
                Contract.JUMPS.name() + "," +
                Contract.DISTANCE.name() + "" +
                " FROM " + PATH +
                " WHERE " + Contract.TIMESTUMP.name() + "<=$dateEnd$" +
                " AND " + Contract.TIMESTUMP.name() + ">=$dateStart$"
                + " ORDER BY " + Contract.TIMESTUMP.name() + " ASC;";

        String KEY_RAW = key.replace("$dateStart$", "" + provider_client_revision_version)
                .replace("$dateEnd$", "" + timestamp);

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", KEY_RAW)
                .build();
    }

    /**
     * Computed once when the class loads, since it depends only on constants; it selects the
     * latest TIMESTUMP of any row that has steps or a sleep value. Max over no rows gives NULL in
     * lastTime.
     */
    private static final String get_last_fill_line = "SELECT max(" +
            Contract.TIMESTUMP.name() + " )  as lastTime FROM " +
            PATH +
            " WHERE " + Contract.STEPS.name() + "> 0 " +
            "OR " + Contract.SLEEP.name() + " is not null ";

    public static Uri getLastFillLineTime() {
        return ActivityContractBV2.getContentURI().buildUpon().appendQueryParameter("KEY_RAW", get_last_fill_line).build();
    }

    public static Uri delete(long intervalTime) {
        // Removes rows whose TIMESTUMP is strictly greater than intervalTime, so the row at
        // exactly intervalTime and everything older stay.
        final String key = "delete " +
                " FRom " + PATH
                + " WHERE  " + Contract.TIMESTUMP.name() + " > " + intervalTime;
        String KEY_RAW = key;
        return ActivityContractBV2.getContentURI().buildUpon().appendQueryParameter("KEY_RAW", KEY_RAW).build();
    }

    public static Uri buildUri(String queryString) {
        // Unlike the methods above, the argument becomes an extra path segment after PATH, not a
        // KEY_RAW query parameter; appendPath percent-encodes it.
        return ActivityContractBV2.getContentURI().buildUpon().appendPath(queryString).build();
    }
}
