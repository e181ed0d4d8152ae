/*
 * Holds chart value points, goal points and an optional average value.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

open class DetailedStatisticsChartModel(
    val values: List<DetailedStatisticsSimpleDataModel>,
    val goals: List<DetailedStatisticsSimpleDataModel>,
    val averageValues: Float? = null,
)
