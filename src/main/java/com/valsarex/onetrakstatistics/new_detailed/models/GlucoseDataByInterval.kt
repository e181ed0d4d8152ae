/*
 * Pairs a period's glucose summary with its chart model.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class GlucoseDataByInterval(
    val intervalModel: GlucoseDataModels,
    val chartModel: DetailedStatisticsChartModel
)
