/*
 * Builds content URIs and raw SQL for the BrandsContract table, whose name is the class's simple
 * name; each SQL string travels to the provider in the KEY_RAW query parameter.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class BrandsContract extends ValsaRexLifeContract {

	public static final String PATH = BrandsContract.class.getSimpleName();

	public static Uri buildUri(String id) {
		// Appends id as one more path segment, e.g. "7" gives the base URI followed by
		// /BrandsContract/7.
		return getContentURI().buildUpon().appendPath(id).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	public static Uri getAllBrands() {
		String sql = "Select " + Contract.NAME.fullName() + "   FROM " + PATH
				+ " WHERE " + Contract.IS_ACTIVE.fullName() + " > 0";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sql).build();
	}

	public static Uri deactivateAll() {
		// No WHERE clause, so every row gets IS_ACTIVE = 0; the column goes in through toString(),
		// which gives the bare name.
		String sql = "UPDATE " + PATH + " SET " + Contract.IS_ACTIVE + " = 0";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sql).build();
	}

	public static String createUrl() {
		return createUrl(PATH, Contract.values(), Contract.NAME.name());
	}

	public enum Contract {
		NAME,
		IS_ACTIVE;

		public String fullName() {
			return PATH + "." + name();
		}

	};
}
