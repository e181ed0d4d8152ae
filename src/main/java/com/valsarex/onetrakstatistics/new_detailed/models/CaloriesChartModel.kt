/*
 * Carries consumed, burned and balance calorie series, but only the consumed series and the goals
 * are handed to the base chart model, and goals default to empty.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

class CaloriesChartModel(
    val consumed: List<DetailedStatisticsSimpleDataModel>,
    val burned: List<DetailedStatisticsSimpleDataModel>,
    val balance: List<DetailedStatisticsSimpleDataModel>,
    goals: List<DetailedStatisticsSimpleDataModel> = emptyList()
): DetailedStatisticsChartModel(consumed, goals)
