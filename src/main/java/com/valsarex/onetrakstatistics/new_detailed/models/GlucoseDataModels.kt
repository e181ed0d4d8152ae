/*
 * Glucose summary for a date range: average, hypo- and hyperglycemia counts.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class GlucoseDataModels(
    val dateInterval: Pair<Long, Long>,
    val averageVal: Float = 0f,
    val hypoglycemia: Int = 0,
    val hyperglycemia: Int = 0
)
