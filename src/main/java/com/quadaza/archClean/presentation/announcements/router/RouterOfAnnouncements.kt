/*
 * Turns a ModuleTag into an Intent for the screen that the tag stands for, and can launch that
 * screen. getIntent does the mapping in one when over the enum, and it always builds the Intent
 * against the application context from ValsaRexLifeApplication. activityStart only adds the
 * startActivity call on the caller's context. Some tags share a target activity and are told apart
 * by an extra. A tag without its own branch falls back to Main.
 */
package com.quadaza.archClean.presentation.announcements.router

import android.content.Context
import android.content.Intent

import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.presentation.calories.views.CaloriesActivity
import com.quadaza.archClean.presentation.caloriesBalance.views.CaloriesBalanceActivity
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.FoodConsumedCaloriesActivity
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseActivity
import com.quadaza.archClean.presentation.sleep.view.SleepActivity
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsActivity
import com.quadaza.archClean.presentation.steps.views.StepsActivity
import com.quadaza.archClean.presentation.water.WaterActivity
import com.quadaza.archClean.presentation.weight.WeightActivity
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity
import com.quadaza.presentationLayer.goals.GoalsActivity
import com.quadaza.presentationLayer.newAlarm.AlarmActivity
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg
import com.quadaza.presentationLayer.newAlarm.smartAlarmEdit.SmartAlarmEditFrg
import com.quadaza.presentationLayer.newpreferences.SettingsActivity
import com.quadaza.presentationLayer.profile.ProfileEditActivity
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsActivity
import com.quadaza.ui.activity.Main
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.mainfeatures.glucose.GlucoseActivity
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1

import java.io.Serializable

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class RouterOfAnnouncements {

    /**
     * The Intent comes from getIntent and is built on the application context; only the launch
     * uses the given context. For example, STEPS opens StepsActivity from whatever screen passed
     * it in.
     */
    fun activityStart(context: Context, partID: ModuleTag) {
        context.startActivity(getIntent(partID))
    }

    /**
     * MESSAGES is the only constant with no branch of its own, so it reaches the else and yields a
     * Main Intent, the same as MY_TRAK. Because of the else, a constant added to the enum also
     * lands there without any compile error.
     */
    fun getIntent(partID: ModuleTag): Intent =
            when(partID){
                ModuleTag.MY_TRAK ->
                    Intent(ValsaRexLifeApplication.getContext(), Main::class.java)
                ModuleTag.STEPS ->
                    Intent(ValsaRexLifeApplication.getContext(), StepsActivity::class.java)
                ModuleTag.CALORIES_BALANCE ->
                    Intent(ValsaRexLifeApplication.getContext(), CaloriesBalanceActivity::class.java)
                ModuleTag.EXERCISE_CATALOG_ACTIVITY ->
                    Intent(ValsaRexLifeApplication.getContext(), ExerciseCatalogActivity::class.java)
                ModuleTag.CALORIES_DAYLY_BURN ->
                    Intent(ValsaRexLifeApplication.getContext(), CaloriesActivity::class.java)
                ModuleTag.FOOD_CONSUMED_CALORIES ->
                    Intent(ValsaRexLifeApplication.getContext(), FoodConsumedCaloriesActivity::class.java)
                ModuleTag.SLEEP ->
                    Intent(ValsaRexLifeApplication.getContext(), SleepActivity::class.java)
                ModuleTag.WATER ->
                    Intent(ValsaRexLifeApplication.getContext(), WaterActivity::class.java)
                ModuleTag.BLOOD_PRESSURE ->
                    Intent(ValsaRexLifeApplication.getContext(), BloodPressureActivity::class.java)
                // DISTANCE and DETAIL_STAT build the same Intent to DetailedStatisticsActivity1
                // with no extra, so the receiving screen cannot tell them apart.
                ModuleTag.DISTANCE ->
                    Intent(ValsaRexLifeApplication.getContext(), DetailedStatisticsActivity1::class.java)
                // AlarmActivity serves both SMART_ALARM and ALARMS. The "frg" extra carries a
                // fragment tag, here SmartAlarmEditFrg.FRAGMENT_TAG, and it is the only thing that
                // differs between the two Intents.
                ModuleTag.SMART_ALARM ->
                    Intent(ValsaRexLifeApplication.getContext(), AlarmActivity::class.java)
                            .putExtra("frg", SmartAlarmEditFrg.FRAGMENT_TAG)
                ModuleTag.WEIGHT ->
                    Intent(ValsaRexLifeApplication.getContext(), WeightActivity::class.java)
                ModuleTag.PULSE ->
                    Intent(ValsaRexLifeApplication.getContext(), PulseActivity::class.java)
                ModuleTag.GOALS ->
                    Intent(ValsaRexLifeApplication.getContext(), GoalsActivity::class.java)
                ModuleTag.DAILY_STAT ->
                    Intent(ValsaRexLifeApplication.getContext(), DailyStatisticsActivity::class.java)
                ModuleTag.DETAIL_STAT ->
                    Intent(ValsaRexLifeApplication.getContext(), DetailedStatisticsActivity1::class.java)
                ModuleTag.GLOBAL_STAT ->
                    Intent(ValsaRexLifeApplication.getContext(), GlobalStatisticsActivity::class.java)
                // Uses the same activity and extra key as SMART_ALARM, but with
                // AlarmMainFrg.FRAGMENT_TAG as the value.
                ModuleTag.ALARMS ->
                    Intent(ValsaRexLifeApplication.getContext(), AlarmActivity::class.java)
                            .putExtra("frg", AlarmMainFrg.FRAGMENT_TAG)
                ModuleTag.SETTINGS ->
                    Intent(ValsaRexLifeApplication.getContext(), SettingsActivity::class.java)
                ModuleTag.PROFILE ->
                    Intent(ValsaRexLifeApplication.getContext(), ProfileEditActivity::class.java)
                ModuleTag.GLUCOSE ->
                    Intent(ValsaRexLifeApplication.getContext(), GlucoseActivity::class.java)
                ModuleTag.COMPETITION ->
                    Intent(ValsaRexLifeApplication.getContext(), CompetitionsActivity::class.java)
                // Unlike COMPETITION, this branch adds an AllInvitation object under the push tag
                // key. The cast to Serializable selects the putExtra overload that stores it as a
                // Serializable extra, so the receiver has to read it back the same way.
                ModuleTag.COMPETITION_INVITE ->
                    Intent(ValsaRexLifeApplication.getContext(), CompetitionsActivity::class.java)
                            .putExtra(CompetitionsActivity.COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH, CompetitionsActivity.CompetitionsActivityIntent.AllInvitation() as Serializable)

                else -> Intent(ValsaRexLifeApplication.getContext(), Main::class.java)
            }
}
