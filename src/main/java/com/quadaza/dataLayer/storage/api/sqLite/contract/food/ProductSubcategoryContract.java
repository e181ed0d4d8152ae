/*
 * Builds content URIs for the subcategory table, each carrying a hand-written SQL string as
 * "KEY_RAW". Rows link to categories through CATEGORY_ID, and ProductCategoryContract joins on
 * that column by name. createUrl() uses SUBCATEGORY_NAME as the key.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class ProductSubcategoryContract extends ValsaRexLifeContract {

    public static final String PATH = "ProductSubcategoryContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }

    public static String createUrl() {
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(), Contract.SUBCATEGORY_NAME.name());
    }

    public enum Contract {
        SUBCATEGORY_NAME, CATEGORY_ID, IS_ACTIVE;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    public static Uri getAllSubcategoryByCategoryId(int categoryId) {
        return getAllSubcategoryByCategoryId("" + categoryId);
    }

    /**
     * The id is spliced into the SQL unquoted, so it must be numeric text. The int overload above
     * reaches this method through string conversion. Only rows with IS_ACTIVE > 0 are returned.
     */
    public static Uri getAllSubcategoryByCategoryId(String categoryId) {

        String rawQuery = "Select " + Contract.SUBCATEGORY_NAME.fullName() + " , " + Contract.CATEGORY_ID.fullName() + "   FROM " + PATH + " WHERE " + Contract.CATEGORY_ID.fullName() + " = " + categoryId +" AND   "+Contract.IS_ACTIVE.fullName() +" > 0";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }


    public static Uri deactivateAll(){
        String rawQuery="UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+" = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
}
