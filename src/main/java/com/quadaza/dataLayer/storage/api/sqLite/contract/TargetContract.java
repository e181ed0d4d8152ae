/*
 * Builds content URIs over the targets table, each carrying a hand-written SQLite query in KEY_RAW
 * that picks target rows by type, time and change stamp. Start and finish stamps are read as epoch
 * milliseconds: queries divide by 1000 before the 'unixepoch' and 'localtime' conversions, so day
 * comparisons follow the device's local calendar. Several range queries also add the newest row at
 * or before the range start, so the target already in effect when the range opens is returned too.
 * Sync queries read the last server sync stamp from ValsaRexLifePreferences when the URI is built
 * and inline it into the SQL.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectNotEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

@Keep
public class TargetContract extends ValsaRexLifeContract {

	public static final String PATH = TargetContract.class.getSimpleName();
	private static final String TAG = TargetContract.class.getSimpleName();

	@Keep
	public enum Contract {
		DATA,
		TYPE,
		TIMESTUMP_START,
		TIMESTUMP_FINISH,
		CHANGED;

		/**
		 * Qualifies the column with the table name, giving a value such as TargetContract.DATA.
		 */
		public String fullName() {
			return PATH + "." + this.name();
		}
	}

	public static Uri buildUri(String path) {
		return getContentURI().buildUpon().appendPath(path).build();
	}

	/**
	 * A null type drops the type filter from every part of the query, so rows of all types are
	 * returned.
	 */
	public static Uri buildUriForGetTargetsBetweenSelectedDays(long timestumpStart, long timestumpFinish, @Nullable TargetType type){
		String query = createGetTargetsBetweenSelectedDaysRequest(timestumpStart, timestumpFinish, type);
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Runs the range query once for each of four types (distance, sleep, steps, water) and joins
	 * the results with UNION, which also removes duplicate rows; rows of any other type are not
	 * returned.
	 */
	public static Uri buildUriForGetTargetsBetweenSelectedDays(long timestumpStart, long timestumpFinish){
		String query = " Select * from ( " +
				createGetTargetsBetweenSelectedDaysRequest(timestumpStart, timestumpFinish, TargetType.DISTANCE) +
				" )  union  Select * from ( " +
				createGetTargetsBetweenSelectedDaysRequest(timestumpStart, timestumpFinish, TargetType.SLEEP) +
				" )  union  Select * from ( " +
				createGetTargetsBetweenSelectedDaysRequest(timestumpStart, timestumpFinish, TargetType.STEPS) +
				" )  union  Select * from ( " +
				createGetTargetsBetweenSelectedDaysRequest(timestumpStart, timestumpFinish, TargetType.WATER) +
				" ) ";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Picks the newest row of the type whose local start date is on or before the local date of
	 * timestumpLong, comparing whole days: with timestumpLong at 09:00, a row starting at 18:00
	 * the same day still qualifies. CAST makes the sort numeric even if stamps are stored as text.
	 */
	public static Uri getActualTargetForTime(TargetType type, long timestumpLong) {
		String query = "SELECT " + Contract.DATA.name() + " , " + Contract.TIMESTUMP_START.name() + "  , " +
				Contract.TYPE.name() + ", " + Contract.CHANGED.name() +
				" FROM " + PATH + " WHERE"  +
				" DATE(" + Contract.TIMESTUMP_START + "/1000, 'unixepoch', 'localtime') " + "<=" + " DATE(" + timestumpLong + "/" + 1000 + ", 'unixepoch', 'localtime')" +
				" AND " + Contract.TYPE + " = '" + type.name() + "'"
				+ " ORDER BY CAST(" + Contract.TIMESTUMP_START + " as integer) DESC LIMIT 1";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	/**
	 * Returns every systolic and diastolic row, unordered, not only the latest ones.
	 */
	public static Uri getCurrentBloodPressure() {
		String query = "SELECT " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " + Contract.TIMESTUMP_START.name() + ", " + Contract.CHANGED.name() + " FROM " + PATH +" WHERE " + Contract.TYPE.name() + "  =  " + "'" + TargetType.PRESSURE_SYSTOLIC.name() + "'  " + "or" + "  " + Contract.TYPE.name() + "  =  '" + TargetType.PRESSURE_DIASTOLIC.name() + "'";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Groups by type with a single MAX(CHANGED), so SQLite takes the other columns from the most
	 * recently changed row of each type; progress-calories rows are excluded, and the maximum also
	 * comes back as an extra column.
	 */
	public static Uri getCurrentGoals() {
		String query = "SELECT " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " + Contract.TIMESTUMP_START.name() +
				", " + Contract.CHANGED+ ", MAX(" + Contract.CHANGED.name() + ") FROM " + PATH
				+ " WHERE " + Contract.TYPE.name() + " !=  " + "'" + TargetType.PROGRESS_CALORIES.name() + "'"
				+ " GROUP BY " + Contract.TYPE.name() + " ORDER BY " + Contract.TYPE.name();
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Takes the sleep row with the greatest start stamp, even one that starts in the future.
	 */
	public static Uri getCurrentPurposeOfSleep() {
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getGoalHistory(TargetType.SLEEP, Contract.TIMESTUMP_START, null) + " limit 1").build();
	}

	/**
	 * Each subquery keeps its own LIMIT 1, so the union yields at most one distance row and one
	 * steps row.
	 */
	public static Uri getCurrentPurposeOfStepsAndDistance() {
		String query = " Select * from ( " +
				getCurrentPurposeOfDistance() + " ) " +
				"union  Select * from ( " + getCurrentPurposeOfSteps() + " )";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	public static Uri getCurrentPurposeOfWater() {
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getGoalHistory(TargetType.WATER, Contract.TIMESTUMP_START, null) + " limit 1").build();
	}

	/**
	 * dateRage.first is the range start and dateRage.second its finish.
	 */
	public static Uri getGoalHistoryByType(TargetType type, Pair<Long, Long> dateRage) {
		return buildUriForGetTargetsBetweenSelectedDays(dateRage.first, dateRage.second, type);
	}

	/**
	 * An aggregate without GROUP BY returns exactly one row: the one with the greatest start,
	 * aliased back to TIMESTUMP_START, or a row of NULLs when the type has no rows.
	 */
	public static Uri getGoalProgressCalories(TargetType type) {
		String query = "SELECT " + Contract.DATA.name() + " , " + "MAX(" + Contract.TIMESTUMP_START.name() + ") " + " as "+ Contract.TIMESTUMP_START.name() + "," +
				Contract.TYPE.name() + ", " + Contract.CHANGED.name() + " FROM " + PATH + " WHERE " + Contract.TYPE.name() + " = " + "'" + type.name() + "'";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Builds the same query text as getActualTargetForTime.
	 */
	public static Uri getGoalProgressCaloriesByDate(TargetType type, long timestumpLong) {
		String query = "SELECT " + Contract.DATA.name() + " , " + Contract.TIMESTUMP_START.name() + "  , " +
				Contract.TYPE.name() + ", " + Contract.CHANGED.name() +
				" FROM " + PATH + " WHERE"  +
				" DATE(" + Contract.TIMESTUMP_START + "/1000, 'unixepoch', 'localtime') " + "<=" + " DATE(" + timestumpLong + "/" + 1000 + ", 'unixepoch', 'localtime')" +
				" AND " + Contract.TYPE + " = '" + type.name() + "'"
				+ " ORDER BY CAST(" + Contract.TIMESTUMP_START + " as integer) DESC LIMIT 1";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Keeps progress-calories rows changed after the last server sync; because the filter allows
	 * only one type, grouping by type leaves at most one row.
	 */
	public static Uri getLastNoChangeProgressCalories() {
		String query = "SELECT " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " +
				Contract.TIMESTUMP_START.name() + ", " + Contract.CHANGED +
				" FROM " + PATH + " WHERE " + Contract.TYPE.name() + "  =  " + "'" + TargetType.PROGRESS_CALORIES.name() + "'" +
				"  and  " + Contract.CHANGED.name() + "  >  " + ValsaRexLifePreferences.getLastSyncServer()
				+ "   GROUP BY " + Contract.TYPE.name() + " ORDER BY " + Contract.TYPE.name();
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Uses the same day-based cut-off as getActualTargetForTime, but the type text comes from the
	 * GoalTypes value's toString() and the sort is on the raw column without CAST.
	 */
	public static Uri getLatestToDateGoalByType(GoalTypes goalType, long timestumpLong) {
		String query = "SELECT " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " + Contract.TIMESTUMP_START.name() + ", " + Contract.CHANGED +
				" FROM " + PATH + " WHERE DATE(" + Contract.TIMESTUMP_START + "/1000, 'unixepoch', 'localtime') <= DATE(" + timestumpLong + "/1000, 'unixepoch', 'localtime') AND " + Contract.TYPE + " = '" + goalType + "' ORDER BY " + Contract.TIMESTUMP_START + " DESC LIMIT 1";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * Selects all columns of rows changed after the last server sync, excluding progress calories;
	 * the type value is passed already wrapped in single quotes.
	 */
	public static Uri getProviderRequestObject(){
		ProviderRequestObject providerRequestObject = new ProviderRequestObject(PATH);
		providerRequestObject.addAllMembers();
		providerRequestObject.setWhere(new WhereObjectAnd(
				new WhereObjectMore(Contract.CHANGED.name(), ValsaRexLifePreferences.getLastSyncServer()),
				new WhereObjectNotEqual(Contract.TYPE.name(), "'" +TargetType.PROGRESS_CALORIES + "'")
		));

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", providerRequestObject.toString()).build();
	}

	/**
	 * The inner union takes rows strictly between the two stamps plus the newest row at or before
	 * timestumpStart, so the first day shows the target already in effect; rows stamped exactly at
	 * timestumpFinish are left out.
	 */
	public static Uri getTargetsByDay(TargetType targetType, long timestumpStart, long timestumpFinish) {
		String queryForGroupByDay = "Select * from ( " +
				"SELECT *  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " > " + timestumpStart
				+ " and " + Contract.TIMESTUMP_START.name() + " < " + timestumpFinish +
				"  and type = " + "'" + targetType.name() + "'"
				+ "  union  SELECT * FROM ( SELECT * FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " <= " + timestumpStart + "  and type = '" + targetType.name() + "'  ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  ) ";

		// one row per local day, with the day start in milliseconds as TIMESTUMP_START_AGR
		String query = "selECT  * , strftime( '%s',date(" + Contract.TIMESTUMP_START.name() + " /1000, 'unixepoch', 'localtime'),'utc') *1000 as TIMESTUMP_START_AGR  from (select * from ( " + queryForGroupByDay + " ) order by " + Contract.TIMESTUMP_START.name() + " asc) where type = '" + targetType.name() + "' group by date(" + Contract.TIMESTUMP_START.name() + " /1000, 'unixepoch', 'localtime')";
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
	}

	/**
	 * The third argument joins two column names with a comma: TIMESTUMP_START,TYPE.
	 */
	public static String  createUrl(){
		return ValsaRexLifeContract.createUrl(PATH, TargetContract.Contract.values(), TargetContract.Contract.TIMESTUMP_START.name() + "," + TargetContract.Contract.TYPE.name());
	}

	/**
	 * Returns rows starting at or after timestumpStart, plus the newest row at or before it,
	 * intersected with rows starting at or before timestumpFinish. With starts 100, 200, 300, 400,
	 * timestumpStart 250 and timestumpFinish 350: {300, 400} plus {200}, intersected with {100,
	 * 200, 300}, gives {200, 300}. With a null type, the newest earlier row is chosen across all
	 * types.
	 */
	private static String createGetTargetsBetweenSelectedDaysRequest(long timestumpStart, long timestumpFinish, @Nullable TargetType type) {
		String addSelectedType = "";
		if(type != null){
			addSelectedType = " AND "+  Contract.TYPE.name() + " = '" + type.name() + "'";
		}

		String args = " " + Contract.DATA.name() + " , " + Contract.TIMESTUMP_START.name() + " , " +
				Contract.TIMESTUMP_FINISH.name() + " , " + Contract.TYPE.name() + ", " + Contract.CHANGED.name();

		return "Select * from ( SELECT " + args + " FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " >= " + timestumpStart
				+ " " + addSelectedType +
				" union  SELECT * FROM ( SELECT " + args + " FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " <= " + timestumpStart +
				" " + addSelectedType + " ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT" +
				"  SELECT " + args + " FROM " + PATH + "  WHERE " + Contract.TIMESTUMP_START.name() + " <= " + timestumpFinish + " " + addSelectedType;
	}

	/**
	 * Returns the newest-starting distance row as SQL text, for embedding in a union.
	 */
	private static String getCurrentPurposeOfDistance() {
		return getGoalHistory(TargetType.DISTANCE, Contract.TIMESTUMP_START, null) + " limit 1";
	}

	private static String getCurrentPurposeOfSteps() {
		return getGoalHistory(TargetType.STEPS, Contract.TIMESTUMP_START, null) + " limit 1";
	}

	/**
	 * Matches the type with LIKE against the upper-cased enum name and sorts descending by
	 * columnName; the trailing space lets callers append " limit 1". A non-null dateRage adds
	 * inclusive bounds on the start stamp.
	 */
	private static String getGoalHistory(TargetType type, Contract columnName, @Nullable Pair<Long, Long> dateRage) {
		if(dateRage != null){
			return "select " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " + Contract.TIMESTUMP_START.name() + ", " + Contract.CHANGED.name() + " from " +
					PATH + " where " +
					Contract.TYPE.name() + " like '" + type.name().toUpperCase()+"'" + "  and " +
					Contract.TIMESTUMP_START.name() + " >= " + String.valueOf(dateRage.first) + " and " +
					Contract.TIMESTUMP_START.name() + " <= " + String.valueOf(dateRage.second) +
					" order by " + columnName.name() + " desc ";
		}
		return "select " + Contract.DATA.name() + ", " + Contract.TYPE.name() + ", " + Contract.TIMESTUMP_START.name() + ", " + Contract.CHANGED.name() + " from " +
				PATH + " where " + Contract.TYPE.name() + " like '" + type.name().toUpperCase()+"'" + "  order by " + columnName.name() + " desc ";
	}
}
