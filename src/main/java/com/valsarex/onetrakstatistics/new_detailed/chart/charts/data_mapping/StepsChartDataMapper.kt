/*
 * Maps a steps statistics model into chart data for a combined chart. The daily values become
 * bars, and labels, mesh dividers and a reference limit line come from helpers in the base mapper.
 * When the chart is divided by days, the goals are then added as a line series onto the same
 * CombinedData, so mapGoals must run after ChartData is built.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel

class StepsChartDataMapper() : DetailedStatisticsChartDataMapper() {
    override fun mapIntoChartData(
            models: DetailedStatisticsChartModel, chartParam: ChartParams): ChartData {
        val labels: List<String> = buildLabels(models.values, chartParam)
        // With no average in the model, the limit lines are derived from the params and the
        // values; otherwise the single average value, converted to float, drives them.
        val limitLines: List<LimitLine> = if ((models.averageValues == null)) buildLimitLines(chartParam, models.values) else buildLimitLines(models.averageValues.toFloat())
        val combinedData: CombinedData = convertBasicChunkToCombinedData(models.values)
        val meshDividers: FloatArray? = calculateMeshDividers(models.values, combinedData.barData, chartParam)
        val chartData = ChartData(combinedData, chartParam, limitLines, labels, meshDividers)
        mapGoals(chartData, models.goals, chartParam)
        return chartData
    }

    private fun convertBasicChunkToCombinedData(
            dataSet: List<DetailedStatisticsSimpleDataModel>): CombinedData {
        val rawValues: FloatArray = convertToRawData(dataSet)
        val combinedData = CombinedData()
        combinedData.setData(generateBarData(rawValues))
        return combinedData
    }

    // Goal line is only drawn when the chart is split by days
    private fun mapGoals(setToCharData: ChartData,
            goals: List<DetailedStatisticsSimpleDataModel>, chartParam: ChartParams) {
        if (chartParam.division !== StatisticsDivision.BY_DAYS) return
        val rawValues: FloatArray = convertToRawData(goals)
        // Adds the goals as line data next to the bars already held in the chart data's
        // CombinedData.
        setToCharData.data.setData(generateLineDataSetForGradient(rawValues))
    }

    val TAG: String = "StepsChartDataMapper"
}
