/*
 * Turns product-category lookups into content URIs for the table named by PATH. Each query is an
 * SQL string built by hand and carried in a "KEY_RAW" query parameter on getContentURI(). The enum
 * lists the columns, and fullName() prefixes each with PATH so that joins with
 * ProductSubcategoryContract stay unambiguous. createUrl() passes these columns, with CATEGORY_ID
 * as the key, to the base class's createUrl.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class ProductCategoryContract extends ValsaRexLifeContract {

    public static final String PATH = "ProductCategoryContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }

    public static String createUrl() {
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(), Contract.CATEGORY_ID.name());
    }

    public enum Contract {
        CATEGORY_NAME, CATEGORY_ID, IMAGE_URL, IS_ACTIVE;

        public String fullName() {
            return PATH + "." + name();
        }
    }


    public static Uri getAllCategory() {
        String rawQuery = "Select " + Contract.CATEGORY_NAME.fullName() + " , " + Contract.CATEGORY_ID.fullName() + " , " + Contract.IMAGE_URL.fullName() + "  FROM " + PATH;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }

    public static Uri getCategoryByCategoryId(int categoryId) {
        String rawQuery = "Select " + Contract.CATEGORY_NAME.fullName() + " , " + Contract.CATEGORY_ID.fullName() + " , " + Contract.IMAGE_URL.fullName() + "  FROM " + PATH + " WHERE " + Contract.CATEGORY_ID.fullName() + " = " + categoryId;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }

    /**
     * Returns active categories that have a subcategory matching any given name. Names are
     * lower-cased and ORed together. The first is single-quoted with ' doubled, and the rest are
     * double-quoted with " doubled. For example, ("Fruit", "Dairy") yields WHERE (SUBCATEGORY_NAME
     * = 'fruit' or SUBCATEGORY_NAME = "dairy") AND IS_ACTIVE > 0. With no arguments,
     * subCategory[0] throws ArrayIndexOutOfBoundsException.
     */
    public static Uri getCategoryBySubCategoryName(String... subCategory) {
        String temp = "";
        for (int i = 1; i < subCategory.length; i++) {
            temp += " or "+ProductSubcategoryContract.Contract.SUBCATEGORY_NAME.fullName()+" = \"" + subCategory[i].toLowerCase().replace("\"", "\"\"") + "\" ";
        }
        String rawQuery = "Select " + Contract.CATEGORY_NAME.fullName() + " , " + Contract.CATEGORY_ID.fullName() + " , " + Contract.IMAGE_URL.fullName() + "  FROM " + PATH + "  INNER JOIN " + ProductSubcategoryContract.PATH + " ON (" + Contract.CATEGORY_ID.fullName() + " = " + ProductSubcategoryContract.Contract.CATEGORY_ID.fullName() + " )  WHERE (" + ProductSubcategoryContract.Contract.SUBCATEGORY_NAME.fullName() +" = '" + subCategory[0].toLowerCase().replace("'", "''") + "' "+temp + ") AND  " + Contract.IS_ACTIVE.fullName() + " > 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }

    public static Uri deactivateAll(){
         // The enum constant's default toString gives its bare name, so SET targets the
         // unqualified column. Every row is cleared, which hides all of them from the join query
         // above.
         String rawQuery="UPDATE "+PATH+" SET "+Contract.IS_ACTIVE+" = 0";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuery).build();
    }
}
