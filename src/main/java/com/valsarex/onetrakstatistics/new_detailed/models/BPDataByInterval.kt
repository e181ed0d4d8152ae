/*
 * Pairs a blood pressure summary with its chart model, with the normal systolic and diastolic
 * values defaulting to 120 and 70.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class BPDataByInterval(
    val averageInfo: BPAverageInfo,
    val modelForChart: BloodPressureChartModel,
    val bpNormalSystolicValues: Int = 120,
    val bpNormalDiastolicValues: Int = 70
)
