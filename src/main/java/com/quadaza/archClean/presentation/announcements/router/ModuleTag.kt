/*
 * Names each app screen that an announcement can point to, and pairs each one with a short module
 * name string.
 */
package com.quadaza.archClean.presentation.announcements.router

/**
 * moduleName defaults to empty, but every constant passes its own. RouterOfAnnouncements picks its
 * target by the constant alone and never reads this string.
 */
enum class ModuleTag(val moduleName: String = "") {
    MY_TRAK("mytrak"),
    STEPS("steps"),
    CALORIES_BALANCE("cal_ballance"),
    CALORIES_DAYLY_BURN("cal_burn"),
    EXERCISE_CATALOG_ACTIVITY("exerciseatalogactivity"),
    FOOD_CONSUMED_CALORIES("cal_cons"),
    SLEEP("sleep_mon"),
    WATER("water_cons"),
    BLOOD_PRESSURE("pressure"),
    DISTANCE("distance"),
    SMART_ALARM("smart_alarm"),
    WEIGHT("weight"),
    PULSE("pulse"),
    GOALS("goals"),
    DAILY_STAT("stat_day"),
    DETAIL_STAT("stat_detail"),
    GLOBAL_STAT("stat_global"),
    ALARMS("alarms"),
    SETTINGS("settings"),
    PROFILE("profile"),
    MESSAGES("messages"),
    GLUCOSE("glucose"),
    COMPETITION("competition"),
    COMPETITION_INVITE("competition_invite");

}
