/*
 * Turns a calories model into chart data by showing burned and consumed values as stacked bars and
 * the balance series as a line that keeps zero points. Limit lines are built from the consumed
 * values, the negated burned values and the balance values, taken together with the chart params.
 * Labels and mesh dividers follow the consumed list.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.data.CombinedData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel

class CaloriesChartDataMapper: DetailedStatisticsChartDataMapper() {
    override fun mapIntoChartData(
        models: DetailedStatisticsChartModel,
        chartParam: ChartParams
    ): ChartData {
        // Any model other than CaloriesChartModel throws here, whatever the exception message
        // says.
        if (models !is CaloriesChartModel) {
            throw RuntimeException("class should be BloodPressureChartModel type")
        }

        val data = convertCaloriesChunkToCombinedData(models.consumed, models.burned, models.balance)
        // Each burned value is negated and keeps its date before limit lines are computed, so 350
        // burned counts as -350 alongside the consumed and balance values.
        val limitLines = buildLimitLinesWithIncludingZeros(chartParam, models.consumed,
            models.burned.map { DetailedStatisticsSimpleDataModel(-it.floatVal, it.date) }, models.balance)
        val labels = buildLabels(models.consumed, chartParam)

        return ChartData(data,
            chartParam,
            limitLines,
            labels,
            calculateMeshDividers(models.consumed, data.barData, chartParam))
    }

    private fun convertCaloriesChunkToCombinedData(consumed: List<DetailedStatisticsSimpleDataModel>,
                                                   burned: List<DetailedStatisticsSimpleDataModel>,
                                                   balance: List<DetailedStatisticsSimpleDataModel>,
    ): CombinedData
    {
        val consumedArray = convertToRawData(consumed)
        val burnedArray = convertToRawData(burned)
        // Only the balance series goes through the conversion that leaves out future data, while
        // consumed and burned use the plain conversion.
        val balanceArray = convertToRawDataWithOutIncludingFutureData(balance)

        val combinedData = CombinedData()
        // Burned comes first and consumed second in each stacked bar, and the balance line is then
        // added with its zero points kept.
        combinedData.setData(generateStackedBarData(burnedArray, consumedArray))
        combinedData.setData(generateLineDataSetWithOutSkipZero(balanceArray))

        return combinedData
    }
}
