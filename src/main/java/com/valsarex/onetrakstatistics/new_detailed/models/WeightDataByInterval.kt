/*
 * Bundles a weight average summary with one chart model; neither field has a default.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class WeightDataByInterval(
    val averageInfo: AverageWeightInfoByInterval,
    val chartForChart: DetailedStatisticsChartModel
)
