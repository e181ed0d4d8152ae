/*
 * Carries blood pressure chart series, where the systolic points become the base chart model's
 * main series and the diastolic points and both maxima are kept alongside them.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

class BloodPressureChartModel(
    val systolic: List<DetailedStatisticsSimpleDataModel>,
    val diastolic: List<DetailedStatisticsSimpleDataModel>,
    val maxSystolic: Float,
    val maxDiastolic: Float,
    goals: List<DetailedStatisticsSimpleDataModel> = emptyList()
): DetailedStatisticsChartModel(systolic, goals)
