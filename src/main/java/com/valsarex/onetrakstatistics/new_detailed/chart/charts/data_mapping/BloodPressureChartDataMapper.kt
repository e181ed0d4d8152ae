/*
 * Turns a blood-pressure model into chart data by converting the systolic and diastolic lists into
 * raw arrays and packing them into one CombinedData. Both arrays feed a line data set that skips
 * zeros, and the diastolic array also feeds a bar data set. Limit lines mark the two maxima, while
 * labels and mesh dividers follow the systolic list. All conversion helpers come from the
 * inherited base mapper.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.models.BloodPressureChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel

class BloodPressureChartDataMapper: DetailedStatisticsChartDataMapper() {

    override fun mapIntoChartData(
        models: DetailedStatisticsChartModel,
        chartParam: ChartParams
    ): ChartData {
        // Any model other than BloodPressureChartModel throws here, so callers must pair this
        // mapper with that model type.
        if (models !is BloodPressureChartModel) {
            throw RuntimeException("class should be BloodPressureChartModel type")
        }

        val data = convertPressureChunkToCombinedData(models.systolic, models.diastolic)
        // A limit line is drawn only when both maxima exceed zero; if either is zero or below, the
        // list is empty. For example, maxSystolic 128.6 yields a line labelled "129" through
        // Math.round.
        val limitLine = if (models.maxDiastolic > 0f && models.maxSystolic > 0f) {
            listOf(models.maxSystolic, models.maxDiastolic).map {
                buildLimitLine(it, Math.round(it).toString())
            }
        } else {
            arrayListOf<LimitLine>()
        }
        val labels = buildLabels(models.systolic, chartParam)

        return ChartData(data,
            chartParam,
            limitLine,
            labels,
            calculateMeshDividers(models.systolic, data.barData, chartParam))
    }

    private fun convertPressureChunkToCombinedData(systolic: List<DetailedStatisticsSimpleDataModel>,
                                                   diastolic: List<DetailedStatisticsSimpleDataModel>): CombinedData
    {
        val systolicArray = convertToRawData(systolic)
        val diastolicArray = convertToRawData(diastolic)

        val combinedData = CombinedData()
        // The line set receives diastolic first, then systolic, while the bar data on the next
        // line is built from the diastolic array alone.
        combinedData.setData(generateLineDataSetForArraysAndSkipZeros(diastolicArray, systolicArray))
        combinedData.setData(generateBarData(diastolicArray))

        return combinedData
    }
}
