/*
 * Bottom information panel for a distance statistics screen. The layout is inflated at
 * construction, and setDate switches between day and week Groups before rewriting the date label.
 * Four setters turn raw numbers into kilometre text through one shared DecimalFormat. The panel
 * implements the open-day control interface but has no open-day button, so that call is ignored.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom

import android.content.Context
import android.support.constraint.Group
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class DetailStatDistanceInfoBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs), IOpenDayControl{

    /**
     * Init blocks and property initializers run in declaration order, so decimalFormat is still
     * unset while this block runs; initViews must not format any value.
     */
    init {
        initViews(context)
    }

    /**
     * Shows at most two fraction digits with no forced zeros and half-even rounding: 1.234 shows
     * as 1.23, 1.5 as 1.5 and 0 as 0. The decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("#.##")

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.detail_distance_bottom, this)
    }

    /**
     * Unlike the calories panel, only the two Groups change here, because this layout has no
     * button to toggle.
     */
    private fun setVisibleByViewPeriod(viewPeriods: StatisticsDivision) {
        when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> {
                findViewById<Group>(R.id.daily_mode_visibility)!!.visibility = View.VISIBLE
                findViewById<Group>(R.id.weekly_mode_visibility)!!.visibility = View.GONE
            }
            StatisticsDivision.BY_WEEKS -> {
                findViewById<Group>(R.id.daily_mode_visibility)!!.visibility = View.GONE
                findViewById<Group>(R.id.weekly_mode_visibility)!!.visibility = View.VISIBLE
            }
        }
    }

    fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS,
                date: Long = System.currentTimeMillis()) {
        setVisibleByViewPeriod(viewPeriods)

        val textDate = when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
            StatisticsDivision.BY_WEEKS -> {
                val c = Calendar.getInstance()
                c.timeInMillis = date
                c.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = c.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(endDate))
            }
        }
        findViewById<TextView>(R.id.detail_distance_bottom_date)!!.text = "$textDate:"
    }

    fun setDistance(value: Float = 0f) {
        // The input is divided by 1000 before formatting, so 1500 shows as 1.5 with the kilometre
        // suffix; the goal, total and average setters use the same conversion.
        findViewById<TextView>(R.id.detail_distance_bottom_value)!!.text = "${decimalFormat.format(value.div(1000))} км"
    }

    fun setGoal(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_distance_bottom_goal_value)!!.text = "${decimalFormat.format(value.div(1000))} км"
    }

    fun setTotalDistance(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_distance_bottom_total_value)!!.text = "${decimalFormat.format(value.div(1000))} км"
    }

    fun setAverageDistance(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_distance_bottom_average_value)!!.text = "${decimalFormat.format(value.div(1000))} км"
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        // NOP
    }

}
