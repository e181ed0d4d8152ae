/*
 * Builds content URIs for FatsecretFoodContract lookups. Each lookup method creates a
 * ProviderRequestObject for the table, adds all members, sets a WHERE object and sends the
 * object's toString() form in the KEY_RAW query parameter. Column names come from the nested
 * Contract enum, either bare through name() or table-qualified through fullName().
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.food;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectPrimaryKey;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class FatsecretFoodContract extends ValsaRexLifeContract {

	public final static String PATH = FatsecretFoodContract.class
			.getSimpleName();

	public static Uri buildUri(String id) {
		return getContentURI().buildUpon().appendPath(id).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	public static Uri getFoodByIdRequestObject(int foodId) {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(
				PATH);
		providerRequestObject.addAllMembers();
		// Matches on the table's primary key through WhereObjectPrimaryKey, unlike the two methods
		// below, which compare one named column with the given id.
		providerRequestObject
				.setWhere(new WhereObjectPrimaryKey(PATH, foodId));
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	public static Uri getFoodByValsarexIdRequestObject(int valsarexFoodId) {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(
				PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setWhere(new WhereObjectEqual(
				Contract.VALSAREX_FOOD_ID.name(), valsarexFoodId));
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	public static Uri getFoodByFatsecretIdRequestObject(int fatsecretFoodId) {
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(
				PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setWhere(new WhereObjectEqual(
				Contract.FATSECRET_FOOD_ID.name(), fatsecretFoodId));
		return getContentURI().buildUpon()
				.appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	public static String createUrl() {
		// The key list is "FATSECRET_FOOD_ID , VALSAREX_FOOD_ID". The second name comes from the
		// enum's toString(), which equals name().
		return createUrl(PATH, Contract.values(), Contract.FATSECRET_FOOD_ID.name()
				+ " , " + Contract.VALSAREX_FOOD_ID);
	}

	/**
	 * Adds the five table-qualified columns in enum order to a request object that the caller
	 * supplies, e.g. FatsecretFoodContract.FOOD_NAME; here the column list is written out, unlike
	 * the instance addAllMembers() called above.
	 */
	public static void addAllMembers(ProviderRequestObject providerRequestObject){
		providerRequestObject.addMember(Contract.FATSECRET_FOOD_ID.fullName() , Contract.VALSAREX_FOOD_ID.fullName() ,
				Contract.FOOD_NAME.fullName(), Contract.BRAND.fullName(), Contract.PRODUCT_CATEGORY_ID.fullName());
	}

	public enum Contract {
		FATSECRET_FOOD_ID, VALSAREX_FOOD_ID, FOOD_NAME, BRAND, PRODUCT_CATEGORY_ID;

		/**
		 * Prefixes the table name, so FOOD_NAME becomes FatsecretFoodContract.FOOD_NAME. This
		 * keeps the columns apart in joins with other tables that also have FATSECRET_FOOD_ID and
		 * VALSAREX_FOOD_ID.
		 */
		public String fullName() {
			return PATH + "." + name();
		}
	}

}
