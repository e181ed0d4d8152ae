/*
 * Draws one page of detailed statistics. buildChart turns the model into ChartData through a
 * mapper chosen by module, then hands that data, the selection listener and this chart to
 * ChartViewBuilder. It then clears highlights and sets the page navigation state. The page
 * position is stored in the view's tag and decides which arrows are enabled.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.BloodPressureChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.CaloriesChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.DetailedStatisticsChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.GlucoseChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.StepsChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.WeightChartDataMapper
import com.valsarex.onetrakstatistics.new_detailed.models.BloodPressureChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.obletix.barchart.GradientCombinedChart

import kotlin.jvm.JvmOverloads

class DetailStatisticsChart @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0)
    : GradientCombinedChart(context, attrs, defStyle) {
    fun buildChart(selectedBarChartListener: OnChartValueSelectedListener?, statisticsSimpleChartModel: DetailedStatisticsChartModel,
                   chartParams: ChartParams, isCaloriesBalanceVisible: Boolean = false, position: Int, countPages: Int) {

        val chartData = dataMapper(statisticsSimpleChartModel, chartParams)

        ChartViewBuilder().buildChart(
            chartData,
            selectedBarChartListener,
            this,
            isCaloriesBalanceVisible
        )
        // Clears any selection left from earlier data, so the rebuilt chart shows no stale
        // highlight.
        highlightValues(null)
        tag = position
        // With 3 pages, position 0 disables only the left arrow, position 2 only the right, and
        // position 1 neither. A single page disables both.
        setLeftArrowEnabled(position != 0)
        setRightArrowEnabled(position != countPages - 1)
    }

    @SuppressWarnings("ComplexMethod")
    private fun dataMapper(statisticsSimpleChartModel: DetailedStatisticsChartModel, chartParams: ChartParams): ChartData {
        // Rebinds the parameter locally so the fallback branch can swap in a STEPS copy without
        // changing the caller's object.
        var chartParams = chartParams
        val mapper: DetailedStatisticsChartDataMapper
        // WEIGHT and GLUCOSE pick their mapper by module alone, without checking the model's type.
        if (chartParams.module == StatisticsModules.WEIGHT) {
            mapper = WeightChartDataMapper()
        } else if (chartParams.module == StatisticsModules.CALORIES && statisticsSimpleChartModel is CaloriesChartModel) {
            mapper = CaloriesChartDataMapper()
        } else if (chartParams.module == StatisticsModules.PRESSURE && statisticsSimpleChartModel is BloodPressureChartModel) {
            mapper = BloodPressureChartDataMapper()
        } else if (chartParams.module == StatisticsModules.STEPS
            || chartParams.module == StatisticsModules.WATER
            || chartParams.module == StatisticsModules.DISTANCE
            || chartParams.module == StatisticsModules.SLEEP) {
            mapper = StepsChartDataMapper()
        } else if (chartParams.module == StatisticsModules.GLUCOSE) {
            mapper = GlucoseChartDataMapper()
        } else {
            // Any module not matched above, including a subtype mismatch, uses the steps mapper
            // with params rewritten to STEPS.
            chartParams = ChartParams(chartParams.interval, chartParams.division, StatisticsModules.STEPS)
            mapper = StepsChartDataMapper()
        }
        return mapper.mapIntoChartData(statisticsSimpleChartModel, chartParams)
    }

}
