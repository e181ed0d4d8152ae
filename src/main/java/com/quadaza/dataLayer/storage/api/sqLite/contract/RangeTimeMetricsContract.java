/*
 * Describes a table of time ranges tagged with a RangeTimeMetricsType and builds a URI that finds
 * the stored ranges overlapping a requested window.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class RangeTimeMetricsContract extends ValsaRexLifeContract {
    public static final String PATH="RangeTimeMetricsContract";

    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }

    public static String createUrl() {
        // Passes null as the third argument, so no column is singled out alongside the column
        // list.
        return createUrl(PATH, Contract.values(), null);
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public enum  Contract {
        START_TIME,
        END_TIME,
        TYPE_METRICS;
        public String fullName(){return PATH+"."+name();}
    }
    /**
     * Overlap test: a stored range matches when it starts no later than timeTo and ends no earlier
     * than timeFrom. For example, a stored 10–20 matches the windows 15–30 and 20–30 but not
     * 21–30. The type is compared as its quoted enum name, so renaming a RangeTimeMetricsType
     * constant stops it matching rows stored under the old name.
     */
    public static Uri getRangeTimeMetrics(Long timeFrom, Long timeTo, RangeTimeMetricsType type){
        String query = "SELECT * " +
                " FROM " + PATH +
                " where " +
                Contract.START_TIME.name()+" <= "+timeTo+" and  "+
                Contract.END_TIME.name()+" >= "+timeFrom+" and "+
                Contract.TYPE_METRICS.name()+" = '"+type.name()+"'";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }
}
