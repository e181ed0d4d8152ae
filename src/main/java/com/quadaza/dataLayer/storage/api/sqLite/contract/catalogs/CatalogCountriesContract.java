/*
 * Defines the country catalog table: its path, its column constants, its table and row URIs, and a
 * string built by the inherited createUrl from the path and every column constant.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class CatalogCountriesContract extends ValsaRexLifeContract
{
    /**
     * getSimpleName yields "CatalogCountriesContract", which is the URI path segment here and the
     * SQL table name in the joins of these contracts, so renaming the class renames both.
     */
    static public final String PATH = CatalogCountriesContract.class.getSimpleName();

    public enum Contract
    {
        COUNTRY, CHANGED;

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
