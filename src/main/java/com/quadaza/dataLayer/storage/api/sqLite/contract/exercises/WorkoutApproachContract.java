/*
 * Describes the table of approaches, each row linked to a workout through WORKOUT_ID with its
 * repeats and weight. It builds content URIs that carry raw SQL in the "KEY_RAW" parameter, and
 * passes APPROACH_ID to createUrl as the key column.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.exercises;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class WorkoutApproachContract extends ValsaRexLifeContract {
	private static final String TAG = WorkoutApproachContract.class.getSimpleName();
	public final static String PATH = TAG;

	public enum Contract {
		APPROACH_ID, WORKOUT_ID, REPEATS, WEIGHT;

		public String fullName() {
			return PATH + "." + name();
		}
	}

	public static Uri buildUri(String entryId) {
		return getContentURI().buildUpon().appendPath(entryId).build();
	}

	public static String createUrl() {
		return createUrl(PATH, Contract.values(), Contract.APPROACH_ID.name());
	}

	public static Uri getAllApproaches() {
		String rawQuerry = "Select * FROM " + PATH + " ";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	/**
	 * The argument is compared with WORKOUT_ID, so this returns the approaches of one workout; an
	 * id without approaches gives an empty result.
	 */
	public static Uri getApproachesByExerciseID(long workoutID) {
		String rawQuerry = "Select * FROM " + PATH + "  WHERE " + Contract.WORKOUT_ID.name() + " = " + workoutID;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}
}
