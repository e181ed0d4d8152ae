/*
 * Names a hotels table with NAME and IS_ACTIVE columns and builds URIs whose KEY_RAW SQL either
 * clears IS_ACTIVE on all rows or lists the names of rows where it is set.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class HotelsContract extends ValsaRexLifeContract {

    public final static String PATH = HotelsContract.class.getSimpleName();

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
        // The statement has no WHERE clause, so every row gets IS_ACTIVE 0. The column is
        // unqualified because the enum's toString gives the bare name, which is enough in a
        // single-table UPDATE.
        String query = "UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+ " = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",query).build();
    }

    public static Uri getAllHotels(){
        // Returns names only. A row counts as active when IS_ACTIVE is above zero, so 1 qualifies
        // while 0 or a negative value does not.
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
