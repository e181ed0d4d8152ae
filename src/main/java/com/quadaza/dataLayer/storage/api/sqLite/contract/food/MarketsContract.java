/*
 * Names a markets table with NAME and IS_ACTIVE columns and builds URIs carrying raw SQL that
 * resets the flag on all rows or lists the names of rows still flagged.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class MarketsContract extends ValsaRexLifeContract {

    public final static String PATH = MarketsContract.class.getSimpleName();

    public static Uri getContentURI(){
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String recordId) {
        return getContentURI().buildUpon().appendPath(recordId).build();
    }

    public enum Contract {
        NAME,
        IS_ACTIVE;

        public String fullName(){
            return PATH + "." + name();
        }
    }
    

    public static String createUrl(){
        return createUrl(PATH,Contract.values(),Contract.NAME.name());
    }

    public static Uri deactivateAll(){
        // With no WHERE clause, this update sets IS_ACTIVE to 0 on every market row. The bare
        // column name from toString works because only one table is involved.
        String query = "UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+ " = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    public static Uri getAllMarkets(){
        // Selects only the NAME column, and only for rows whose IS_ACTIVE is greater than zero;
        // rows holding 0 after deactivateAll are left out.
        String query = "Select "+
                Contract.NAME.fullName()+
                "   FROM "+
                PATH+
                " WHERE "+
                Contract.IS_ACTIVE.fullName()+
                " > 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }
}
