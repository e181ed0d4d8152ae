/*
 * Holds water total and average floats for an interval given as a Long pair.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class WaterAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val averageWater: Float = 0f,
    val totalWater: Float = 0f,
)
