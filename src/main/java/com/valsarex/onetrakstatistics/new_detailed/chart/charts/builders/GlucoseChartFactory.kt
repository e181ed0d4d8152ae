/*
 * Styles a combined bar-and-line glucose chart and handles taps on it. buildChart attaches the
 * data, sets the `isBig` flag when there are fewer than ten bars, and then styles every line data
 * set with circle sizes based on that flag. The selection listener finds the bar nearest the
 * tapped x value. It then switches the line renderer's circle radii between normal and selected
 * sizes and highlights that bar. The listener reads `isBig`, so buildChart must run before any
 * selection.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders

import android.graphics.Color
import android.graphics.Typeface

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData
import com.obletix.barchart.GradientCombinedChart
import com.obletix.barchart.StatisticXAxisRendererBarChart
import com.obletix.linechart.CircleBySelectLineChartRenderer

class GlucoseChartFactory : BaseChartBuilder() {

    /**
     * Set by buildChart and read later to choose between the big and small circle radii.
     */
    private var isBig: Boolean = false
    private val highColor = Color.parseColor("#df5f5d")
    private val middleColor = Color.parseColor("#4f9d41")
    private val minColor = Color.parseColor("#7a96de")
    private val chartColor: Int = Color.parseColor("#9f3a3a")

    override fun buildChart(chartData: ChartData, chart: GradientCombinedChart): GradientCombinedChart? {
        super.buildChart(chartData, chart)
        chart.data = chartData.data
        chart.setColors(prefs)
        chart.data.barData.setDrawValues(false)
        chart.setMaxHighlightDistance(200f)

        chart.lineData.isHighlightEnabled = true

        // For example, 7 bars makes the circles big and 10 bars makes them small. This must come
        // before configureLineDataSet, which reads the flag.
        isBig = chart.barData.entryCount < 10

        configureLineDataSet(chart)

        return chart
    }

    override fun getListener(chart: CombinedChart): OnChartValueSelectedListener? {
        return object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                var i = 0

                var pos = -1

                val barDataSet = chart.combinedData.barData.maxEntryCountSet
                val entryCount = barDataSet.entryCount

                // Find the bar whose x lies within 0.1 of the selected entry
                while (i < entryCount) {
                    // A bar matches when it is strictly less than 0.1 away on either side, and the
                    // first match in index order wins. For example, a tap at x 3.05 selects the
                    // bar at x 3.0, but a tap at x 3.1 does not.
                    if ((e.x >= barDataSet.getEntryForIndex(i).x) && ((e.x - barDataSet.getEntryForIndex(i).x) < 0.1)) {
                        pos = i
                        break
                    } else if ((e.x <= barDataSet.getEntryForIndex(i).x) && ((barDataSet.getEntryForIndex(i).x - e.x) < 0.1)) {
                        pos = i
                        break
                    }

                    i++
                }

                // No bar is close enough, so the circles return to their unselected sizes and any
                // highlight is cleared.
                if (pos < 0) {
                    val renderer = (chart.renderer as CombinedChartRenderer).getSubRenderer(0) as CircleBySelectLineChartRenderer

                    renderer.selectedCircleRadiusPx = if (isBig) outerCircleBig else outerCircleSmall
                    renderer.selectedCircleHoleRadiusPx = if (isBig) innerCircleBig else innerCircleSmall

                    chart.highlightValue(null)

                    renderer.setSelectedEntry(null)
                } else {
                    val renderer = (chart.renderer as CombinedChartRenderer).getSubRenderer(0) as CircleBySelectLineChartRenderer

                    renderer.selectedCircleRadiusPx = if (isBig) outerCircleBigSelected else outerCircleSmallSelected
                    renderer.selectedCircleHoleRadiusPx = if (isBig) innerCircleBigSelected else innerCircleSmallSelected

                    // The selected entry is taken at the same index from the combined data's
                    // largest data set.
                    renderer.setSelectedEntry((chart.data as CombinedData).maxEntryCountSet.getEntryForIndex(pos))

                    val xHigh = (chart.data as CombinedData).barData.maxEntryCountSet.getEntryForIndex(pos).x

                    // The highlight uses data set index 0, and dataIndex 1 selects the second
                    // child data within the combined data.
                    val highlight = Highlight(xHigh, 0)
                    highlight.dataIndex = 1

                    // Passing false stops highlightValue from calling this listener again.
                    chart.highlightValue(highlight, false)
                }

                // Redraw so that the new circle radii and highlight are shown.
                chart.invalidate()
            }

            override fun onNothingSelected() {
                (chart.rendererXAxis as StatisticXAxisRendererBarChart).setSelectedPosition(-1)
                val renderer = (chart.renderer as CombinedChartRenderer).getSubRenderer(0) as CircleBySelectLineChartRenderer

                renderer.selectedCircleRadiusPx = if (isBig) outerCircleBig else outerCircleSmall
                renderer.selectedCircleHoleRadiusPx = if (isBig) innerCircleBig else innerCircleSmall

                chart.highlightValue(null)

                renderer.setSelectedEntry(null)
            }
        }
    }

    override fun setupLimitLines(chartData: ChartData, yAxis: YAxis, typeface: Typeface) {
        super.setupLimitLines(chartData, yAxis, typeface)

        // Only the first three limit lines are recoloured: index 0 high, 1 middle, 2 min. Any
        // further lines keep the styling applied by the base class.
        chartData.lines.forEachIndexed { index, limitLine ->
            when (index) {
                0 -> {
                    limitLine.lineColor = highColor
                    limitLine.textColor = highColor
                }
                1 -> {
                    limitLine.lineColor = middleColor
                    limitLine.textColor = middleColor
                }
                2 -> {
                    limitLine.lineColor = minColor
                    limitLine.textColor = minColor
                }
            }
        }
    }

    override fun setupYAxis(yAxis: YAxis, typeface: Typeface): YAxis {
        return super.setupYAxis(yAxis, typeface).apply {
            // The label count is forced to zero.
            setLabelCount(0, true)
        }
    }

    private fun configureLineDataSet(chart: com.obletix.barchart.GradientCombinedChart) {
        val lineData = chart.data.lineData

        for (i in 0 until lineData.dataSetCount) {
            val set = lineData.getDataSetByIndex(i) as LineDataSet

            set.setDrawValues(false)
            // The radii are held in pixels, but LineDataSet expects dp, so they are converted
            // here.
            set.circleRadius = Utils.convertPixelsToDp(if (isBig) outerCircleBig else outerCircleSmall)
            set.circleHoleRadius = Utils.convertPixelsToDp(if (isBig) innerCircleBig else innerCircleSmall)
            set.lineWidth = 1f
            set.cubicIntensity = 1f
            // Horizontal bezier mode uses cubicIntensity to control how much the line is smoothed.
            set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            // Highlighting is turned off per set even though it is enabled on the line data. The
            // selected-entry circle is drawn by the custom renderer instead.
            set.isHighlightEnabled = false

            set.color = chartColor
            set.circleColor = chartColor
        }
    }
}
