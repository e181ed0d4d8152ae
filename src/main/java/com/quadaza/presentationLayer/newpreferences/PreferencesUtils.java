/*
 * Holds the constants and lookups that turn preference-section ids and device-type tags into
 * display labels and drawable ids. The int constants serve as switch labels and as members of
 * source-only IntDef/StringDef annotations that constrain arguments at compile time. Each lookup
 * method switches on its argument and falls back to a default value for anything it does not list,
 * so none of them throws on unknown input.
 */
package com.quadaza.presentationLayer.newpreferences;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import com.example.onboarding.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreferencesUtils {

	/**
	 * Preference types
	 */

	public static final int PREF_MY_DEVICES_ID = com.talsanor.onetracklife.R.array.my_devices;
	/**
	 * These are array resource ids from the app module's R class, and getPreferenceName switches
	 * on them; the PreferencePointId annotation lists all four.
	 */
	public static final int PREF_ABOUT_APP_ID = com.talsanor.onetracklife.R.array.about_app;
	public static final int PREF_PART_PREF_ID = com.talsanor.onetracklife.R.array.part_settings;
	public static final int PREF_TECHNICAL_SUP_ID = com.talsanor.onetracklife.R.array.technical_sup;

	//=====================================================================================

	/**
	 * Device types
	 */

	public static final int BRACELET_LIFE_02 = 6;
	/**
	 * The device-type tags serve as case labels in the switches below, so each value must stay
	 * distinct or those switches will not compile.
	 */
	public static final int HEARTH_RATE = 8;
	public static final int TONOMETER_TYPE_BEHAVIOR = 5;
	public static final int SCALE = 12;

	/**
	 * None of the name lookups has a case for these bracelet models, so they get the generic
	 * bracelet name; only getImageSrc tells them apart.
	 */
	public static final int BRACELET_ACTIVE_05 = 9;
	public static final int BRACELET_ACTIVE_05HRM = 10;
	public static final int BRACELET_SPORTHRM = 11;
	public static final int BRACELET_B020 = 13;
	public static final int BRACELET_B210 = 14;
	public static final int BRACELET_C325_PULSE = 17;
	public static final int BRACELET_C320_PULSE = 18;
	public static final int BRACELET_C025_PULSE = 19;
	public static final int BRACELET_C020_PULSE = 20;

	/**
	 * The heart-rate, tonometer and scale labels are the same in the full-name and short-name
	 * lookups; only the bracelet has two variants.
	 */
	public static final String BRASLET_FULL_NAME = "Умный браслет";
	public static final String BRASLET_SHORT_NAME = "Браслет";
	public static final String TONOMETER_NAME = "Тонометр";
	public static final String HEART_RATE_NAME = "Датчик ЧСС";
	public static final String SCALE_RATE_NAME = "Умные весы";


	// device image src ids
	public static final int BRASLET_SRC_ID = R.drawable.valsarex_sport_iso;
	/**
	 * The drawable ids come from the imported onboarding R class, while the preference ids above
	 * use the app module's R class.
	 */
	public static final int BRASLET_SCALE_SRC_ID = R.drawable.valsarex_scales;
	public static final int BRASLET_v2_SRC_ID = R.drawable.valsarex_active;
	public static final int BRASLET_v2_ACTIVE05_SRC_ID = R.drawable.active_05;
	public static final int BRASLET_B020_SRC_ID = R.drawable.b_bracelet;
	public static final int BRASLET_HRM_SRC_ID = R.drawable.pulse_bracelet_main;
	public static final int BRASLET_1810_SRC_ID = R.drawable.c_325_pulse;
	public static final int BRASLET_1668_SRC_ID = R.drawable.c_320_pulse;
	public static final int TONOMETER_SRC_ID = R.drawable.valsarex_bpmonitor;
	public static final int HEART_RATE_SRC_ID = R.drawable.valsarex_h_r_monitor;




	//======================================================================================

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ PREF_ABOUT_APP_ID, PREF_MY_DEVICES_ID, PREF_PART_PREF_ID, PREF_TECHNICAL_SUP_ID })
	public @interface PreferencePointId{};

	/**
	 * With RetentionPolicy.SOURCE, these annotations are only checked by lint at compile time and
	 * are not kept in the class file, so at runtime any int or String passes through.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({ PREF_ABOUT_APP, PREF_MY_DEVICES, PREF_PART_PREF, PREF_TECHNICAL_SUP })
	public @interface PreferencePointsStrings{};

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({TONOMETER_TYPE_BEHAVIOR, BRACELET_LIFE_02, HEARTH_RATE, BRACELET_SPORTHRM, BRACELET_C325_PULSE, BRACELET_C320_PULSE, BRACELET_C025_PULSE, BRACELET_C020_PULSE })
	public @interface DeviceTypeId{};

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({BRASLET_FULL_NAME, BRASLET_SHORT_NAME, TONOMETER_NAME, HEART_RATE_NAME})
	public @interface DeviceTypeString{};

	/**
	 * Lists all ten drawable ids that getImageSrc can return, including its default.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({BRASLET_SRC_ID, BRASLET_v2_SRC_ID, BRASLET_v2_ACTIVE05_SRC_ID, BRASLET_B020_SRC_ID, BRASLET_HRM_SRC_ID, BRASLET_1810_SRC_ID, BRASLET_1668_SRC_ID, TONOMETER_SRC_ID, HEART_RATE_SRC_ID, BRASLET_SCALE_SRC_ID})
	public @interface DeviceImageSrcId{};
	//=================================================================================

	/**
	 * String description per preference item
	 */
	public static final String PREF_MY_DEVICES = "Мои устройства";
	public static final String PREF_ABOUT_APP = "О приложении";
	public static final String PREF_PART_PREF = "Настройки разделов";
	public static final String PREF_TECHNICAL_SUP = "Техническая поддержка";



	//======================================================================================

	/**
	 * Common methods
	 */
	public static String getPreferenceName(@PreferencePointId int id){
		// An id outside the four sections falls to the default and yields PREF_PART_PREF; for
		// example, 0 returns the section-settings label instead of failing.
		switch (id){
			case PREF_ABOUT_APP_ID:{
				return PREF_ABOUT_APP;
			}
			case PREF_MY_DEVICES_ID:{
				return PREF_MY_DEVICES;
			}
			case PREF_PART_PREF_ID:{
				return PREF_PART_PREF;
			}
			case PREF_TECHNICAL_SUP_ID:{
				return PREF_TECHNICAL_SUP;
			}
			default:
				return PREF_PART_PREF;
		}
	}

	/**
	 * Only four tags have their own case. Any bracelet model, e.g. BRACELET_B020 (13), and any
	 * unknown tag reach the default, which returns the same BRASLET_FULL_NAME as BRACELET_LIFE_02.
	 */
	public static String getDeviceTypeFullName(@DeviceTypeId int tag){
		switch (tag){
			case BRACELET_LIFE_02:{
				return BRASLET_FULL_NAME;
			}
			case HEARTH_RATE:{
				return HEART_RATE_NAME;
			}
			case TONOMETER_TYPE_BEHAVIOR:{
				return TONOMETER_NAME;
			}
			case SCALE:{
				return SCALE_RATE_NAME;
			}
			default:
				return BRASLET_FULL_NAME;
		}
	}


	/**
	 * This mirrors getDeviceTypeFullName, except that bracelets and unknown tags get
	 * BRASLET_SHORT_NAME.
	 */
	public static String getDeviceTypeShortName (@DeviceTypeId int tag){
		switch (tag){
			case BRACELET_LIFE_02:{
				return BRASLET_SHORT_NAME;
			}
			case HEARTH_RATE:{
				return HEART_RATE_NAME;
			}
			case TONOMETER_TYPE_BEHAVIOR:{
				return TONOMETER_NAME;
			}
			case SCALE:{
				return SCALE_RATE_NAME;
			}
			default:
				return BRASLET_SHORT_NAME;
		}
	}

	/**
	 * Every device-type constant has a case here, so the default BRASLET_SRC_ID is reached only
	 * for an unlisted tag such as 7. BRACELET_LIFE_02 gets BRASLET_v2_SRC_ID, not the default.
	 */
	public static int getImageSrc(@DeviceTypeId int tag){
		switch (tag){
			case BRACELET_LIFE_02:{
				return BRASLET_v2_SRC_ID;
			}
			case SCALE:{
				return BRASLET_SCALE_SRC_ID;
			}
			case TONOMETER_TYPE_BEHAVIOR:{
				return TONOMETER_SRC_ID;
			}
			case HEARTH_RATE:{
				return HEART_RATE_SRC_ID;
			}
			case BRACELET_ACTIVE_05:{
				return BRASLET_v2_ACTIVE05_SRC_ID;
			}
			// The B210 and B020 models share a single image, as do the two HRM models below.
			case BRACELET_B210:
			case BRACELET_B020:{
				return BRASLET_B020_SRC_ID;
			}
			case BRACELET_ACTIVE_05HRM:
			case BRACELET_SPORTHRM:{
				return BRASLET_HRM_SRC_ID;
			}

			// The C325/C025 pair maps to one image, and the C320/C020 pair maps to another.
			case BRACELET_C325_PULSE:
			case BRACELET_C025_PULSE:{
				return BRASLET_1810_SRC_ID;
			}
			case BRACELET_C320_PULSE:
			case BRACELET_C020_PULSE:{
				return BRASLET_1668_SRC_ID;
			}
			default:
				return BRASLET_SRC_ID;
		}
	}





	//======================================================================================
}
