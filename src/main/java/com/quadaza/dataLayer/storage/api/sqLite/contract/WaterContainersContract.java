/*
 * Builds content URIs for the water-containers table named after this class; reads and one bulk
 * update are sent as SQL text in KEY_RAW, and both reads keep only rows whose IS_ACTIVE equals 1.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class WaterContainersContract extends ValsaRexLifeContract {

	public static final String PATH = WaterContainersContract.class.getSimpleName();

	public enum Contract {
		NAME,
		ICON_ID,
		VOLUME,
		IS_SELECTED,
		IS_DEFAULT,
		IS_ACTIVE,
		CHANGED;

		public String fullName(){
			return PATH + "." + this.name();
		}
	}

	public static Uri buildUri(String path) {
		return getContentURI().buildUpon().appendPath(path).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	/**
	 * Lists active containers only, with table-qualified columns plus the expression
	 * getPrimaryKeyId(PATH) returns; IS_ACTIVE itself and CHANGED are not selected, and no order
	 * is set.
	 */
	public static Uri getAllContainers(){
		String query = "Select " +
				" " + Contract.NAME.fullName() + ",  " +
				" " + Contract.ICON_ID.fullName() + ",  " +
				" " + Contract.VOLUME.fullName() + ",  " +
				" " + Contract.IS_SELECTED.fullName() + ",  " +
				" " + Contract.IS_DEFAULT.fullName() + "" +
				" , " + " " + getPrimaryKeyId(PATH) + "" +
				"  " + " FROM " + PATH + " " + " WHERE " + Contract.IS_ACTIVE.fullName() + " = 1";

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Selects the same columns as getAllContainers, narrowed to rows that are both active and
	 * default.
	 */
	public static Uri getDefaultContainers(){
		String query = "Select " +
				" " + Contract.NAME.fullName() + ",  " +
				" " + Contract.ICON_ID.fullName() + ",  " +
				" " + Contract.VOLUME.fullName() + ",  " +
				" " + Contract.IS_SELECTED.fullName() + ",  " +
				" " + Contract.IS_DEFAULT.fullName() + "" +
				" , " + " " + getPrimaryKeyId(PATH) + "" +
				"  " + " FROM " + PATH + " " + " WHERE " + Contract.IS_ACTIVE.fullName() + " = 1 AND " + Contract.IS_DEFAULT.fullName() + " = 1";

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Passes null as the third argument, where the other contracts here each pass a column name.
	 */
	public static String createUrl(){
		return createUrl(PATH, Contract.values(), null);
	}

	/**
	 * An UPDATE rather than a SELECT, still carried in KEY_RAW; it marks every row inactive, so
	 * both reads above return nothing until IS_ACTIVE is set to 1 again.
	 */
	public static Uri deactivateAll(){
		String query = "UPDATE " + PATH + " SET " + Contract.IS_ACTIVE + " = 0";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}
}
