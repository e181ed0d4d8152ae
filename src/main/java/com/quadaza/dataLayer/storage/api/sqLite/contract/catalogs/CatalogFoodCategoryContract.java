/*
 * Sets out the food category catalog and builds a request URI for active categories narrowed by a
 * caller's condition. The request is packed into a ProviderRequestObject, and its string form
 * travels in the KEY_RAW query parameter of the table URI.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMoreEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class CatalogFoodCategoryContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogFoodCategoryContract.class.getSimpleName();

    public enum Contract
    {
        FOOD_CATEGORY, PARENT_CATEGORY_ID, CHILDS, RESTARAUNT_ID, FOOD_TYPE_ID, IS_ACTIVE, CHANGED;

        /**
         * Qualifies a column with its table, e.g. PARENT_CATEGORY_ID becomes
         * "CatalogFoodCategoryContract.PARENT_CATEGORY_ID", so the name stays unambiguous when
         * tables are joined.
         */
        public String fullName() {
            return PATH + "." + name();
        }
    }

    static public Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String id) {
        return getContentURI().buildUpon().appendPath(id).build();
    }

    static public String createUrl() {
        return createUrl(PATH, Contract.values(), null);
    }

    /**
     * Selects FOOD_CATEGORY, the primary key and CHILDS, in that order, and ANDs an IS_ACTIVE
     * condition built by WhereObjectMoreEqual with "1" together with the given where.
     */
    public static Uri getCatalogFoodCategory(WhereObject where) {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.FOOD_CATEGORY.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.CHILDS.name());
        ro.setWhere(new WhereObjectAnd(new WhereObjectMoreEqual(Contract.IS_ACTIVE.name(), "1"), where));
        // appendQueryParameter encodes the request string, so spaces, quotes and operators in it
        // survive inside the URI.
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }
}
