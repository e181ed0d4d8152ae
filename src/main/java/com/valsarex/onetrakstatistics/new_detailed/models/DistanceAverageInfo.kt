/*
 * Holds a date range with its average and total distance.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class DistanceAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val average: Float = 0f,
    val total: Float = 0f,
)
