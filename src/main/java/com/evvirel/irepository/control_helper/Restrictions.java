/*
 * Enumerates the features and device kinds that access checks are made against, as used by
 * IControlAccessHelper. Each constant stores the alias string passed to its constructor. In every
 * constant here that alias is identical to the constant name, so alias and name() agree; a new
 * constant given a different string would break that match.
 */
package com.evvirel.irepository.control_helper;

public enum Restrictions {
    IS_NOT_ERROR("IS_NOT_ERROR"),
    STEPS("STEPS"),
    SLEEP("SLEEP"),
    CALORIC_BALANCE("CALORIC_BALANCE"),
    WATER("WATER"),
    DAILY_BURN("DAILY_BURN"),
    FOOD("FOOD"),
    SMART_ALARM("SMART_ALARM"),
    WEIGHT("WEIGHT"),
    BLOOD_PRESSURE("BLOOD_PRESSURE"),
    PULSE("PULSE"),
    GOALS("GOALS"),
    ALARMS("ALARMS"),
    STATISTICS("STATISTICS"),
    SPORT_CONTENT("SPORT_CONTENT"),
    DAILY_BURN_DETAILED_CHART("DAILY_BURN_DETAILED_CHART"),
    GOALS_CALORIES("GOALS_CALORIES"),
    SLEEP_DETAILED_CHART("SLEEP_DETAILED_CHART"),
    PROFILE_BMI("PROFILE_BMI"),
    UNDEFINED("UNDEFINED"),
    GLOBAL_STATS("GLOBAL_STATS"),
    DAILY_STATS("DAILY_STATS"),
    NOTIFICATIONS("NOTIFICATIONS"),
    ALARM_VIBRATION_SETTINGS("ALARM_VIBRATION_SETTINGS"),
    ALARM_COLOR_SETTINGS("ALARM_COLOR_SETTINGS"),
    MOVE_REMINDER("MOVE_REMINDER"),
    FOOD_REMINDER("FOOD_REMINDER"),
    AUTO_STEPS("AUTO_STEPS"),
    AUTO_SLEEP("AUTO_SLEEP"),
    IS_SCALE_DEVICE("IS_SCALE_DEVICE"),
    IS_TONOMETR_DEVICE("IS_TONOMETR_DEVICE"),
    IS_BRASLET_DEVICE("IS_BRASLET_DEVICE"),
    MANUAL_SLEEP_SWITCH("MANUAL_SLEEP_SWITCH");

    String alias;

    Restrictions(String alias) {
        this.alias = alias;
    }
}
