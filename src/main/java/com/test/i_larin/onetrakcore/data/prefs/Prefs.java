/*
 * Gives each stored setting a typed, defaulted handle in one enum, so callers read and write
 * settings through the constants instead of raw keys. Each constant carries a PrefTypes value, a
 * default and a remote flag. Reads and writes pass the constant's name(), its type and a value to
 * SharedPrefHelper, which picks the matching SharedPreferences getter or putter. Writes to a
 * constant built with the remote flag first record the current time under
 * MOBILE_CONFIF_LAST_CHANGE and then store the value.
 */
package com.test.i_larin.onetrakcore.data.prefs;

import timber.log.Timber;

public enum Prefs {
    /**
     * The constant's name() is its storage key, so renaming a constant leaves values saved under
     * the old name unread. The default's boxed type must match the PrefTypes value (Integer for
     * INT, Long for LONG, Boolean for BOOL), because the helper unboxes it with a cast.
     */
    APP_UPDATE_VERSION(PrefTypes.INT, 0),
    BRACELET_VIBRO_TYPE(PrefTypes.INT, 1),
    BRACELET_SCREEN_ORIENTATION(PrefTypes.INT, 1),
    BRACELET_SCREEN_ORIENTATION_CHANGE(PrefTypes.LONG, 0L),
    BRACELET_SCREEN_ORIENTATION_TIME_SEND_TO_BRACLET(PrefTypes.LONG, 0L),
    BRACER_STATE(PrefTypes.INT, 0),
    VIBRATION_WITH_BATTERY_LOW(PrefTypes.BOOL, false),
    BRACELET_BATERY_LEVEL(PrefTypes.INT, -1),
    /**
     * With a null default, the helper substitutes SharedPrefHelper.DEF for a missing LONG. An
     * unset BRACER_VIBRO_LAST_TRY therefore reads as -1L.
     */
    BRACER_VIBRO_LAST_TRY(PrefTypes.LONG, null),
    LAST_LOG_CLEAR(PrefTypes.LONG, null),
    LAST_NOTIFY_CHANGE_BRACER(PrefTypes.LONG, null),
    LAST_NOTIFY_UPDATE_OTA(PrefTypes.LONG, null),
    LAST_SYNC_BRACER_TARGET_STEPS(PrefTypes.LONG, null),
    LAST_SYNC_BRACER_USER_INFO(PrefTypes.LONG, null),
    DOWNLOADED_FW_VERSION(PrefTypes.STR, ""),
    IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED(PrefTypes.BOOL, false),
    LAST_FOOD_CATALOGS_CACHE(PrefTypes.LONG, 0L),
    SHOULD_SHOW_ALERT_ABOUT_SYSTEM_NOTIFICATIONS(PrefTypes.BOOL, true),

    @Deprecated
    MAC_ADDRESS_BRACELET(PrefTypes.STR, ""),
    LAST_BRACELET_SYNC(PrefTypes.LONG, 0L),
    LAST_SERVER_SYNC_ANNOUNCEMENTS(PrefTypes.LONG, 0L),
    JOB_PREF(PrefTypes.LONG, 0L),


    @Deprecated
    MAC_ADDRESS_BP(PrefTypes.STR, ""),
    MAC_ADDRESS_SCALES(PrefTypes.STR, ""),

    BLE_DEVICE_FW_VERSION(PrefTypes.STR, ""),
    BRACER_NOTIFY_WAS_SHOWN_TODAY(PrefTypes.BOOL, false),
    FIRST_PROFILE_SET(PrefTypes.BOOL, true),
    SHOULD_SYNC(PrefTypes.BOOL, true),


    @Deprecated
    IS_SPORT_TYPE_BRACER(PrefTypes.BOOL, null),

    BLE_DEVICE_BEHAVIOR_TYPE(PrefTypes.INT, 0),
    BLE_DEVICE_MARKETING_NAME(PrefTypes.STR, ""),

    BP_DEVICE_BEHAVIOR_TYPE(PrefTypes.INT, 0),
    BP_DEVICE_MARKETING_NAME(PrefTypes.STR, ""),

