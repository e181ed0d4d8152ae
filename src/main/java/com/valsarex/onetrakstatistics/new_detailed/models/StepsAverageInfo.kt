/*
 * Holds averaged steps, distance and calories plus total steps over a date interval.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class StepsAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val averageSteps: Int = 0,
    val averageDistance: Float = 0F,
    val averageCalories: Int = 0,
    val totalSteps: Int = 0
)
