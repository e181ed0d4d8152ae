/*
 * Sets out the food type catalog and builds a request URI listing the active types with their
 * restaurant flag. Its Contract enum has no fullName, so its columns cannot be table-qualified the
 * way the other catalogs' columns are.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class CatalogFoodTypeContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogFoodTypeContract.class.getSimpleName();

    static public final String VALSAREX_TYPE = "VALSAREX_TYPE";
    static public final String FATSECRET_TYPE = "FATSECRET_TYPE";

    public enum Contract
    {
        FOOD_TYPES, CHANGED, IS_ACTIVE, IS_RESTAURANT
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
     * Requests FOOD_TYPES, the primary key and IS_RESTAURANT for rows whose IS_ACTIVE equals the
     * integer 1; the request string is encoded into the KEY_RAW parameter of the table URI.
     */
    public static Uri getCatalogFoodType() {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.FOOD_TYPES.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.IS_RESTAURANT.name());
        ro.setWhere(new WhereObjectEqual(Contract.IS_ACTIVE.name(), 1));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }
}
