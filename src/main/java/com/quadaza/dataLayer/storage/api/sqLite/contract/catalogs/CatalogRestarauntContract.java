/*
 * Sets out the restaurant catalog and builds a request URI that lists restaurants with their
 * logos. Like the other catalogs, it derives the table path from the class name and exposes table
 * and row URIs.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class CatalogRestarauntContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogRestarauntContract.class.getSimpleName();

    public enum Contract
    {
        RESTARAUNT, LOGO, IS_ACTIVE, CHANGED;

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

    /**
     * Selects RESTARAUNT, the primary key and LOGO; no where condition is set, so IS_ACTIVE is not
     * filtered here, and the request string travels in the KEY_RAW parameter.
     */
    public static Uri getCatalogRestaurant() {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.RESTARAUNT.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.LOGO.name());
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }

}
