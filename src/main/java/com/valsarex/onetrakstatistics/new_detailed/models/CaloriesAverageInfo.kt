/*
 * Holds one interval's average calorie balance, consumption and burn, each defaulting to 0f.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class CaloriesAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val balanceAverage: Float = 0f,
    val consumptionAverage: Float = 0f,
    val burnedAverage: Float = 0f
)
