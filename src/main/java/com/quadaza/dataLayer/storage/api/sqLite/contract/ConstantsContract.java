/*
 * Describes a two-column KEY/VALUE table and builds its URIs; getProviderRequestObject asks for
 * every column with no condition, so the whole table is returned.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class ConstantsContract extends ValsaRexLifeContract {
    private static final String TAG = "ConstantsContract";

    public static final String PATH="ConstantsContract";



    /**
     * KEY is the column passed to createUrl as the third argument, next to the full column list.
     */
    public enum Contract {
        KEY,
        VALUE
    }

    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }

    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.KEY.name());
    }

    /**
     * addAllMembers selects every column, and the request object's text is sent as KEY_RAW.
     */
    public static Uri getProviderRequestObject() {
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addAllMembers();
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }



}
