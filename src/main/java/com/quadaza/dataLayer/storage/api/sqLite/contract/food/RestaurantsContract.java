/*
 * Builds content URIs for the restaurants table, with NAME as the key column passed to createUrl.
 * Reads and the bulk deactivation are both SQL strings sent as the "KEY_RAW" parameter. Rows are
 * soft-deleted through IS_ACTIVE instead of being removed.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class RestaurantsContract extends ValsaRexLifeContract {

    public static final String PATH = "RestaurantsContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }

    public static String createUrl() {
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(), Contract.NAME.name());
    }

    public enum Contract {
        NAME,TYPE, IS_ACTIVE;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    public static Uri getAllRestaurants() {
        String rawQuery = "Select " + Contract.NAME.fullName() + " , " + Contract.TYPE.fullName() + "   FROM " + PATH + " WHERE " + Contract.IS_ACTIVE.fullName() + " > 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }
    /**
     * Sets IS_ACTIVE to 0 on every row, so getAllRestaurants, which keeps only IS_ACTIVE > 0, then
     * returns nothing until rows are reactivated.
     */
    public static Uri deactivateAll(){
        String rawQuery="UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+" = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
}
