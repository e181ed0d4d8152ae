/*
 * Builds content URIs for the table named after this class; each read query is assembled with a
 * ProviderRequestObject over all columns and sent as its toString() text in the KEY_RAW parameter.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByAsc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class StatisticsCategoriesContract extends ValsaRexLifeContract {

	public static final String PATH = StatisticsCategoriesContract.class.getSimpleName();

	public enum Contract {
		ID,
		CATEGORY,
		NAME,
		UNITS,
		IS_CHECKED
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	/**
	 * Returns every row with no filter set, ordered by ID ascending.
	 */
	public static Uri getProviderRequestObject(){
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setOrder(new OrderByAsc(Contract.ID.name()));

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	/**
	 * Hands the table name, all column constants and the ID column name to the shared createUrl in
	 * the base class.
	 */
	public static String createUrl(){
		return createUrl(PATH, Contract.values(), Contract.ID.name());
	}

    /**
     * Keeps only rows whose IS_CHECKED equals 1, with no ordering set.
     */
    public static Uri getCheckedCategories() {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setWhere(new WhereObjectEqual(Contract.IS_CHECKED, 1));
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
    }
}
