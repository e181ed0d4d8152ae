/*
 * Bundles a water average summary with one chart model; neither field has a default.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class WaterDataByInterval(
    val averageInfo: WaterAverageInfo,
    val modelForChart: DetailedStatisticsChartModel
)
