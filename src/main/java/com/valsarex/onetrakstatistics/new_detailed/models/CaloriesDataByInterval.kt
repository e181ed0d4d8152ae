/*
 * Pairs an interval's calorie averages with its calorie chart model.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class CaloriesDataByInterval(
    val averageInfo: CaloriesAverageInfo,
    val modelForChart: CaloriesChartModel
)
