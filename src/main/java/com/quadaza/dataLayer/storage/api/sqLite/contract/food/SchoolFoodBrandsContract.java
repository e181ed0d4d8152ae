/*
 * Builds content URIs for the school food brands table, with NAME as the key column passed to
 * createUrl. Queries travel as raw SQL in the "KEY_RAW" parameter. Visibility is controlled by the
 * IS_ACTIVE flag, not by deletion.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class SchoolFoodBrandsContract extends ValsaRexLifeContract {

    public static final String PATH = "SchoolFoodBrandsContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }

    public static String createUrl() {
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(), Contract.NAME.name());
    }

    public enum Contract {
        NAME, IS_ACTIVE;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    public static Uri getAllSchools() {
        String rawQuery = "Select " + Contract.NAME.fullName() + "   FROM " + PATH + " WHERE " + Contract.IS_ACTIVE.fullName() + " > 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
    public static Uri getContentURI() {


        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }


    /**
     * Clears IS_ACTIVE on all rows through a raw UPDATE, so getAllSchools returns no rows until
     * the flag is set again.
     */
    public static Uri deactivateAll(){

     String rawQuery="UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+" = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
}