    IS_DIRECT_REQUEST(PrefTypes.BOOL, false),
    IS_SYNC_REQUEST(PrefTypes.BOOL, false),
    IS_BLE_REFRESH_NEEDED(PrefTypes.BOOL, false),
    WRITING_LOGS(PrefTypes.BOOL, false),
    LAST_OTA_UPDATE(PrefTypes.LONG, null),
    SHOW_WATER_ADVISE(PrefTypes.BOOL, true),
    /**
     * System.currentTimeMillis() runs once, when the enum class initialises. An unset value reads
     * as the time Prefs was first loaded in the process, not the time of the read.
     */
    MY_FOOD_FRAGMENT_CURRENT_DATE(PrefTypes.LONG, System.currentTimeMillis()),
    MY_FOOD_FRAGMENT_DATE_FROM_MY_TRAK(PrefTypes.LONG, System.currentTimeMillis()),
    IS_WATER_LOADING_NEED(PrefTypes.BOOL, false),
    BLOOD_PRESSURE_LAST_START_TIME(PrefTypes.LONG, 0L),

    ACCOUNT_CREATING_DATE(PrefTypes.LONG, 0L),
    NOT_SAVED_BP_MEASURING_IN_JSON(PrefTypes.STR, ""),
    GLOBAL_STATISTICS_DETALIZATION(PrefTypes.INT, 0),
    GLOBAL_STATISTICS_VISUALISATION(PrefTypes.INT, 0),
    MY_TRAK_UI_UPDATE(PrefTypes.BOOL, false),
    BLE_DEVICE_UPDATE_BLE_GATT_CACHE_V3(PrefTypes.BOOL, false),
    SYNC_IN_BACKGROUND(PrefTypes.BOOL, false),
    BLE_DEVICE_UPDATE_OTA_LAST_TIME(PrefTypes.LONG, 0L),
    BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE(PrefTypes.INT, 10),
    DETAILED_STATISTIC_SELECTED_PAGE(PrefTypes.INT, -1),
    DETAILED_STATISTIC_SELECTED_ON_PAGE_INDEX(PrefTypes.INT, -1),
    DETAILED_STATISTIC_MODE(PrefTypes.INT, 0),
    DETAILED_STATISTIC_PERIOD(PrefTypes.INT, 0),
    DETAILED_STATISTIC_DISPLAY_PERIOD(PrefTypes.INT, 0),
    SHOW_START_DIALOG_IN_BLOOD_PRESSURE_FRG(PrefTypes.BOOL, true),
    UPGRATE_STATUS(PrefTypes.BOOL, false),
    BP_TIME_FOR_ADD_EDIT_MODE(PrefTypes.LONG, 0L),
    TIME_LAST_SYNC_BLE_ALARM(PrefTypes.LONG, 0L),
    TIME_LAST_SYNC_BLE_SPEED_STEPS(PrefTypes.LONG, 0L),
    SHOW_START_DIALOG_IN_ALATMS_MAIN_FRG(PrefTypes.BOOL, false),
    DEVICE_INFO_JSON(PrefTypes.STR, ""),
    BRACLET_NOT_APPS(PrefTypes.BOOL, false),
    SHOW_QUESTIONNAIRE_ANNOUNCEMENT_DIALOG(PrefTypes.BOOL, true),
    TIME_OF_CHECKING_FOR_QUESTION(PrefTypes.LONG, 0L),
    TIME_OF_SHOWING_QUESTION(PrefTypes.LONG, 0L),
    APP_NOT_FOR_OLD_BRASLET(PrefTypes.BOOL, false),
    TYPE_SHOW_SLEEP_UNIT_IS_PERCENT(PrefTypes.BOOL, true),

    //<-- debug settings for server
    DEBUG_ADDRESS(PrefTypes.STR, "debug-server.example"),
    DEBUG_LOGIN(PrefTypes.STR, "user@mail.example"),
    DEBUG_PASSWORD(PrefTypes.STR, "PASSWORD_PLACEHOLDER"),
    DEBUG_PORT(PrefTypes.INT, 4500),
    //-->
    AUTOMATIC_SLEEP_MODE(PrefTypes.BOOL, false),
    AUTOMATIC_SLEEP_MODE_UPDATED(PrefTypes.BOOL, false),
    NEED_SHOW_AutoSleepModeInfoDlg(PrefTypes.BOOL, true),
    FIREBASE_TOKEN(PrefTypes.STR, ""),
    FIREBASE_TOKEN_CHANGED(PrefTypes.LONG, 0L),
    USE_TEST_DATA(PrefTypes.BOOL, false),
    COMPETITION_SHOULD_SHOW_SETTINGS(PrefTypes.BOOL, true),
    COMPETITION_SETTING_CHANGE(PrefTypes.LONG, 0L),
    COMPETITION_USED_RAITING(PrefTypes.BOOL, true),
    COMPETITION_GET_INVITE(PrefTypes.BOOL, true),
    COMPETITION_USED_NAME(PrefTypes.BOOL, true),
    COMPETITION_OVERVIEW_LAST_SEEN_TIME(PrefTypes.LONG, 0L),

