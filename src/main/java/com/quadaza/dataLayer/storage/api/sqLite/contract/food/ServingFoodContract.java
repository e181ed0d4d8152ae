/*
 * Builds URIs for the servings table, where each lookup goes through a ProviderRequestObject
 * instead of a hand-written SELECT. A request is built on PATH, asked for all members, and given
 * one WHERE object. Its toString() becomes the "KEY_RAW" parameter on getContentURI(). Each getter
 * differs only in the column or key it filters on.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectPrimaryKey;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

/**
 * Contract for food servings, which carry both a Fatsecret id pair and a Valsarex id pair.
 */
public class ServingFoodContract extends ValsaRexLifeContract {

    public static final String PATH = "ServingFoodContract";

    public static Uri buildUri(String url) {
        return getContentURI().buildUpon()
                .appendPath(url)
                .build();
    }


    public static String createUrl() {
        // The key argument is the two serving-id column names joined by a comma, giving
        // "FATSECRET_SERVING_ID , VALSAREX_SERVING_ID". The second name comes from the enum's
        // toString.
        return ValsaRexLifeContract.createUrl(PATH, Contract.values(), Contract.FATSECRET_SERVING_ID.name() + " , " + Contract.VALSAREX_SERVING_ID);

    }

    public enum Contract {
        FATSECRET_FOOD_ID, FATSECRET_SERVING_ID, VALSAREX_FOOD_ID, VALSAREX_SERVING_ID, SERVING_NAME, DEFAULT_WEIGHT, NUTRITION_VALUE;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    public static Uri getContentURI() {


        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }

    /**
     * Adds only DEFAULT_WEIGHT and NUTRITION_VALUE, in table-qualified form, to a request the
     * caller supplies. The getters below call the request's own addAllMembers() instead.
     */
    public static void addAllMembers(ProviderRequestObject providerRequestObject) {

        providerRequestObject.addMember(Contract.DEFAULT_WEIGHT.fullName(), Contract.NUTRITION_VALUE.fullName());
    }

    /**
     * Filters with WhereObjectEqual on the bare FATSECRET_FOOD_ID name. One food id can match
     * several servings, so this can return multiple rows.
     */
    public static Uri getServingByFatsecretIdRequestObject(int Id){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectEqual(Contract.FATSECRET_FOOD_ID.name(), Id));
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * Same request shape as above, filtered on the bare FATSECRET_SERVING_ID column name.
     */
    public static Uri getServingByFatsecretServingIdRequestObject(int Id){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectEqual(Contract.FATSECRET_SERVING_ID.name(), Id));
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * Same request shape, filtered on VALSAREX_FOOD_ID.
     */
    public static Uri getServingByValsarexIdRequestObject(int Id){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectEqual(Contract.VALSAREX_FOOD_ID.name(), Id));
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * Same request shape, filtered on VALSAREX_SERVING_ID.
     */
    public static Uri getServingByValsarexServingIdRequestObject(int Id){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectEqual(Contract.VALSAREX_SERVING_ID.name(), Id));
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }

    /**
     * WhereObjectPrimaryKey receives the table PATH, not a column name, so the key column is
     * resolved by that class.
     */
    public static Uri getServingByIdRequestObject(int Id){
        ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
        providerRequestObject.addAllMembers();
        providerRequestObject.setWhere(new WhereObjectPrimaryKey(ServingFoodContract.PATH ,  Id));
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", providerRequestObject.toString())
                .build();
    }
}
