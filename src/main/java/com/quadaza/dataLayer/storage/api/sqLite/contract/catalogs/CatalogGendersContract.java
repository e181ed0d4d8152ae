/*
 * Defines the gender catalog with the same layout as the other catalogs: a path taken from the
 * class name, a column enum, table and row URIs, and the createUrl string.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class CatalogGendersContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogGendersContract.class.getSimpleName();

    public enum Contract
    {
        GENDER, CHANGED;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    static public Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * Appends the id as one more path segment, e.g. id "3" gives a URI ending in
     * CatalogGendersContract/3; the id is taken as a string and not checked.
     */
    public static Uri buildUri(String id) {
        return getContentURI().buildUpon().appendPath(id).build();
    }

    static public String createUrl() {
        return createUrl(PATH, Contract.values(), null);
    }
}
