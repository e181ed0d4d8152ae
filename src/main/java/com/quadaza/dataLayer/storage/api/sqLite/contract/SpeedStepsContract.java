/*
 * Names one table after the class's simple name, lists its columns as enum constants, and builds
 * content URIs by appending that name to the base URI; queries ride as SQL text in the KEY_RAW
 * query parameter.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class SpeedStepsContract extends ValsaRexLifeContract {

	public static final String PATH = SpeedStepsContract.class.getSimpleName();

	public enum Contract {
		BEHAVIOR_ID,
		MIN_AEROBIC_STEPS_SPEED,
		MIN_RUNNING_STEPS_SPEED,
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
	 * Selects every column of every row, unfiltered and unordered.
	 */
	public static Uri getBracletSpeedSteps(){
		String query = "SELECT " + "* " + " FROM " + PATH;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	public static String createUrl(){
		return createUrl(PATH, Contract.values(), Contract.BEHAVIOR_ID.name());
	}
}
