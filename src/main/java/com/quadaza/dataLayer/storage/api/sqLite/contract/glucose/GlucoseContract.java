/*
 * Builds glucose queries for the table named by PATH as SQL strings sent in "KEY_RAW". The enum
 * has no fullName(), so columns appear unqualified. Most reads keep only IS_ACTIVE = 1 rows and
 * sort by DATETIME cast to NUMERIC. getGlucosesByDays nests three SELECTs to average readings per
 * shifted local day.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.glucose;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class GlucoseContract extends ValsaRexLifeContract {

    public static final String PATH = "GlucoseContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }

    public static String createUrl() {
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(),Contract.TIME_ID.name());
    }

    public enum Contract {
        TIME_ID, GLUCOSE, GLUCOSE_MEASURING_PERIOD, MOOD, DATETIME, NOTE, IS_ACTIVE, CHANGED;
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }
    public static Uri getGlucoseById(long timeId) {

        String from = "SELECT * FROM " + PATH;
        // The $end$ placeholder holds the time id here and is replaced with timeId below.
        String where = " WHERE " + Contract.TIME_ID.name() + "=$end$" + " AND  " + Contract.IS_ACTIVE.name() + " = 1 " ;
        String sort = " ORDER BY CAST (" + Contract.DATETIME.name() + " as NUMERIC) ASC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", (from + where + sort).replace("$end$", timeId + "")).build();

    }

    /**
     * Has no IS_ACTIVE filter, so rows deactivated after the given CHANGED time are returned too.
     */
    public static Uri getMeasuresChangedFromDate(long from){

        String rawQuery = "SELECT * FROM "+GlucoseContract.PATH+" WHERE "+ GlucoseContract.Contract.CHANGED.name()+" > "+from;

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();

    }

    /**
     * Finds the latest active reading whose DATETIME lies within the inclusive BETWEEN window,
     * excluding the row timeId itself. DESC ordering with LIMIT 1 leaves at most one row.
     */
    public static Uri getMeasuresBetweenDates(long timeId,long dateMinus4Hours,long dateEntered4Hours){

        String rawQuery = "SELECT * FROM "+GlucoseContract.PATH+" WHERE ("+ GlucoseContract.Contract.DATETIME.name()+" BETWEEN $time1$ AND $time2$) AND " + GlucoseContract.Contract.TIME_ID.name() + " != $timeId$ AND  "+ GlucoseContract.Contract.IS_ACTIVE.name()+" = 1"+ "  ORDER BY CAST (" + GlucoseContract.Contract.DATETIME.name() + " as NUMERIC) DESC LIMIT 1";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery.replace("$time1$", dateMinus4Hours + "").replace("$time2$",dateEntered4Hours+"").replace("$timeId$",timeId+"")).build();
    }

    public static Uri getGlucoses(long start, long end) {

        String from = "SELECT * FROM " + PATH;
        // The range is half-open, start <= DATETIME < end, so adjacent windows never share a
        // reading.
        String where = " WHERE " + Contract.DATETIME.name() + "<$end$" + " AND $start$<=" + Contract.DATETIME.name() + " AND  " + Contract.IS_ACTIVE.name() + " = 1 " ;
        String sort = " ORDER BY CAST (" + Contract.DATETIME.name() + " as NUMERIC) ASC";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", (from + where + sort).replace("$start$", start + "").replace("$end$", end + "")).build();

    }

    public static final String DIASTOLIC_STATISTIC_ALIAS = "Diastolic";
    public static final String SYSTOLIC_STATISTIC_ALIAS = "Systolic";
    public static final String PULSE_STATISTIC_ALIAS = "Pulse";

    // Averages the measurements per local day, with day boundaries shifted by the given number of minutes
    public static Uri getGlucosesByDays(long start, long end, int shiftMinutes) {

        // This gives the shift in milliseconds; 240 minutes becomes 14,400,000. The int product
        // overflows when shiftMinutes exceeds 35,791.
        int interval=shiftMinutes*60*1000;


        String q="SELECT *  FROM "+PATH+" WHERE "+Contract.DATETIME.name()+" < "+end+" AND "+start+" <= "+Contract.DATETIME.name()+" AND  "+ Contract.IS_ACTIVE.name()+" = 1" +"  ORDER BY "+ Contract.DATETIME;


        // Groups rows by the local calendar date of DATETIME minus the shift, and averages GLUCOSE
        // per group. DATETIME is replaced with that date's local midnight in epoch milliseconds,
        // via strftime('%s', ..., 'utc') * 1000. Other bare columns come from an unspecified row
        // of each group. With a 240-minute shift, a 02:00 reading on the 10th belongs to the 9th.
        q="select "+ Contract.TIME_ID+" , avg( "+Contract.GLUCOSE+") as "+Contract.GLUCOSE+" , "
                +Contract.MOOD+" , "+Contract.NOTE+" , "+ Contract.IS_ACTIVE+" , "
                +Contract.GLUCOSE_MEASURING_PERIOD+" , "+Contract.CHANGED+" ,  " +
                "strftime( '%s',date( ("+ Contract.DATETIME.name()+" - "+interval+" ) /1000, 'unixepoch', 'localtime'),'utc') *1000  as "+Contract.DATETIME.name()+" " +
                "from (SELECT * FROM ("+q+")    order by "+Contract.DATETIME.name()+" asc  ) group by date( ("+Contract.DATETIME.name()+" - "+interval+") /1000, 'unixepoch', 'localtime')";

        // Reapplies [start, end) to the per-day midnight labels. If start falls at noon on the
        // 9th, the 9th's midnight label is below start, so that day is dropped.
        q="select * from ( "+q+" ) WHERE "+Contract.DATETIME.name()+" < "+end+" AND "+start+" <= "+Contract.DATETIME.name()+"";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",q).build();

    }

}
