/*
 * Bundles a period's distance average summary with its chart model.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class DistanceDataByInterval(
    val averageInfo: DistanceAverageInfo,
    val modelForChart: DetailedStatisticsChartModel
)
