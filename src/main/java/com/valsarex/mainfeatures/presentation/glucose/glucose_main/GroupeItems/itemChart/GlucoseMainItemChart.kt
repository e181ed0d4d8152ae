/*
 * Draws one day of glucose readings as circles on a combined chart whose x axis runs 24 hours from
 * the user's day start. bind configures the chart, converts each reading's clock time to an x
 * position through toChartPos, builds a GlucoseCandleDataSet with norm, divider and circle
 * settings, and replaces the chart's data. The same toChartPos places the night divider, so
 * readings and divider share one scale.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart

import android.support.v4.content.ContextCompat

import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.GlucoseChartModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.PulseCombinedChart
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.dataset.GlucoseCandleDataSet
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.entry.GlucoseCandleEntry
import com.test.i_larin.onetrakutils.getHoursAndMinutesFromUnixTime
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Chart of one day's readings. The x axis is in hours from the user's day start (dayInMin) over
 * 24 hours; readings before the day start belong to the end of the axis. Points left of the night
 * divider (nightInMin) are coloured by the day norms.
 */
class GlucoseMainItemChart(
        val list: List<GlucoseChartModel>,
        val dayInMin: Int,
        val nightInMin: Int
) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.glucose_main_item_chart

    /**
     * For example, dayInMin 360 gives 6.0, so the axis runs from 6 to 30.
     */
    private val dayStartPos: Float get() = dayInMin / 60f

    /** Minutes of the day to chart hours; times before the day start move to the next day. */
    private fun toChartPos(minuteOfDay: Int): Float {
        val hours = minuteOfDay / 60f
        // With the day starting at 6, a reading at 02:30 (2.5) moves to 26.5 and one at 14:00
        // stays at 14; a reading exactly at the day start stays at the left edge.
        return if (hours < dayStartPos) hours + 24 else hours
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val chart = viewHolder.itemView.findViewById<PulseCombinedChart>(R.id.glucose_main_chart)
        val context = viewHolder.itemView.context
        chart.setChart()
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.getAxisRight().setEnabled(false)
        // Glucose values are drawn from 0 up.
        chart.getAxisLeft().setAxisMinValue(0f)
        chart.getXAxis().setAxisMinValue(dayStartPos)
        chart.getXAxis().setAxisMaxValue(dayStartPos + 24)

        val entries = ArrayList<CandleEntry>()
        for (model in list.sorted()) {
            // The hour and minute pair is turned into minutes of the day before mapping.
            val (hours, minutes) = getHoursAndMinutesFromUnixTime(model.time)
            entries.add(GlucoseCandleEntry(toChartPos(hours * 60 + minutes), model.glucose))
        }
        // The wrap breaks time order (02:30 lands after 23:00), so entries are re-sorted by x.
        entries.sortBy { it.x }

        val set = GlucoseCandleDataSet(entries, "glucose")
        set.setDrawValues(false)
        set.setShadowWidth(.5f)
        set.enableDayNorms(true)
        set.enableNightNorms(true)
        set.enableNightDivision(true)
        // nightInMin 1320 gives 22.0; a night start before the day start, such as 60 with the day
        // at 6, moves to 25.
        set.setNightDividerPos(toChartPos(nightInMin))
        set.setBorderCircleRadius(context.resources.getDimensionPixelOffset(R.dimen.glucose_chart_border_circle_radius).toFloat())
        set.setCenterCircleRadius(context.resources.getDimensionPixelOffset(R.dimen.glucose_chart_inner_circle_radius).toFloat())
        set.setExternalCircleRadius(context.resources.getDimensionPixelOffset(R.dimen.glucose_chart_external_circle_radius).toFloat())
        set.setCentreCircleColor(ContextCompat.getColor(context, R.color.glucose_chart_centre_circle))

        val data = CombinedData()
        data.setData(CandleData(set))
        // Highlighting is off, so taps on points select nothing.
        data.setHighlightEnabled(false)
        chart.setData(data)
        chart.invalidate()
    }
}
