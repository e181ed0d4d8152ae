/*
 * One day's water record: a Long date with water, goal and average floats, each defaulting to
 * zero.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class WaterInfoByDay(
    val date: Long = 0L,
    val water: Float = 0f,
    val goal: Float = 0f,
    val average: Float = 0f,
)
