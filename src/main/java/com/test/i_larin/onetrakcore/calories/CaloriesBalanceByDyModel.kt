/*
 * Holds one day's calorie figures; every field is mutable and defaults to zero, so an empty
 * instance can be built.
 */
package com.test.i_larin.onetrakcore.calories

data class CaloriesBalanceByDyModel(
        var time: Long = 0,
        var bmr: Float = 0f,
        var workoutCalories: Float = 0f,
        var stepsCalories: Float = 0f,
        var consumedCalories: Float = 0f,
        var burnCalories: Float = 0f,
        var balanceCalories: Float = 0f
)
