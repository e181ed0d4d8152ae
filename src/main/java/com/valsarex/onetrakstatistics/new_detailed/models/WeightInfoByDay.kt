/*
 * One day's weight record where every field defaults to zero; goal is an Int, date a Long, the
 * rest Float.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class WeightInfoByDay(
    val weight: Float = 0f,
    val goal: Int = 0, //weight goal

    val calories: Float = 0f,
    val imt: Float = 0f,
    val date: Long = 0L,
    val dynamics: Float = 0f
    )
