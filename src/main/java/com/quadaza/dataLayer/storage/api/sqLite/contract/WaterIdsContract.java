/*
 * Builds content URIs for the water-ids table named after this class, reading FOOD_ID values
 * filtered by the active flag and by key, and declares fixed default constants. Queries and a bulk
 * deactivation travel as SQL text in KEY_RAW.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class WaterIdsContract extends ValsaRexLifeContract {

	public static final String WATER_LIST = "water_list";
	public static final String DEF_WATER = "def_water";
	public static final int DEF_WATER_FATSECRET_ID = 37922;
	public static final int DEF_WATER_SERVING_ID = 1137275;
	public static final float DEF_WATER_WEIGHT = 100f;
	public static final String PATH = WaterIdsContract.class.getSimpleName();

	public enum Contract {
		FOOD_ID,
		KEY,
		CHANGED,
		IS_ACTIVE;

		public String fullName(){
			return PATH + "." + this.name();
		}
	}

	/**
	 * Does nothing for a null request; otherwise adds all four table-qualified columns to it.
	 */
	public static void addAllMembers(ProviderRequestObject providerRequestObject){
		if(providerRequestObject != null){
			providerRequestObject.addMember(Contract.FOOD_ID.fullName(), Contract.KEY.fullName(), Contract.CHANGED.fullName(), Contract.IS_ACTIVE.fullName());
		}
	}

	public static Uri buildUri(String path) {
		return getContentURI().buildUpon().appendPath(path).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	/**
	 * Returns FOOD_ID of every row, inactive ones included.
	 */
	public static Uri getAllWaterIds(){
		String query = "Select " + Contract.FOOD_ID.fullName() + "  " + " FROM " + PATH;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Any positive IS_ACTIVE counts as active.
	 */
	public static Uri getAllWaterIdsActive(){
		String query = "Select " + Contract.FOOD_ID.fullName() + "  " + " FROM " + PATH + " WHERE "+
				Contract.IS_ACTIVE.fullName() +" > 0";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Filters on active rows whose KEY equals the given text. A null key is concatenated as the
	 * text null, so it matches only a stored key spelled that way.
	 */
	public static Uri getAllWaterIdsWithKey(String key){
		// quotes are doubled so the key stays inside the SQL string literal
		String escapedKey = key == null ? null : key.replace("'", "''");
		String query = "Select " + Contract.FOOD_ID.fullName() + "  " + " FROM " +
				PATH +
				" WHERE "+
				Contract.IS_ACTIVE.fullName() +" > 0" +
				" AND " + Contract.KEY.fullName() + " = '" + escapedKey + "'" ;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Sets IS_ACTIVE to 0 on every row, so both active-only reads return nothing afterwards.
	 */
	public static Uri deactivateAll(){
		String query = "UPDATE " + PATH + " SET " + Contract.IS_ACTIVE + " = 0";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Hands FOOD_ID as the third argument to the base createUrl.
	 */
	public static String createUrl(){
		return createUrl(PATH, Contract.values(), Contract.FOOD_ID.name());
	}
}
