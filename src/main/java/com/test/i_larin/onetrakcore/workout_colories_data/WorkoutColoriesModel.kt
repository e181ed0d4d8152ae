/*
 * Pairs a Float reading with a Long time; data-class equality compares both.
 */
package com.test.i_larin.onetrakcore.workout_colories_data

data class WorkoutColoriesModel(val data : Float, val time : Long)
