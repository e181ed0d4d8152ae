/*
 * Maps glucose samples onto a combined chart that draws the same values twice: as bars, and as a
 * line with zero readings omitted. It adds fixed reference lines at 7.8, 5.8 and 3.5, and takes
 * its labels and week dividers from the base helpers.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.data.CombinedData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel

class GlucoseChartDataMapper : DetailedStatisticsChartDataMapper() {

    override fun mapIntoChartData(models: DetailedStatisticsChartModel, chartParam : ChartParams) : ChartData {
        val combinedData = convertGlucoseChunkToCombinedData(models.values)
        // These thresholds are fixed, labelled with their own values and independent of the data;
        // no average line is added.
        val limitLines = listOf(
            buildLimitLine(7.8f, "7.8"),
            buildLimitLine(5.8f, "5.8"),
            buildLimitLine(3.5f, "3.5")
        )
        val labels = buildLabels(models.values, chartParam)
        // Dividers are read from the bar data set stored in combinedData, whose bars follow
        // models.values one to one, so the positions line up with the bar slots.
        val meshDividers = calculateMeshDividers(models.values, combinedData.barData, chartParam)
        return ChartData(combinedData, chartParam, limitLines, labels, meshDividers)
    }

    private fun convertGlucoseChunkToCombinedData(models : List<DetailedStatisticsSimpleDataModel>) : CombinedData {
        val rawData = convertToRawData(models)

        val combinedData = CombinedData()
        combinedData.setData(generateLineDataSetForArraysAndSkipZeros(rawData))
        combinedData.setData(generateBarData(rawData))

        return combinedData
    }

}
