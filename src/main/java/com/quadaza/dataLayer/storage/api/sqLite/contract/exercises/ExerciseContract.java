/*
 * Describes the exercise table and builds content URIs for reading it. The table name is the
 * class's simple name, and the nested enum lists the columns, which are also handed to createUrl
 * with ID_EXERCISE as the key column. Each query method assembles a raw SQL string and attaches it
 * to the table's content URI as the "KEY_RAW" query parameter. Nothing is queried here; only URIs
 * are built.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.exercises;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class ExerciseContract extends ValsaRexLifeContract {
	private static final String TAG = ExerciseContract.class.getSimpleName();
	public final static String PATH = TAG;

	/**
	 * Constant names serve directly as column names in every query here; fullName prefixes the
	 * table, e.g. "ExerciseContract.TITLE", which keeps columns unambiguous when workout queries
	 * join this table.
	 */
	public enum Contract {
		ID_EXERCISE, TYPE, TITLE, DESCRIPTION, IS_ACTIVE_EXERCISE, IS_CUSTOM, IS_DUPLICATION_ERROR, CHANGED_EXERCISE, USE_MET, DEFAULT_INTENSITY, LOW_INTENSITY, MIDDLE_INTENSITY, HIGH_INTENSITY;

		public String fullName() {
			return PATH + "." + name();
		}
	}

	public static Uri buildUri(String entryId) {
		return getContentURI().buildUpon().appendPath(entryId).build();
	}

	public static String createUrl() {
		return createUrl(PATH, Contract.values(), Contract.ID_EXERCISE.name());
	}

	/**
	 * LIKE in SQLite ignores ASCII letter case, so "Run" matches "run". The id condition leaves
	 * out the exercise being checked, so its own unchanged title never counts as a duplicate.
	 */
	public static Uri getByNameDuplicate(String name_dup, long idExercise) {
		// quotes are doubled so the title stays inside the SQL string literal
		String escapedName = name_dup == null ? null : name_dup.replace("'", "''");
		String rawQuerry = "Select * FROM " + PATH + " WHERE " + Contract.TITLE.fullName() + " LIKE '" + escapedName + "'  AND " + Contract.ID_EXERCISE.fullName() + " != " + idExercise;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	public static Uri getAllExercises() {
		String rawQuerry = "Select * FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_EXERCISE.fullName() + " = " + 1;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	public static Uri getCustomExerciseList() {
		String rawQuerry = "Select * FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_EXERCISE.fullName() + " = " + 1 + " AND " + Contract.IS_CUSTOM.fullName() + " = " + 1 + " ORDER BY " + Contract.ID_EXERCISE.fullName() + " DESC";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	public static Uri getDefaultExerciseList() {
		String rawQuerry = "Select * FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_EXERCISE.fullName() + " = " + 1 + " AND " + Contract.IS_CUSTOM.fullName() + " = " + 0;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
	}

	/**
	 * Uses bare column names and has no active-flag condition, so custom exercises deactivated
	 * since the last sync are returned too; the bound includes the stored sync value itself.
	 */
	public static Uri getExercisesChangedAfterLastSinc() {
		String selectQuery = "Select * FROM " + PATH + " WHERE " + Contract.IS_CUSTOM.name() + " = 1 AND " + Contract.CHANGED_EXERCISE.name() + " >= " + ValsaRexLifePreferences.getLastSyncServer();
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
	}

	/**
	 * Both bounds are inclusive and apply to CHANGED_EXERCISE; only active exercises pass.
	 */
	public static Uri getExercisesByDate(long startTime, long endTime) {
		String selectQuery = "Select * FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_EXERCISE.fullName() + " = " + 1 + " AND " + Contract.CHANGED_EXERCISE.fullName() + " >= " + startTime + " AND " +
				Contract.CHANGED_EXERCISE.fullName() + " <= " + endTime + " ";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}
}
