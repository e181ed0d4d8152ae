/*
 * Names a table of past search request strings, each with a CHANGED value, and builds a URI whose
 * KEY_RAW SQL lists the most recent requests.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class LastSearchRequestContract extends ValsaRexLifeContract {

    public final static String PATH = LastSearchRequestContract.class.getSimpleName();

    public static Uri getContentURI(){
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String recordId) {
        return getContentURI().buildUpon().appendPath(recordId).build();
    }

    public enum Contract {
        REQUEST,
        CHANGED;

        public String fullName(){
            return PATH + "." + name();
        }
    }

    public static String createUrl(){
        return createUrl(PATH,Contract.values(),Contract.REQUEST.name());
    }

    public static Uri getLastRequestsWithLimit(int limit){
        // Sorts by CHANGED in descending order and keeps the first limit rows, so limit 5 ends the
        // SQL with "DESC LIMIT 5". The int is inserted as text, and in SQLite a negative LIMIT
        // such as -1 returns every row.
        String query ="SELECT " +
                Contract.REQUEST.fullName()+" , "+
                Contract.CHANGED.fullName()+"   FROM "+
                PATH+" ORDER BY "+
                Contract.CHANGED.fullName()+" DESC LIMIT "+
                limit;
        System.out.println(query);
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }
}
