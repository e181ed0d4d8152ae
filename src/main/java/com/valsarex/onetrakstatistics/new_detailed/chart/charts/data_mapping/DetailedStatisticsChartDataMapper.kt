/*
 * Turns lists of dated float samples into MPAndroidChart line, bar and stacked bar data, limit
 * lines, axis labels and week divider positions for subclasses that implement mapIntoChartData.
 * Samples are plotted by list position: bars and shifted line points sit at index + 0.5, so each
 * sample fills the unit slot from index to index + 1, and a divider marks a slot's left edge.
 * Averages and the future filter compare sample dates with the current clock on every call. Labels
 * and dividers reuse the package-level calendar, so those calls write shared state.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import java.util.Calendar
import java.util.Date
import kotlin.math.min

abstract class DetailedStatisticsChartDataMapper {

    /**
     * Subclasses build the complete ChartData for one chart from the model and the chart
     * parameters.
     */
    abstract fun mapIntoChartData(models : DetailedStatisticsChartModel, chartParam : ChartParams) : ChartData

    /**
     * Keeps list order and every value, zeros and future-dated samples included, one float per
     * model.
     */
    protected fun convertToRawData(models : List<DetailedStatisticsSimpleDataModel>) : FloatArray {
        val result : FloatArray = FloatArray(models.size)
        models.forEachIndexed { index, detailedStatisticsSimpleDataModel ->
            result[index] = detailedStatisticsSimpleDataModel.floatVal
        }
        return result
    }




    /**
     * Keeps only samples strictly before the current time, in order; a sample dated exactly now is
     * dropped, while the averages below include it.
     */
    fun convertToRawDataWithOutIncludingFutureData(mModels: List<DetailedStatisticsSimpleDataModel>): FloatArray {
        val current = System.currentTimeMillis()
        val rawDataList:MutableList<Float> = mutableListOf()
        for (i in mModels.indices)
            if (current > mModels[i].date )
                rawDataList.add(mModels[i].floatVal)
        val result = FloatArray(rawDataList.size)
        for (i in result.indices)
            result[i] = rawDataList[i]

        return result
    }







    protected fun generateLineDataSetForArraysAndSkipZeros(vararg datas : FloatArray) : LineData {
        val lineData = LineData()
        datas.forEachIndexed { index, fl ->
            lineData.addDataSet(generateLineDataWithName(fl, DEFAULT_LINE_DATA_NAME + index, true, true))
        }
        return lineData
    }

    protected fun generateLineDataSetForGradient(data : FloatArray) : LineData {
        val lineData = LineData()
        lineData.addDataSet(generateLineDataWithName(data, DEFAULT_LINE_DATA_NAME, false, false))
        return lineData
    }

    protected fun generateLineDataSetWithOutSkipZero(data : FloatArray) : LineData{
        val lineData = LineData()
        lineData.addDataSet(generateLineDataWithName(data, DEFAULT_LINE_DATA_NAME, true, false))
        return lineData
    }

    protected fun generateLineDataSetWithSkipZero(data : FloatArray) : LineData{
        val lineData = LineData()
        lineData.addDataSet(generateLineDataWithName(data, DEFAULT_LINE_DATA_NAME, true, true))
        return lineData
    }

    private fun generateLineDataWithName(data : FloatArray, name : String, needShift: Boolean, skipZeros : Boolean) : ILineDataSet {
        // When skipZeros is set, zero values are removed, but the remaining points keep their
        // original index as x, so gaps appear instead of points moving left. With needShift, index
        // 2 becomes x = 2.5 and sits over the bar in the same slot; otherwise x = 2.
        val entries = data.withIndex().filter { !(skipZeros && it.value == 0f ) }.map {
            Entry( if (needShift) it.index + 0.5f else 1f  * (it.index) , it.value)
        }
        return LineDataSet(entries, name)
    }

    protected fun generateBarData(data : FloatArray) : BarData {
        return generateBarDataWithName(data, DEFAULT_BAR_DATA_NAME)
    }

    private fun generateBarDataWithName(data : FloatArray, name : String) : BarData {
        // Every value, zero included, becomes one bar centred in its slot at index + 0.5.
        val entries = data.withIndex().map {
            BarEntry(it.index + 0.5f, it.value)
        }
        val barDataSet = BarDataSet(entries, name)
        val barData = BarData()
        barData.addDataSet(barDataSet as IBarDataSet)
        return barData
    }


    protected fun generateStackedBarData(dataDown : FloatArray, dataUp : FloatArray) : BarData {
        return generateStackedBarData(dataDown, dataUp, DEFAULT_BAR_DATA_NAME)
    }

    private fun generateStackedBarData(dataDown : FloatArray, dataUp : FloatArray, name: String) : BarData {
        val barData = BarData()
        // Only positions present in both arrays are stacked; extra values in the longer array are
        // ignored.
        val min = min(dataUp.size, dataDown.size)
        val entries = mutableListOf<BarEntry>()

        for (i in 0 until min) {
            // The down value is negated so it stacks below the axis and the up value above it:
            // down 3 and up 5 give a stack spanning -3 to 5.
            val floatList : FloatArray = floatArrayOf(-dataDown[i], dataUp[i])
            entries.add(BarEntry( (i) + 0.5f , floatList, "hey"))
        }
        barData.addDataSet(BarDataSet(entries as List<BarEntry?>?, name) as IBarDataSet)
        return barData
    }


    protected fun buildLimitLine(level : Float, label : String) : LimitLine {
        return LimitLine(level, label)
    }

    protected fun buildLimitLines(chartParams: ChartParams, vararg models: List<DetailedStatisticsSimpleDataModel>) : List<LimitLine> {
        val result = mutableListOf<LimitLine>()
        // Produces one average per list and drops any average of exactly 0, which is what a list
        // with no past non-zero samples gives; for the WEIGHT module the filter removes every
        // line, so the result is empty.
        models.map { list -> findAverageInDataSetNonIncludingZeros(list) }.filter { chartParams.module != StatisticsModules.WEIGHT && it != 0f }
        .forEach {
            result.add(buildLimitLine(it, MIDDLE_LABEL))
        }
        return result
    }

    protected fun buildLimitLines(average: Float ) : List<LimitLine> {
        val result = mutableListOf<LimitLine>()
        result.add(buildLimitLine(average, MIDDLE_LABEL))
        return result
    }

    protected fun buildLimitLinesWithIncludingZeros(chartParams: ChartParams, vararg models: List<DetailedStatisticsSimpleDataModel>) : List<LimitLine> {
        val result = mutableListOf<LimitLine>()
        models.map { list -> findAverageInDataSetWithIncludingZeros(list) }
            .forEach {
                result.add(buildLimitLine(it, MIDDLE_LABEL))
            }
        return result
    }

    /**
     * Only samples dated at or before now with a non-zero value count. Each value is truncated to
     * Int before summing, and the division is integer, so values 2.7 and 3.9 give (2 + 3) / 2 = 2,
     * returned as 2.0; with no qualifying sample the result is 0.
     */
    protected fun findAverageInDataSetNonIncludingZeros(models : List<DetailedStatisticsSimpleDataModel>) : Float {
        val current = System.currentTimeMillis()
        var i = 0
        var sum = 0
        models.filter { it.date <= current && it.floatVal != 0f }.forEach {
            sum += it.floatVal.toInt()
            i ++
        }
        if (i != 0) {
            sum /= i
        }
        return sum.toFloat()
    }

    private fun findAverageInDataSetWithIncludingZeros(models : List<DetailedStatisticsSimpleDataModel>) : Float {
        val current = System.currentTimeMillis()
        var sum = 0f
        models
            .filter { it.date <= current }
            .forEach {
                sum += it.floatVal
        }
        // Zeros count toward the mean, and future samples are left out of both sum and count; if
        // no sample is dated at or before now the division is 0f / 0, which yields NaN.
        return sum / models.filter { it.date <= current }.size
    }

    protected fun buildLabels(models: List<DetailedStatisticsSimpleDataModel>, chartParams: ChartParams) : List<String> {
        val result = mutableListOf<String>()
        models.forEach {
            // Labels are added only for WEEK and for MONTH split by days or by weeks; any other
            // interval or division adds nothing for that model, so the list can be shorter than
            // models.
            when(chartParams.interval) {
                StatisticsIntervals.WEEK -> {
                    result.add(DetailedStatisticsUtils.buildDayAndMonthDateString(it.date))

                }
                StatisticsIntervals.MONTH -> {
                    when(chartParams.division) {
                        StatisticsDivision.BY_DAYS -> {
                            result.add(DetailedStatisticsUtils.buildDayDateString(it.date))
                        }
                        StatisticsDivision.BY_WEEKS -> {
                            val start = it.date
                            // A week label runs from the sample date to six days later, with a
                            // newline passed as the separator between the two dates.
                            calendar.timeInMillis = start
                            calendar.add(Calendar.DAY_OF_YEAR, 6)
                            val end = calendar.timeInMillis
                            result.add(DetailedStatisticsUtils.buildDayMonthWeekPeriodDateString(Date(start), Date(end), "\n"))
                        }
                        else -> return@forEach
                    }
                }
                else -> return@forEach
            }
        }
        return result
    }

    /**
     * Returns x positions for vertical week separators, or null for null or empty input and for
     * any combination other than MONTH by days. Bar i of the first data set is taken to match
     * models[i].
     */
    protected fun calculateMeshDividers(models : List<DetailedStatisticsSimpleDataModel>?, barData: BarData, chartParams: ChartParams) : FloatArray? {
        if (models == null || models.isEmpty()) return null

        val barDataSet = barData.getDataSetByIndex(0)

        // dividers are placed at week boundaries, only for a month split by days
        if (chartParams.interval == StatisticsIntervals.MONTH && chartParams.division == StatisticsDivision.BY_DAYS) {
            val result = mutableListOf<Float>()
            // 0 is always the first divider and marks the chart's left edge.
            result.add(0f)
            calendar.timeInMillis = models[0].date
            // A month whose first sample falls on a Monday also gets a divider at the first bar's
            // left edge, 0.5 - 0.5 = 0, so 0 appears twice.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                val first = barDataSet.getEntryForIndex(0)
                result.add(first.x - 0.5f)
            }
            // A divider goes at the left edge of each bar whose WEEK_OF_YEAR differs from the
            // previous sample's, and the day that week changes on follows the default locale's
            // first day of week. With a Monday start, samples beginning on a Wednesday change week
            // at the sixth sample, giving dividers 0 and 5.
            var lastWeek = calendar.get(Calendar.WEEK_OF_YEAR)
            for (index in 1 until models.size) {
                calendar.timeInMillis = models[index].date
                val nextWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                if (lastWeek != nextWeek) {
                    lastWeek = nextWeek
                    val divider = barDataSet.getEntryForIndex(index)
                    result.add(divider.x - 0.5f)
                }
            }

            return convertListToPrimitiveFloats(result)
        }

        return null

    }

    private fun convertListToPrimitiveFloats(dividers : List<Float>) : FloatArray {
        return dividers.toFloatArray()
    }


    /**
     * Builds zero-valued placeholder samples, one per month. It starts from the calendar that
     * DetailedStatisticsUtils.getStartOfMonthCalendar derives from start and steps one month at a
     * time while the stepped time is before end. The do-while always yields at least one entry; a
     * calendar at 1 Jan with end on 15 Mar gives 1 Jan, 1 Feb and 1 Mar.
     */
    protected fun generateEmptyMonthsBetween(start : Long, end : Long, month : Int) : List<DetailedStatisticsSimpleDataModel> {
        val result = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = start
        val monthCalendar = DetailedStatisticsUtils.getStartOfMonthCalendar(startCalendar)


        do {
            val time = monthCalendar.timeInMillis
            result.add(DetailedStatisticsSimpleDataModel(0f, time))
            monthCalendar.add(Calendar.MONTH, 1)
        } while (monthCalendar.timeInMillis < end)

        return result
    }


    /**
     * Maps a zero-based month index, as Calendar.MONTH returns it, to a Russian month name;
     * anything outside 0..11 gives an empty string.
     */
    private fun convertMonth(m : Int) : String {
        return when(m) {
            0 -> "Январь"
            1 -> "Февраль"
            2 -> "Март"
            3 -> "Апрель"
            4 -> "Май"
            5 -> "Июнь"
            6 -> "Июль"
            7 -> "Август"
            8 -> "Сентябрь"
            9 -> "Октябрь"
            10 -> "Ноябрь"
            11 -> "Декабрь"
            else -> ""
        }
    }
}
