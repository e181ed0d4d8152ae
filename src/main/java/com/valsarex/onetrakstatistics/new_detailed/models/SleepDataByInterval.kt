/*
 * Pairs an interval's sleep averages with its chart model.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class SleepDataByInterval(
    val averageInfo: SleepAverageInfo,
    val modelForChart: DetailedStatisticsChartModel
)
