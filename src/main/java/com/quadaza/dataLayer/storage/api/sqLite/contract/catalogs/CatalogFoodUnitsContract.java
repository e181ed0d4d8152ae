/*
 * Defines the food unit catalog: its table path, columns, table and row URIs, and the createUrl
 * string over the path and every column constant. The coefficient join reads its FOOD_UNITS and
 * DEFAULT_VALUE columns through fullName and uses its PATH as the joined table name.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class CatalogFoodUnitsContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogFoodUnitsContract.class.getSimpleName();

    public enum Contract
    {
        FOOD_UNITS, FOOD_UNITS_FULL, DEFAULT_VALUE, IS_ACTIVE, CHANGED;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    static public Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String id) {
        return getContentURI().buildUpon().appendPath(id).build();
    }

    static public String createUrl() {
        return createUrl(PATH, Contract.values(), null);
    }
}
