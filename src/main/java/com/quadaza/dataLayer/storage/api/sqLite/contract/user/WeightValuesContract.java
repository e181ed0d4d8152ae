/*
 * Builds content URIs for the weight table, each carrying a complete SQL statement in the KEY_RAW
 * query parameter, which the provider's query method hands to its SelectionComposer. The lookups
 * include single rows (any row, or the latest at or before now) and per-day series. Per-day series
 * group rows by the calendar date of TIMESTUMP_START, after dividing it by 1000 to get seconds.
 * createUrl supplies the CREATE TABLE statement that the database helper runs by reflection. The
 * sync query picks rows by their CHANGED value against the last server sync.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.user;

import android.net.Uri;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaProviderConsts;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByAsc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByDesc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class WeightValuesContract extends ValsaRexLifeContract {


    private static final String TAG = "WeightValuesContract";
    /**
     * PATH is both the table name written into every SQL string here and the URI path segment that
     * the provider turns back into a table name by removing slashes, so the two uses must stay
     * identical.
     */
    public static final String PATH = "WeightValuesContract";

    public static Uri buildUri(String path) {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * TIMESTUMP_START is the UNIQUE column with ON CONFLICT REPLACE, so inserting a second reading
     * with the same start time replaces the earlier row instead of failing.
     */
    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.TIMESTUMP_START.name());
    }

    public static Uri getAnyWeightValue() {
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        // The limit is appended to the request's text with no ordering, so whichever single row
        // SQLite returns first is the result.
        return getContentURI().buildUpon().appendQueryParameter(QuadaZaProviderConsts.KEY_RAW, providerRequestObject.toString() + " limit 1").build();
    }

    /**
     * Constant names are used verbatim as column names through name(), and declaration order is
     * column order in the CREATE TABLE, so renaming or reordering a constant changes the schema.
     */
    public enum Contract {
        VALUE, TIMESTUMP_START, TIMESTUMP_FINISH, CHANGED
    }

    /**
     * Keeps one row per local day, then takes the latest day-row at or before timeStump and the
     * earliest at or after it. The union sorted ascending with limit 1 returns the earlier one
     * when it exists, otherwise the later one. Example: day-rows at t1 < timeStump < t2 give t1;
     * with only t2 present it gives t2. SQLite keeps an unspecified row of each day's group, so it
     * need not be the reading nearest timeStump.
     */
    public static Uri getLastWeight(long timeStump) {
        String squery = "Select * from (" + PATH + ") group by date(" +
                Contract.TIMESTUMP_START.name() + " /1000," +
                " 'unixepoch', 'localtime')";


        // Parenthesised so the same per-day subquery can be placed in the FROM clause of both the
        // previous and the next lookup.
        String WeightsGroupedByDate = " ( " + squery + " ) ";
        String prevWeightSQL2 = "  SELECT * from " + WeightsGroupedByDate + " WHERE "
                + Contract.TIMESTUMP_START.name() + " <= " + timeStump + " ORDER BY "
                + Contract.TIMESTUMP_START.name() + " DESC limit 1 ";
        String nextWeightSQL2 = " SELECT * from " + WeightsGroupedByDate + " WHERE "
                + Contract.TIMESTUMP_START.name() + " >= " + timeStump + " ORDER BY "
                + Contract.TIMESTUMP_START.name() + " ASC limit 1 ";
        // UNION also removes the duplicate when a day-row sits exactly at timeStump and so matches
        // both halves.
        String finalQuery = "select * from ( " + prevWeightSQL2 + " ) union select * from ( " + nextWeightSQL2 + " ) "
                + " ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC limit 1 ";

        Uri url33 = getContentURI().buildUpon().
                appendQueryParameter(QuadaZaProviderConsts.KEY_RAW, finalQuery).build();
        return url33;


    }

    /**
     * Returns one row per UTC day, since no 'localtime' modifier is used here, unlike the other
     * per-day queries. Each row has columns Weight and Date, where Date is text such as
     * YYYY-MM-DD. The inner ascending ORDER BY only feeds the grouping, and the outer ORDER BY
     * sorts the days.
     */
    public static Uri getLastWeights() {

        String squery = "SELECT " + Contract.VALUE.name() + " as Weight, " +
                "strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() +
                "/1000, 'unixepoch') as 'Date' " +
                "FROM (SELECT * FROM " + PATH + " ORDER BY " + Contract.TIMESTUMP_START.name() +
                " ASC) GROUP BY strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() +
                "/1000, 'unixepoch') ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC";
        Log.d(TAG, "getWeightValuesPerDaySum: " + squery);

        Uri url33 = getContentURI().buildUpon().
                appendQueryParameter(QuadaZaProviderConsts.KEY_RAW, squery).build();
        return url33;


    }

    /**
     * The candidate set is every reading from startTime on, plus the latest reading at or before
     * startTime, so the value in effect when the interval opens is included even if nothing was
     * recorded inside it. INTERSECT then drops readings after endTime. Example: readings on days
     * 1, 3 and 6 with an interval of day 2 to day 5 keep days 1 and 3.
     */
    public static Uri getLastWeightsByInterval(long startTime, long endTime) {
        String prevWeightSQL = "Select * from ( SELECT " + Contract.VALUE.name() + " , "
                                + Contract.TIMESTUMP_START.name()  + " , "
                                + Contract.CHANGED.name() + "  "
                                + "FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name()
                                + " >= " + startTime + "  union  SELECT * FROM ( SELECT "
                                + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name()
                                + " , " + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE "
                                + Contract.TIMESTUMP_START.name() + " <= " + startTime
                                + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT  SELECT "
                                + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , " + Contract.CHANGED.name()
                                + "  FROM " + PATH + "  WHERE " + Contract.TIMESTUMP_START.name() + " <= " + endTime
                                + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC ";

        // Collapses the candidates to one row per local calendar day.
        String nextWeightSQL2 = "Select * from (" + prevWeightSQL + ") group by date(" +
                                Contract.TIMESTUMP_START.name() + " /1000," + " 'unixepoch', 'localtime')";


        // Replaces TIMESTUMP_START with the epoch milliseconds of that day's local midnight. The
        // local date text is read back as local time, converted to UTC seconds by the 'utc'
        // modifier, then multiplied by 1000. Example: with a +2 hour offset, a reading at 10:00
        // local is reported as local 00:00, which is 22:00 UTC on the previous UTC day.
        String query = "Select " + Contract.VALUE.name() + " , " + Contract.CHANGED.name()
                       + " , " + "strftime( '%s'," + "date(" + Contract.TIMESTUMP_START.name()
                       + "  /1000, 'unixepoch', 'localtime'),'utc') *1000" + "  as " + Contract.TIMESTUMP_START.name()
                       + " from (" + nextWeightSQL2 + ")";
        return getContentURI().buildUpon().appendQueryParameter(QuadaZaProviderConsts.KEY_RAW, query).build();
}


    /**
     * Same candidate rows as getLastWeightsByInterval, but without per-day grouping or timestamp
     * rewriting, so several readings per day and their original start times are returned.
     */
    @Deprecated
    public static Uri getLastWeightsByIntervalOld(long startTime, long endTime) {
        String query = "Select * from ( SELECT " + Contract.VALUE.name() + " , "
                + Contract.TIMESTUMP_START.name()  + " , "
                + Contract.CHANGED.name() + "  "
                + "FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name()
                + " >= " + startTime + "  union  SELECT * FROM ( SELECT "
                + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name()
                + " , " + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE "
                + Contract.TIMESTUMP_START.name() + " <= " + startTime
                + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT  SELECT "
                + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , " + Contract.CHANGED.name()
                + "  FROM " + PATH + "  WHERE " + Contract.TIMESTUMP_START.name() + " <= " + endTime
                + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC ";


      return getContentURI().buildUpon().appendQueryParameter(QuadaZaProviderConsts.KEY_RAW,
              query).build();
    }


    /*
        Returns the latest weight at or before the current time.
     */
    public static Uri buildUriForGetWeightInCurrentTime() {


        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addMember(Contract.VALUE, Contract.TIMESTUMP_START, Contract.CHANGED);
        // The upper bound excludes readings whose start time lies after the current time.
        providerRequestObject.setWhere(new WhereObjectLessEqual(Contract.TIMESTUMP_START,
            ValsaRexLifeUtils.getCurrentTimeInGmt()));

        providerRequestObject.setOrder(new OrderByDesc(Contract.TIMESTUMP_START.name()));
        return getContentURI().buildUpon().appendQueryParameter(
                QuadaZaProviderConsts.KEY_RAW,
                providerRequestObject.toString() + " limit 1").build();
    }

    /**
     * Same statement as getLastWeightsByIntervalOld: readings from start up to end, plus the
     * latest reading at or before start, ordered ascending, with original timestamps and no
     * per-day grouping.
     */
    public static Uri buildUriForGetWeightBetweenSelectedDays(long start, long end) {

        String prevWeightSQL = "Select * from ( SELECT " + Contract.VALUE.name() + " , "
                + Contract.TIMESTUMP_START.name()  + " , "
                + Contract.CHANGED.name() + "  "
                + "FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " >= "
                + start + "  union  SELECT * FROM ( SELECT " + Contract.VALUE.name()
                + " , " + Contract.TIMESTUMP_START.name() + " , " + Contract.CHANGED.name()
                + "  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " <= " + start + "  ORDER BY "
                + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT  SELECT "
                + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name()
                + " , " + Contract.CHANGED.name()
                + "  FROM " + PATH + "  WHERE " + Contract.TIMESTUMP_START.name() + " <= " + end
                + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC ";

        return getContentURI().buildUpon().appendQueryParameter(QuadaZaProviderConsts.KEY_RAW,
                prevWeightSQL).build();

    }

    /**
     * Selects all columns of rows whose CHANGED value passes the WhereObjectMore test against the
     * last server sync value. Rows are ordered by start time ascending, and with no limit every
     * matching row is returned.
     */
    public static Uri getProviderRequestObject() {
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectMore(Contract.CHANGED.name(),
                ValsaRexLifePreferences.getLastSyncServer()));
        providerRequestObject.setOrder(new OrderByAsc(Contract.TIMESTUMP_START.name()));

        return getContentURI().buildUpon().appendQueryParameter(
                QuadaZaProviderConsts.KEY_RAW,
                providerRequestObject.toString()).build();
    }

}
