/*
 * Sets out the food catalog and builds three request URIs over it: foods of one category, foods
 * matching search text, and one food's full nutrition row. Each method fills a
 * ProviderRequestObject with the columns to return and a where tree. It then puts the object's
 * string form in the KEY_RAW query parameter of the table URI.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByAsc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLike;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectOr;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectPrimaryKey;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class CatalogFoodContract extends ValsaRexLifeContract
{
    static public final String PATH = CatalogFoodContract.class.getSimpleName();

    public enum Contract
    {
        FOOD_CATEGORY_ID, FOOD_TYPE_ID, FOOD_UNIT_ID, FOOD, SEARCH, CALORIES, PROTEIN, FAT, CARBOHYDRATES, WEIGHT, IS_ACTIVE, CHANGED;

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
     * Returns FOOD, the primary key and CALORIES for rows whose FOOD_CATEGORY_ID equals foodOd;
     * unlike the search method it adds no IS_ACTIVE filter and no ordering.
     */
    public static Uri getFoodByCategoryRequestObject(int foodOd) {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.FOOD.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.CALORIES.name());
        ro.setWhere(new WhereObjectEqual(Contract.FOOD_CATEGORY_ID.name(), foodOd));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }

    /**
     * search must not be null, since toUpperCase is called on it, and the default locale decides
     * the case mapping. The where tree is IS_ACTIVE = "1" AND (LIKE with flags 1 and 2 OR LIKE
     * with flag 2 OR LIKE with flag 1). Every LIKE compares the SEARCH column with the upper-cased
     * text, and results are sorted by FOOD ascending.
     */
    public static Uri getFoodBySearchRequestObject(String search) {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.FOOD.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.CALORIES.name());
        ro.setWhere(new WhereObjectAnd(
                                        new WhereObjectEqual(Contract.IS_ACTIVE.name(), "1"),
                                        new WhereObjectOr(
                                                            new WhereObjectOr(
                                                                              new WhereObjectLike(WhereObjectLike.setFlags(1, 2), Contract.SEARCH.name(), search.toUpperCase()),
                                                                              new WhereObjectLike(WhereObjectLike.setFlags(2), Contract.SEARCH.name(), search.toUpperCase())
                                                                             ),
                                                            new WhereObjectLike(WhereObjectLike.setFlags(1), Contract.SEARCH.name(), search.toUpperCase())
                                                         )
              )
        );
        ro.setOrder(new OrderByAsc(Contract.FOOD.name()));

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }

    /**
     * Returns the name, primary key, calories, weight, protein, fat, carbohydrates and food type
     * of the row whose primary key, resolved for this table's path, equals foodOd.
     */
    public static Uri getFoodByIdRequestObject(int foodOd) {
        ProviderRequestObject ro = new ProviderRequestObject(PATH);
        ro.addMember(Contract.FOOD.name(), ValsaRexLifeContract.getPrimaryKeyId(), Contract.CALORIES.name(), Contract.WEIGHT.name(), Contract.PROTEIN.name(), Contract.FAT.name(), Contract.CARBOHYDRATES.name(), Contract.FOOD_TYPE_ID.name());
        ro.setWhere(new WhereObjectPrimaryKey(PATH, foodOd));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", ro.toString()).build();
    }
}
