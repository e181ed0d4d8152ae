/*
 * Holds one interval's weight summary, where average, minimum and maximum each default to 0f.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class AverageWeightInfoByInterval(
    val dateInterval: Pair<Long, Long>,
    val averageWeight: Float = 0f,
    val minWeightInInterval: Float = 0f,
    val maxWeightInInterval: Float = 0f
)
