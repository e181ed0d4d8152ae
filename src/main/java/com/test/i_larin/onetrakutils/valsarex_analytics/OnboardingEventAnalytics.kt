/*
 * Lists the onboarding and tutorial analytics events as constants, each holding one event string.
 * ValsarexAnalytics.send(OnboardingEventAnalytics) passes only that string to send(String, Map?),
 * which hands it with an empty Bundle to AnalyticsConfig.firebaseStub. Neither the constant name
 * nor its ordinal is sent, so renaming or reordering constants changes nothing that is logged,
 * while editing a string changes the recorded event name. Entries are grouped by tutorial, most as
 * numbered St stages with paired outcomes.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

/**
 * Constant names are their strings in upper snake case, with the St number split off as ST_1 and
 * closing entries ending in uppercase OK in both, e.g. FOOD_TUTORIAL_ST_3_OK for
 * FoodTutorialSt3OK.
 */
enum class OnboardingEventAnalytics(
    @NonNull
    @Size(max = 40, min = 1)
    val event: String
) {
    /**
     * In the NotNew entries, St1 offers Next or Skip, St2 Yes or No, and St3 only Close.
     */
    FIRST_TUTORIAL_NOT_NEW_ST_1_NEXT("FirstTutorialNotNewSt1Next"),
    FIRST_TUTORIAL_NOT_NEW_ST_1_SKIP("FirstTutorialNotNewSt1Skip"),
    FIRST_TUTORIAL_NOT_NEW_ST_2_YES("FirstTutorialNotNewSt2Yes"),
    FIRST_TUTORIAL_NOT_NEW_ST_2_NO("FirstTutorialNotNewSt2No"),
    FIRST_TUTORIAL_NOT_NEW_ST_3_CLOSE("FirstTutorialNotNewSt3Close"),

    /**
     * New entries run in enum order from St1 through the AutoSleep, Goals and Notif blocks to
     * LastStepClose.
     */
    FIRST_TUTORIAL_NEW_ST_1_NEXT("FirstTutorialNewSt1Next"),
    FIRST_TUTORIAL_NEW_ST_1_SKIP("FirstTutorialNewSt1Skip"),

    FIRST_TUTORIAL_NEW_ST_2_NEXT("FirstTutorialNewSt2Next"),
    FIRST_TUTORIAL_NEW_ST_2_SKIP("FirstTutorialNewSt2Skip"),
    FIRST_TUTORIAL_NEW_AUTO_SLEEP_YES("FirstTutorialNewAutoSleepYes"),
    FIRST_TUTORIAL_NEW_AUTO_SLEEP_NO("FirstTutorialNewAutoSleepNo"),
    /**
     * Each of the AutoSleep, Goals and Notif blocks pairs an answer with a HelperTap and an Alert
     * offering Continue or No; only the AutoSleep helper and alert rows drop New from both
     * constant and string.
     */
    FIRST_TUTORIAL_AUTO_SLEEP_HELPER_TAP("FirstTutorialAutoSleepHelperTap"),
    FIRST_TUTORIAL_AUTO_SLEEP_ALERT_CONTINUE("FirstTutorialAutoSleepAlertContinue"),
    FIRST_TUTORIAL_AUTO_SLEEP_ALERT_NO("FirstTutorialAutoSleepAlertNo"),

    FIRST_TUTORIAL_NEW_GOALS_YES("FirstTutorialNewGoalsYes"),
    FIRST_TUTORIAL_NEW_GOALS_LATER("FirstTutorialNewGoalsLater"),
    FIRST_TUTORIAL_NEW_GOALS_HELPER_TAP("FirstTutorialNewGoalsHelperTap"),
    FIRST_TUTORIAL_NEW_GOALS_ALERT_CONTINUE("FirstTutorialNewGoalsAlertContinue"),
    FIRST_TUTORIAL_NEW_GOALS_ALERT_NO("FirstTutorialNewGoalsAlertNo"),

    FIRST_TUTORIAL_NEW_NOTIF_YES("FirstTutorialNewNotifYes"),
    FIRST_TUTORIAL_NEW_NOTIF_LATER("FirstTutorialNewNotifLater"),
    FIRST_TUTORIAL_NEW_NOTIF_HELPER_TAP("FirstTutorialNewNotifHelperTap"),
    FIRST_TUTORIAL_NEW_NOTIF_ALERT_CONTINUE("FirstTutorialNewNotifAlertContinue"),
    FIRST_TUTORIAL_NEW_NOTIF_ALERT_NO("FirstTutorialNewNotifAlertNo"),

    FIRST_TUTORIAL_NEW_LAST_STEP_CLOSE("FirstTutorialNewLastStepClose"),


    /**
     * Ed rows mirror the New rows above one for one, including the AutoSleep rows without New,
     * with Ed prepended to the string; those 2 extra characters mean a New string over 38
     * characters would push its Ed twin past 40.
     */
    ED_FIRST_TUTORIAL_NEW_ST_1_NEXT("EdFirstTutorialNewSt1Next"),
    ED_FIRST_TUTORIAL_NEW_ST_1_SKIP("EdFirstTutorialNewSt1Skip"),

    ED_FIRST_TUTORIAL_NEW_ST_2_NEXT("EdFirstTutorialNewSt2Next"),
    ED_FIRST_TUTORIAL_NEW_ST_2_SKIP("EdFirstTutorialNewSt2Skip"),
    ED_FIRST_TUTORIAL_NEW_AUTO_SLEEP_YES("EdFirstTutorialNewAutoSleepYes"),
    ED_FIRST_TUTORIAL_NEW_AUTO_SLEEP_NO("EdFirstTutorialNewAutoSleepNo"),
    ED_FIRST_TUTORIAL_AUTO_SLEEP_HELPER_TAP("EdFirstTutorialAutoSleepHelperTap"),
    ED_FIRST_TUTORIAL_AUTO_SLEEP_ALERT_CONTINUE("EdFirstTutorialAutoSleepAlertContinue"),
    ED_FIRST_TUTORIAL_AUTO_SLEEP_ALERT_NO("EdFirstTutorialAutoSleepAlertNo"),

    ED_FIRST_TUTORIAL_NEW_GOALS_YES("EdFirstTutorialNewGoalsYes"),
    ED_FIRST_TUTORIAL_NEW_GOALS_LATER("EdFirstTutorialNewGoalsLater"),
    ED_FIRST_TUTORIAL_NEW_GOALS_HELPER_TAP("EdFirstTutorialNewGoalsHelperTap"),
    ED_FIRST_TUTORIAL_NEW_GOALS_ALERT_CONTINUE("EdFirstTutorialNewGoalsAlertContinue"),
    ED_FIRST_TUTORIAL_NEW_GOALS_ALERT_NO("EdFirstTutorialNewGoalsAlertNo"),

    ED_FIRST_TUTORIAL_NEW_NOTIF_YES("EdFirstTutorialNewNotifYes"),
    ED_FIRST_TUTORIAL_NEW_NOTIF_LATER("EdFirstTutorialNewNotifLater"),
    ED_FIRST_TUTORIAL_NEW_NOTIF_HELPER_TAP("EdFirstTutorialNewNotifHelperTap"),
    ED_FIRST_TUTORIAL_NEW_NOTIF_ALERT_CONTINUE("EdFirstTutorialNewNotifAlertContinue"),
    ED_FIRST_TUTORIAL_NEW_NOTIF_ALERT_NO("EdFirstTutorialNewNotifAlertNo"),

    ED_FIRST_TUTORIAL_NEW_LAST_STEP_CLOSE("EdFirstTutorialNewLastStepClose"),

    /**
     * Plain Tap entries, one per tutorial, kept separate from the PushTap entries in each tutorial
     * group below.
     */
    SETTINGS_TUTORIAL_TAP("SettingsTutorialTap"),
    WATER_TUTORIAL_TAP("WaterTutorialTap"),
    FOOD_TUTORIAL_TAP("FoodTutorialTap"),
    MEAL_DIARY_TUTORIAL_TAP("MealDiaryTutorialTap"),
    ADD_PRODUCT_TUTORIAL_TAP("AddProductTutorialTap"),
    FIRST_TUTORIAL_TAP("FirstTutorialTap"),
    SLEEP_TUTORIAL_TAP("SleepTutorialTap"),
    COMP_TUTORIAL_TAP("CompTutorialTap"),
    STAT_TUTORIAL_TAP("StatTutorialTap"),
    DAILY_STAT_TUTORIAL_TAP("DailyStatTutorialTap"),
    DETAIL_STAT_TUTORIAL_TAP("DetailStatTutorialTap"),
    GLOBAL_STAT_TUTORIAL_TAP("GlobalStatTutorialTap"),
    SMART_ALARM_TUTORIAL_TAP("SmartAlarmTutorialTap"),
    PULSE_TUTORIAL_TAP("PulseTutorialTap"),
    STEPS_TUTORIAL_TAP("StepsTutorialTap"),
    LONG_PRESS_TUTORIAL_TAP("LongPressTutorialTap"),
    TUTORIAL_AD_MENU_TUTORIAL_TAP("TutorialAdMenuTutorialTap"),

    /**
     * Every tutorial group from here on opens with a PushSend and PushTap pair. Food alone also
     * has a PushSt1 Next/Skip pair beside its plain St1 pair, and the AddMeal rows follow in the
     * same group with no push pair of their own.
     */
    FOOD_TUTORIAL_PUSH_SEND("FoodTutorialPushSend"),
    FOOD_TUTORIAL_PUSH_TAP("FoodTutorialPushTap"),
    FOOD_TUTORIAL_PUSH_ST_1_NEXT("FoodTutorialPushSt1Next"),
    FOOD_TUTORIAL_PUSH_ST_1_SKIP("FoodTutorialPushSt1Skip"),
    FOOD_TUTORIAL_ST_1_NEXT("FoodTutorialSt1Next"),
    FOOD_TUTORIAL_ST_1_SKIP("FoodTutorialSt1Skip"),
    FOOD_TUTORIAL_ST_2_NEXT("FoodTutorialSt2Next"),
    FOOD_TUTORIAL_ST_2_SKIP("FoodTutorialSt2Skip"),
    FOOD_TUTORIAL_ST_3_OK("FoodTutorialSt3OK"),
    ADD_MEAL_TUTORIAL_ST_1_NEXT("AddMealTutorialSt1Next"),
    ADD_MEAL_TUTORIAL_ST_1_SKIP("AddMealTutorialSt1Skip"),
    ADD_MEAL_TUTORIAL_ST_2_OK("AddMealTutorialSt2OK"),

    /**
     * Comp has the common shape also used by Food, Water, DailyStat and DetailStat: two Next/Skip
     * stages, then St3OK.
     */
    COMP_TUTORIAL_PUSH_SEND("CompTutorialPushSend"),
    COMP_TUTORIAL_PUSH_TAP("CompTutorialPushTap"),
    COMP_TUTORIAL_ST_1_NEXT("CompTutorialSt1Next"),
    COMP_TUTORIAL_ST_1_SKIP("CompTutorialSt1Skip"),
    COMP_TUTORIAL_ST_2_NEXT("CompTutorialSt2Next"),
    COMP_TUTORIAL_ST_2_SKIP("CompTutorialSt2Skip"),
    COMP_TUTORIAL_ST_3_OK("CompTutorialSt3OK"),

    /**
     * LongPress has no numbered stage, only LongPressTutorialOK after its push pair.
     */
    LONG_PRESS_TUTORIAL_PUSH_SEND("LongPressTutorialPushSend"),
    LONG_PRESS_TUTORIAL_PUSH_TAP("LongPressTutorialPushTap"),
    LONG_PRESS_TUTORIAL_OK("LongPressTutorialOK"),

    /**
     * Pulse opens St1 with Yes/No instead of Next/Skip.
     */
    PULSE_TUTORIAL_PUSH_SEND("PulseTutorialPushSend"),
    PULSE_TUTORIAL_PUSH_TAP("PulseTutorialPushTap"),
    PULSE_TUTORIAL_ST_1_YES("PulseTutorialSt1Yes"),
    PULSE_TUTORIAL_ST_1_NO("PulseTutorialSt1No"),
    PULSE_TUTORIAL_ST_2_NEXT("PulseTutorialSt2Next"),
    PULSE_TUTORIAL_ST_2_SKIP("PulseTutorialSt2Skip"),
    PULSE_TUTORIAL_ST_3_OK("PulseTutorialSt3OK"),

    /**
     * The Sleep group's numbered stages are AutoSleepTutorial rows, and SleepTutorialStOK is the
     * only St entry with no number.
     */
    SLEEP_TUTORIAL_PUSH_SEND("SleepTutorialPushSend"),
    SLEEP_TUTORIAL_PUSH_TAP("SleepTutorialPushTap"),
    AUTO_SLEEP_TUTORIAL_ST_1_YES("AutoSleepTutorialSt1Yes"),
    AUTO_SLEEP_TUTORIAL_ST_1_NO("AutoSleepTutorialSt1No"),
    AUTO_SLEEP_TUTORIAL_ST_2_OK("AutoSleepTutorialSt2OK"),
    SLEEP_TUTORIAL_ST_OK("SleepTutorialStOK"),

    /**
     * SmartAlarm, Stat and GlobalStat run three Next/Skip stages before St4OK.
     */
    SMART_ALARM_TUTORIAL_PUSH_SEND("SmartAlarmTutorialPushSend"),
    SMART_ALARM_TUTORIAL_PUSH_TAP("SmartAlarmTutorialPushTap"),
    SMART_ALARM_TUTORIAL_ST_1_NEXT("SmartAlarmTutorialSt1Next"),
    SMART_ALARM_TUTORIAL_ST_1_SKIP("SmartAlarmTutorialSt1Skip"),
    SMART_ALARM_TUTORIAL_ST_2_NEXT("SmartAlarmTutorialSt2Next"),
    SMART_ALARM_TUTORIAL_ST_2_SKIP("SmartAlarmTutorialSt2Skip"),
    SMART_ALARM_TUTORIAL_ST_3_NEXT("SmartAlarmTutorialSt3Next"),
    SMART_ALARM_TUTORIAL_ST_3_SKIP("SmartAlarmTutorialSt3Skip"),
    SMART_ALARM_TUTORIAL_ST_4_OK("SmartAlarmTutorialSt4OK"),

    STAT_TUTORIAL_PUSH_SEND("StatTutorialPushSend"),
    STAT_TUTORIAL_PUSH_TAP("StatTutorialPushTap"),
    STAT_TUTORIAL_ST_1_NEXT("StatTutorialSt1Next"),
    STAT_TUTORIAL_ST_1_SKIP("StatTutorialSt1Skip"),
    STAT_TUTORIAL_ST_2_NEXT("StatTutorialSt2Next"),
    STAT_TUTORIAL_ST_2_SKIP("StatTutorialSt2Skip"),
    STAT_TUTORIAL_ST_3_NEXT("StatTutorialSt3Next"),
    STAT_TUTORIAL_ST_3_SKIP("StatTutorialSt3Skip"),
    STAT_TUTORIAL_ST_4_OK("StatTutorialSt4OK"),
    DAILY_STAT_TUTORIAL_PUSH_SEND("DailyStatTutorialPushSend"),
    DAILY_STAT_TUTORIAL_PUSH_TAP("DailyStatTutorialPushTap"),
    DAILY_STAT_TUTORIAL_ST_1_NEXT("DailyStatTutorialSt1Next"),
    DAILY_STAT_TUTORIAL_ST_1_SKIP("DailyStatTutorialSt1Skip"),
    DAILY_STAT_TUTORIAL_ST_2_NEXT("DailyStatTutorialSt2Next"),
    DAILY_STAT_TUTORIAL_ST_2_SKIP("DailyStatTutorialSt2Skip"),
    DAILY_STAT_TUTORIAL_ST_3_OK("DailyStatTutorialSt3OK"),
    DETAIL_STAT_TUTORIAL_PUSH_SEND("DetailStatTutorialPushSend"),
    DETAIL_STAT_TUTORIAL_PUSH_TAP("DetailStatTutorialPushTap"),
    DETAIL_STAT_TUTORIAL_ST_1_NEXT("DetailStatTutorialSt1Next"),
    DETAIL_STAT_TUTORIAL_ST_1_SKIP("DetailStatTutorialSt1Skip"),
    DETAIL_STAT_TUTORIAL_ST_2_NEXT("DetailStatTutorialSt2Next"),
    DETAIL_STAT_TUTORIAL_ST_2_SKIP("DetailStatTutorialSt2Skip"),
    DETAIL_STAT_TUTORIAL_ST_3_OK("DetailStatTutorialSt3OK"),
    GLOBAL_STAT_TUTORIAL_PUSH_SEND("GlobalStatTutorialPushSend"),
    GLOBAL_STAT_TUTORIAL_PUSH_TAP("GlobalStatTutorialPushTap"),
    GLOBAL_STAT_TUTORIAL_ST_1_NEXT("GlobalStatTutorialSt1Next"),
    GLOBAL_STAT_TUTORIAL_ST_1_SKIP("GlobalStatTutorialSt1Skip"),
    GLOBAL_STAT_TUTORIAL_ST_2_NEXT("GlobalStatTutorialSt2Next"),
    GLOBAL_STAT_TUTORIAL_ST_2_SKIP("GlobalStatTutorialSt2Skip"),
    GLOBAL_STAT_TUTORIAL_ST_3_NEXT("GlobalStatTutorialSt3Next"),
    GLOBAL_STAT_TUTORIAL_ST_3_SKIP("GlobalStatTutorialSt3Skip"),
    GLOBAL_STAT_TUTORIAL_ST_4_OK("GlobalStatTutorialSt4OK"),

    /**
     * Steps has a single stage, St1OK.
     */
    STEPS_TUTORIAL_PUSH_SEND("StepsTutorialPushSend"),
    STEPS_TUTORIAL_PUSH_TAP("StepsTutorialPushTap"),
    STEPS_TUTORIAL_ST_1_OK("StepsTutorialSt1OK"),

    WATER_TUTORIAL_PUSH_SEND("WaterTutorialPushSend"),
    WATER_TUTORIAL_PUSH_TAP("WaterTutorialPushTap"),
    WATER_TUTORIAL_ST_1_NEXT("WaterTutorialSt1Next"),
    WATER_TUTORIAL_ST_1_SKIP("WaterTutorialSt1Skip"),
    WATER_TUTORIAL_ST_2_NEXT("WaterTutorialSt2Next"),
    WATER_TUTORIAL_ST_2_SKIP("WaterTutorialSt2Skip"),
    /**
     * The entry list ends without a semicolon, which Kotlin allows only while the enum has no
     * members after its entries; adding a method needs one here.
     */
    WATER_TUTORIAL_ST_3_OK("WaterTutorialSt3OK")

}
