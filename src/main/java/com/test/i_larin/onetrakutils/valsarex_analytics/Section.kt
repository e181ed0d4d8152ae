/*
 * Gives the prefix that ValsarexAnalytics.sendShare joins directly to a ShareEvent description
 * with no separator, so CompVictory plus SharingShareBtnTap becomes CompVictorySharingShareBtnTap.
 * The per-field @Size bound does not cover that joined name.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

enum class Section(
    @NonNull
    @Size(max = 40, min = 1)
    val description:String
) {
    MYTRAK("Mytrak"),
    STEPS("Steps"),
    CAL_BALLANCE("CalBallance"),
    CAL_BURN("CalBurn"),
    CAL_BURN_EXERCISE("CalBurnExercise"),
    CAL_CONS("CalCons"),
    CAL_CONS_INTAKE("CalConsIntake"),
    CALORIES_CONSUMED("CaloriesConsumed"),
    NUTRIENTS_CONSUMED("NutrientsConsumed"),
    SLEEP_MON("SleepMon"),
    WATER_CONS("WaterCons"),
    PRESSURE("Pressure"),
    PRESSURE_DETAIL("PressureDetail"),
    DISTANCE("Distance"),
    WEIGHT("Weight"),
    PULSE("Pulse"),
    PULSE_TRAINING("PulseTraining"),
    GLUCOSE("Glucose"),
    GLUCOSE_DETAIL("GlucoseDetail"),
    COMP_LIST_TOP_WEEK("CompListTopWeek"),
    COMP_VICTORY("CompVictory")
}
