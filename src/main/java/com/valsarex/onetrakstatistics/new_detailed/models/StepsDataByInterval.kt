/*
 * Pairs an interval's step averages with its chart model.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class StepsDataByInterval(
    val averageInfo: StepsAverageInfo,
    val modelForChart: DetailedStatisticsChartModel
)