    /**
     * The third argument true marks the setting as remote, so set() and setDefault() also stamp
     * MOBILE_CONFIF_LAST_CHANGE.
     */
    ONBOARDING_NOTIFICATIONS_ENABLED(PrefTypes.BOOL, true, true),
    ONBOARDING_FIRST_OVERVIEW_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FOOD_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FOOD_ADD_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FOOD_ADD_SUCCESS_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_WATER_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_SLEEP_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_STATISTICS_OVERVIEW_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_STATISTICS_DAILY_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_STATISTICS_DETAILED_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_STATISTICS_GLOBAL_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_PULSE_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_COMPETITIONS_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_SMART_ALARM_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_STEPS_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_LONG_PRESS_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FIRST_SETTING_AUTO_SLEEP_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FIRST_SETTING_GOALS_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FIRST_SETTING_ALARMS_LIFE_READED(PrefTypes.BOOL, false, true),
    ONBOARDING_FIRST_SETTING_ALARMS_FULL_READED(PrefTypes.BOOL, false, true),

    /**
     * Passing false explicitly behaves the same as the two-argument constructor.
     */
    SERVER_LAST_TIME_TRY_SYNC(PrefTypes.LONG, 0L, false),
    SHOW_PUPLIC_COMPETITION_INVITE_DIALOG(PrefTypes.LONG, 0L, false),
    TIME_SET_METRIC(PrefTypes.LONG, 0L, false),
    /**
     * Built with the two-argument constructor, so it is not remote and writing it does not stamp
     * itself again.
     */
    MOBILE_CONFIF_LAST_CHANGE(PrefTypes.LONG, 0L);



    private final PrefTypes mType;
    /**
     * Used by the typed getters and written by setDefault(); it may be null for LONG and BOOL
     * settings.
     */
    private final Object mDefValue;
    private final boolean mIsRemote;

    Prefs(PrefTypes type, Object defValue) {
        mType = type;
        mDefValue = defValue;
        mIsRemote = false;
    }

    Prefs(PrefTypes type, Object defValue, boolean isRemote) {
        mType = type;
        mDefValue = defValue;
        mIsRemote = isRemote;
    }

    /**
     * A caller-supplied default replaces mDefValue for this read only. It must box to the type
     * that getType() names.
     */
    public Object get(Object defValue) {
        return SharedPrefHelper.getFromSharedPref(this.name(), getType(), defValue);
    }

    public Object get() {
        return get(mDefValue);
    }

    /**
     * The cast does not check mType, so use only the getter that matches the constant's PrefTypes.
     * For example, getInt() on a LONG setting throws ClassCastException.
     */
    public Boolean getBool() {
        return (Boolean) get(mDefValue);
    }

    public Integer getInt() {
        return (Integer) get(mDefValue);
    }

    /**
     * Uses true as the fallback instead of mDefValue. For an unset ONBOARDING_FOOD_READED,
     * getBool() gives false while this gives true.
     */
    public Boolean getInvertBool() {
        return (Boolean) get(true);
    }

    public Long getLong() {
        return (Long) get(mDefValue);
    }

    public String getStr() {
        return (String) get(mDefValue);
    }

    public PrefTypes getType() {
        return mType;
    }

    public boolean getIsRemote() {
        return mIsRemote;
    }

    /**
     * valToSave must be non-null: the helper unboxes it for INT, LONG and BOOL, and the log line
     * calls toString() on it. Both writes go through apply(), the timestamp first.
     */
    public void set(Object valToSave) {
        if (mIsRemote)
            SharedPrefHelper.saveToSharedPref(MOBILE_CONFIF_LAST_CHANGE.name(), MOBILE_CONFIF_LAST_CHANGE.getType(), System.currentTimeMillis());
        SharedPrefHelper.saveToSharedPref(this.name(), getType(), valToSave);
        Timber.d("%s is set to %s", this.name(), valToSave.toString());
    }

    /**
     * Writes the declared default back as a stored value, so later reads return it even when a
     * different fallback is passed to get(Object).
     */
    public void setDefault() {
        if (mIsRemote)
            SharedPrefHelper.saveToSharedPref(MOBILE_CONFIF_LAST_CHANGE.name(), MOBILE_CONFIF_LAST_CHANGE.getType(), System.currentTimeMillis());
        SharedPrefHelper.saveToSharedPref(this.name(), getType(), mDefValue);
        Timber.d("%s is set to %s", this.name(), mDefValue.toString());
    }
}
