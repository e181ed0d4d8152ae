/*
 * Builds content-provider URIs that carry SQL text for the blood-pressure table. Each query method
 * assembles a SELECT over the Contract columns and attaches it as the KEY_RAW query parameter of
 * getContentURI(), which is the base URI plus PATH. Range queries either splice the long bounds
 * straight into the text or first write $start$/$end$ markers and replace them afterwards. The
 * statistics and by-day methods group millisecond DATETIME values by local calendar date. Every
 * raw-SQL method keeps only rows with IS_ACTIVE = 1, while getProviderRequestObject filters on
 * CHANGED through ProviderRequestObject instead.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class BloodPressureValuesContract extends ValsaRexLifeContract {
    /**
     * PATH is both the table name in every FROM clause and the URI path segment, so changing it
     * changes both at once.
     */
    public static final String PATH="BloodPressureValuesContract";
    /**
     * Column aliases for the averaged values in the two statistics queries; code reading those
     * cursors must look up these names, not UPPER_LEVEL, LOWER_LEVEL or PULSE.
     */
    public static final String SYSTOLIC_STATISTIC_ALIAS="Systolic";
    public static final String DIASTOLIC_STATISTIC_ALIAS="Diastolic";
    public static final String PULSE_STATISTIC_ALIAS="Pulse";

    /**
     * Column names of the table. Queries use either name() or the constant itself, and both print
     * the same text because toString() is not overridden, so renaming a constant renames the SQL
     * column.
     */
    public enum Contract {

        TIME_ID,
        UPPER_LEVEL,
        LOWER_LEVEL,
        PULSE,
        MOOD,
        DATETIME,
        NOTE,
        IS_ACTIVE,
        IS_MANUALLY,
        CHANGED
    }

    /**
     * Appends one extra path segment after the table's own path segment.
     */
    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }


    /**
     * Hands the base helper the table name, every column in declaration order, and TIME_ID as the
     * third argument; adding a constant to Contract changes what it produces.
     */
    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.TIME_ID.name());
    }

    /**
     * Requests every column, with a condition on CHANGED built by WhereObjectMore against from;
     * the request object's toString() text travels as KEY_RAW, the same channel the raw-SQL
     * methods use.
     */
    public static Uri getProviderRequestObject(long from) {
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addAllMembers();
        q.setWhere(new WhereObjectMore(Contract.CHANGED.name(), from));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();
    }

    /**
     * Every URI in this class is built on this base-plus-PATH URI.
     */
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }


    /**
     * Both bounds are inclusive, and DATETIME is cast to NUMERIC for both the comparison and the
     * ordering. For example, start=1000 and end=2000 keep rows stamped exactly 1000 and exactly
     * 2000.
     */
    public static Uri getBloodPressureEntriesBetween(long start, long end) {
        String query = "SELECT * FROM " + PATH + " WHERE CAST (" + Contract.DATETIME.name() + " as NUMERIC) >= "
                + start + " AND CAST (" + Contract.DATETIME.name() + " as NUMERIC) <= " + end
                + " AND " + Contract.IS_ACTIVE.name() + " = 1 ORDER BY CAST" +
                " (" + Contract.DATETIME.name() + " as NUMERIC) ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();

    }



    /**
     * All active rows, ordered by DATETIME as stored, without the NUMERIC cast that the range
     * methods apply.
     */
    public static Uri getAllBloodPressureData() {
        String query = "SELECT * FROM " + PATH + " WHERE " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY " + Contract.DATETIME;


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    /**
     * Produces one row per local calendar day. DATETIME in milliseconds is divided by 1000 to get
     * the seconds SQLite's date() expects (90,000,000 ms becomes 90,000 s). The resulting local
     * date both labels the row as 'Date' and forms the group key. TIME_ID and DATETIME are not
     * aggregated, so SQLite takes them from one row of each group. The newest days come first.
     */
    public static Uri getBloodPressureStatistics() {
        String query = "SELECT " +
                " " + Contract.TIME_ID + " , " +
                " " + Contract.DATETIME + " , " +
                " AVG(" + Contract.UPPER_LEVEL.name() + ") as " + SYSTOLIC_STATISTIC_ALIAS + ", AVG(" +
                Contract.LOWER_LEVEL.name() + ") as " + DIASTOLIC_STATISTIC_ALIAS + ", " +
                " AVG(" + Contract.PULSE.name() + ") as " + PULSE_STATISTIC_ALIAS + ", " +
                " date(" + Contract.DATETIME.name() + "/1000, 'unixepoch', 'localtime') as 'Date' " + // stored datetime is in milliseconds

                " FROM " + PATH +
                " WHERE " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " GROUP BY " + "date(" + Contract.DATETIME.name() + "/1000, 'unixepoch', 'localtime')" +
                " ORDER BY " +
                Contract.DATETIME.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();


    }

    /**
     * Uses the same per-day averaging as getBloodPressureStatistics, but first keeps only rows
     * with DATETIME inside [dateTimeFrom, dateTimeTo], both ends inclusive.
     */
    public static Uri getBloodPressureStatisticsByInterval(long dateTimeFrom, long dateTimeTo) {

        String query = "SELECT " +
                " " + Contract.TIME_ID + " , " +
                " " + Contract.DATETIME + " , " +
                " AVG(" + Contract.UPPER_LEVEL.name() + ") as " + SYSTOLIC_STATISTIC_ALIAS + ", AVG(" +
                Contract.LOWER_LEVEL.name() + ") as " + DIASTOLIC_STATISTIC_ALIAS + ", " +
                " AVG(" + Contract.PULSE.name() + ") as " + PULSE_STATISTIC_ALIAS + ", " +
                " date(" + Contract.DATETIME.name() + "/1000, 'unixepoch', 'localtime') as 'Date' " + // stored datetime is in milliseconds

                " FROM " + PATH +
                " WHERE " +
                Contract.IS_ACTIVE.name() + " = 1  and " +
                Contract.DATETIME.name() + " >= " + dateTimeFrom + " and " +
                Contract.DATETIME.name() + " <= " + dateTimeTo +

                " GROUP BY " + "date(" + Contract.DATETIME.name() + "/1000, 'unixepoch', 'localtime')" +
                " ORDER BY " +
                Contract.DATETIME.name() + " DESC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();


    }

    /**
     * Half-open range: start <= DATETIME < end. The $start$ and $end$ markers are replaced by the
     * numbers on the next statement. For example, start=1000 and end=2000 give "DATETIME<2000 AND
     * 1000<=DATETIME".
     */
    public static Uri getBloodPressureEntries(long start, long end) {
        String query = "SELECT * FROM " + PATH +
                " WHERE " +
                Contract.DATETIME.name() + "<" +
                "$end$" + " AND " +
                "$start$" + "<=" + Contract.DATETIME.name() + " AND  " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY CAST" +
                " (" + Contract.DATETIME.name() + " as NUMERIC) " +
                "ASC";
        query = query.replace("$start$",""+start).replace("$end$",""+end);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    // Averages entries per local day, with day boundaries shifted by the given number of minutes
    public static Uri getBloodPressureByDays(long timeFrom, long timeTo, int intervalTimeMs) {
        // Converts minutes to milliseconds. For example, 240 becomes 14,400,000, so an entry at
        // 02:00 local time is shifted back to 22:00 of the previous day and counted in that day's
        // group.
        intervalTimeMs*=60*1000;
        // Innermost query: active rows with timeFrom <= DATETIME < timeTo, sorted by DATETIME.
        String query = "SELECT * " +
                " FROM " + PATH +
                " WHERE " +
                Contract.DATETIME.name() + " < " +
                timeTo + " AND " +
                timeFrom + " <= " + Contract.DATETIME.name() + " AND  " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY " +
                Contract.DATETIME;

        // Groups the inner rows by shifted local date and averages UPPER_LEVEL and LOWER_LEVEL
        // under their own column names, so callers read the same names as for raw rows. PULSE,
        // MOOD, NOTE and the flags are bare columns taken from one row per group. DATETIME is
        // replaced by the day's start: date() gives the shifted local date, strftime('%s', ...,
        // 'utc') turns that local midnight into epoch seconds, and *1000 restores milliseconds.
        query = "select " +Contract.TIME_ID+" , "+
                "avg( "+Contract.UPPER_LEVEL +") as " + Contract.UPPER_LEVEL +
                " , avg( "+Contract.LOWER_LEVEL +") as " + Contract.LOWER_LEVEL +
                " , "+ Contract.PULSE +" , "+
                Contract.MOOD +" , "+ Contract.NOTE +" , "+ Contract.IS_ACTIVE +" , "+
                Contract.IS_MANUALLY +" , "+ Contract.CHANGED +" , "+
                " strftime( '%s',date( ("+ Contract.DATETIME.name()+" - "+intervalTimeMs+" ) /1000, 'unixepoch', 'localtime'),'utc') *1000  as " +
                Contract.DATETIME.name() +
                        " from"+
                        " (SELECT * FROM ("+query+") " +
                          "   order by "+Contract.DATETIME.name()+" asc "+
                        " )"+
                        " group by date( ("+ Contract.DATETIME.name()+" - "+intervalTimeMs+") /1000, 'unixepoch', 'localtime')";

        // Filters again on the computed day start, so a group whose day starts before timeFrom is
        // dropped even though its entries lay inside the range.
        query = "select * from ( "+ query + " ) WHERE " +
                Contract.DATETIME.name() + " < " +
                timeTo + " AND " +
                timeFrom + " <= " + Contract.DATETIME.name();


        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    /**
     * Returns only DATETIME and PULSE for active rows with timeFrom <= DATETIME < timeTo, oldest
     * first.
     */
    public static Uri getDailyReportPulse(long timeFrom, long timeTo) {

        String query = "SELECT " + Contract.DATETIME.name() +","+Contract.PULSE.name() +
                " FROM " + PATH +
                " WHERE " +
                Contract.DATETIME.name() + "<" +
                "$end$" + " AND " +
                "$start$" + "<=" + Contract.DATETIME.name() + " AND  " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY " +
                Contract.DATETIME;
        query = query.replace("$start$",""+timeFrom).replace("$end$",""+timeTo);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    /**
     * Same range, markers and ordering as getDailyReportPulse, but returns DATETIME, UPPER_LEVEL
     * and LOWER_LEVEL.
     */
    public static Uri getDailyReportBlood(long timeFrom, long timeTo) {
        String query = "SELECT " + Contract.DATETIME.name() +","+Contract.UPPER_LEVEL.name() +","+ Contract.LOWER_LEVEL.name() +" FROM "+
                PATH +
                " WHERE " +
                Contract.DATETIME.name() + "<" +
                "$end$" + " AND " +
                "$start$" + "<=" + Contract.DATETIME.name() + " AND  " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY " +
                 Contract.DATETIME;
        query = query.replace("$start$",""+timeFrom).replace("$end$",""+timeTo);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }



    /**
     * All columns of active rows with dateTimeFrom <= DATETIME < dateTimeTo. Unlike
     * getBloodPressureEntries, it orders by DATETIME without the NUMERIC cast.
     */
    public static Uri getBloodPressureFromInterval(long dateTimeFrom, long dateTimeTo) {
        String query = "SELECT " +
                "* " +
                " FROM " + PATH +
                " WHERE " +
                Contract.DATETIME.name() + "<" +
                "$end$" + " AND " +
                "$start$" + "<=" + Contract.DATETIME.name() + " AND  " +
                Contract.IS_ACTIVE.name() + " = 1 " +
                " ORDER BY " +
                Contract.DATETIME;

        query = query.replace("$start$",""+dateTimeFrom).replace("$end$",""+dateTimeTo);

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();


    }


}
