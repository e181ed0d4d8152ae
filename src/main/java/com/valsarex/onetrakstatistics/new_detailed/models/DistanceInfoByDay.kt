/*
 * One day's distance and goal; every field defaults to zero.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class DistanceInfoByDay(
    val date: Long = 0L,
    val distance: Float = 0f,
    val goal: Float = 0f,
)
