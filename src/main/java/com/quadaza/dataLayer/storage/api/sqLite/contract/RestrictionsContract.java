/*
 * Describes a restrictions table keyed by BEHAVIOR_KEY, with ACTION and KEYVALUE_STORE columns. It
 * offers two URIs that read the whole table: one through ProviderRequestObject, the other as
 * literal SQL.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class RestrictionsContract extends ValsaRexLifeContract {
    public static final String PATH="RestrictionsContract";



    public enum Contract {
        BEHAVIOR_KEY,
        ACTION,
        KEYVALUE_STORE
    }

    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }


    public static String createUrl() {
        // BEHAVIOR_KEY is the column passed as the third argument, next to the full column list.
        return createUrl(PATH, Contract.values(), Contract.BEHAVIOR_KEY.name());
    }

    /**
     * addAllMembers with no where clause requests every column of every row.
     */
    public static Uri getProviderRequestObject(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addAllMembers();
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();
    }




    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }



    /**
     * A plain SELECT * with no filter and no ORDER BY, so row order is whatever SQLite returns.
     */
    public static Uri getAllBehavior()
    {
        String query = "SELECT " +
                "* " +
                " FROM " + PATH ;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }



}
