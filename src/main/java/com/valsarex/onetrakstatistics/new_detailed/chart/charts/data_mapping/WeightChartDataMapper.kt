/*
 * Maps a weight statistics model into chart data where the same cleaned values are drawn both as a
 * line that skips zeroes and as bars. Inner values that merely repeat the previous one are zeroed
 * first. The limit line comes from the latest goal rather than from an average.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import java.util.Arrays

class WeightChartDataMapper() : DetailedStatisticsChartDataMapper() {
    override fun mapIntoChartData(
            models: DetailedStatisticsChartModel, chartParam: ChartParams): ChartData {
        val labels: List<String> = buildLabels(models.values, chartParam)
        val limitLines: List<LimitLine> = buildLimitLineFromGoal(models)
        val combinedData: CombinedData = convertBasicChunkToCombinedData(models.values)
        val meshDividers: FloatArray? = calculateMeshDividers(models.values, combinedData.barData, chartParam)
        return ChartData(combinedData, chartParam, limitLines, labels, meshDividers)
    }

    private fun convertBasicChunkToCombinedData(
            dataSet: List<DetailedStatisticsSimpleDataModel>): CombinedData {
        // The array from convertToRawData is cleaned in place and then shared by both the line and
        // the bar series.
        val rawValues: FloatArray = replaceDuplicatesWithZeroInDataSet(
                convertToRawData(dataSet))
        val combinedData = CombinedData()
        combinedData.setData(generateLineDataSetWithSkipZero(rawValues))
        combinedData.setData(generateBarData(rawValues))
        return combinedData
    }

    // Zeroes an inner value that repeats the previous one while the next value is positive
    private fun replaceDuplicatesWithZeroInDataSet(
            data: FloatArray): FloatArray {
        // Flags are collected first and applied afterwards, so each comparison sees the original
        // values: [70, 70, 70, 71] flags indices 1 and 2 and becomes [70, 0, 0, 71]. The first and
        // last entries are never zeroed, and arrays shorter than three come back unchanged.
        val flags = ByteArray(data.size)
        Arrays.fill(flags, 1.toByte())
        var i = 1
        while (i < data.size - 1) {
            if (data[i] == data[i - 1]) {
                if (data[i + 1] > 0) flags[i] = 0
            }
            ++i
        }
        for (index in flags.indices) {
            if (flags[index] == 0.toByte()) {
                data[index] = 0.0f
            }
        }
        return data
    }

    private fun buildLimitLineFromGoal(
            models: DetailedStatisticsChartModel): List<LimitLine> {
        val list: MutableList<LimitLine> = ArrayList()
        if (!models.goals.isEmpty()) {
            // Only the last goal is used; with no goals the list stays empty and no limit line is
            // drawn.
            val value: Float = models.goals.get(models.goals.size - 1).floatVal
            list.add(buildLimitLine(value, "цель"))
        }
        return list
    }
}
