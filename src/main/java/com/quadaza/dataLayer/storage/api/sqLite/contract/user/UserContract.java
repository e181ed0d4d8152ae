/*
 * Describes the UserContract table of profile fields and the activity levels with their display
 * strings, and builds URIs whose KEY_RAW parameter carries SQLite queries over the table. The
 * column lists for the profile queries are collected in ProviderRequestObject and rendered to SQL
 * text through toString. The remaining queries are plain strings with no WHERE clause, so they
 * read every row.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.user;

import android.net.Uri;

import com.example.onboarding.R;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class UserContract extends ValsaRexLifeContract {
	public enum Contract {
		EMAIL,
		PASSWORD,
		NAME,
		LAST_NAME,
		MIDDLE_NAME,
		IS_MALE,
		BIRTHDAY,
		GROWTH,
		WEIGHT,
		PHOTO_PATH,
		COUNTRY_ID,
		CITY,
		ACTIVITY_TYPE,
		BMR_ID,
		CHANGED,
		COUNTRY,
		CITY_ID,
		LANGUAGE,
		TELEPHONE,
		NEWS_SUBSCRIPTION,
		DIABETIC,
		START_DAY,
		END_DAY,
		DAY_MODE_CHANGED,
		AGREEMENT_CONFIRMED,
		NICK_NAME;

		public String fullName() {
			return PATH + "." + name();
		}
	}

	public static final String PATH = UserContract.class.getSimpleName();

	public enum ActivityType {
		/**
		 * Each level pairs a multiplier with name and hint string resources and a number that
		 * equals ordinal()+1 as declared, running from 1 for Minimal to 5 for XHigh.
		 */
		Minimal(1.2, R.string.registration_activity_type_1, R.string.registration_activity_type_1_1, 1),
		Low(1.375, R.string.registration_activity_type_2, R.string.registration_activity_type_2_1, 2),
		Medium(1.55, R.string.registration_activity_type_3, R.string.registration_activity_type_3_1, 3),
		High(1.725, R.string.registration_activity_type_4, R.string.registration_activity_type_4_1, 4),
		XHigh(1.9, R.string.registration_activity_type_5, R.string.registration_activity_type_5_1, 5);

		ActivityType(double activityFactor, int resName, int resHint, int num) {
			this.activityFactor = activityFactor;
			this.resName = resName;
			this.resHint = resHint;
			this.num = num;
		}

		final double activityFactor;
		final int resName;
		final int resHint;
		final int num;

		/**
		 * Returns the multiplier, for example 1.55 for Medium.
		 */
		public double get() {
			return activityFactor;
		}

		public int getNum() {
			return num;
		}

		public int getResHint() {
			return resHint;
		}

		public int getResName() {
			return resName;
		}

	}

	public static String createUrl() {
		// Passes null where the other contracts pass a column name as the third argument to
		// createUrl.
		return createUrl(PATH, Contract.values(), null);
	}

	public static Uri getContentURI() {
		return getBaseContentURI().buildUpon().appendPath(PATH).build();
	}

	public static Uri buildUri(String path) {
		return getContentURI().buildUpon().appendPath(path).build();
	}

	public static Uri getUser() {
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getUserQueryString()).build();
	}

	public static Uri getUserMastHaveData() {
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getMastHaveData()).build();
	}

	/**
	 * Lists every Contract column except PASSWORD and BMR_ID. The returned text is also what
	 * getUser sends as KEY_RAW.
	 */
	public static String getUserQueryString() {
		ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

		requestObject.addMember(Contract.NAME,
				Contract.BIRTHDAY,
				Contract.GROWTH,
				Contract.WEIGHT,
				Contract.IS_MALE,
				Contract.PHOTO_PATH,
				Contract.ACTIVITY_TYPE,
				Contract.CHANGED,
				Contract.EMAIL,
				Contract.LAST_NAME,
				Contract.COUNTRY,
				Contract.COUNTRY_ID,
				Contract.CITY,
				Contract.CITY_ID,
				Contract.LANGUAGE,
				Contract.TELEPHONE,
				Contract.NEWS_SUBSCRIPTION,
				Contract.DIABETIC,
				Contract.START_DAY,
				Contract.END_DAY,
				Contract.DAY_MODE_CHANGED,
				Contract.MIDDLE_NAME,
				Contract.AGREEMENT_CONFIRMED,
				Contract.NICK_NAME

		);

		return requestObject.toString();
	}

	/**
	 * Selects a subset of eight columns, leaving out GROWTH, WEIGHT and the other profile fields.
	 * getUserMastHaveData wraps this text in a URI.
	 */
	public static String getMastHaveData() {
		ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

		requestObject.addMember(Contract.NAME,
				Contract.BIRTHDAY,
				Contract.IS_MALE,
				Contract.EMAIL,
				Contract.COUNTRY_ID,
				Contract.CITY_ID,
				Contract.START_DAY,
				Contract.END_DAY);

		return requestObject.toString();
	}

	/**
	 * Builds its own one-column request rather than reusing NameOnlyQuery.PROJECTION.
	 */
	public static Uri getUserNameOnly() {
		ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

		requestObject.addMember(Contract.NAME);

		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", requestObject.toString()).build();
	}

	public static Uri getAutomaticSleepMode()
    {
		String request = "select " + Contract.START_DAY.name() +" , "+
				Contract.END_DAY.name()  + " from " + PATH;

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
    }

	public interface NameOnlyQuery
	{
		/**
		 * Cursor column index of NAME within PROJECTION, which holds that single column.
		 */
		public static final int name = 0;

		public static final String[] PROJECTION =
		{
			Contract.NAME.name()
		};
	}

	public static Uri getAllDataAboutUser ()
	{
		// Unlike getUserQueryString, this selects every column, including PASSWORD and BMR_ID.
		String request = "select *  from " + PATH;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
	}

	public static Uri getUserAgreementConfirmation ()
	{
		String request = "select " + Contract.AGREEMENT_CONFIRMED.name() +
				" from " + PATH;
		return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
	}
}
