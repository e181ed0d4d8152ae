/*
 * Custom FrameLayout for the water statistics bottom panel, which inflates detail_water_bottom in
 * its constructor. setDate picks daily or weekly mode by toggling two view groups and the open-day
 * button, then writes the date label. Four setters fill the water, goal, average and total views,
 * each dividing its input by 1000 and formatting it with the shared decimalFormat. The open-day
 * button takes a listener from outside and can be hidden through IOpenDayControl.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom

import android.content.Context
import android.support.constraint.Group
import android.support.v7.widget.AppCompatButton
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

class DetailStatWaterInfoBottom(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IOpenDayControl {

    /**
     * All four value setters share this formatter, which keeps at most two fraction digits and no
     * trailing zeros.
     */
    val decimalFormat = DecimalFormat("#.##")

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_water_bottom, this)
    }

    /**
     * Daily mode shows the daily group and the open-day button. Weekly mode shows the weekly group
     * and sets the button to GONE.
     */
    private fun setVisibleByViewPeriod(division: StatisticsDivision) {
        when(division) {
            StatisticsDivision.BY_DAYS -> {
                findViewById<Group>(R.id.daily_mode_visibility).visibility = View.VISIBLE
                findViewById<Group>(R.id.weekly_mode_visibility).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.detail_water_bottom_open_day_btn).visibility = View.VISIBLE
            }
            StatisticsDivision.BY_WEEKS -> {
                findViewById<Group>(R.id.daily_mode_visibility).visibility = View.GONE
                findViewById<Group>(R.id.weekly_mode_visibility).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.detail_water_bottom_open_day_btn).visibility = View.GONE
            }
        }
    }

    /**
     * This resets the open-day button to its mode default, so call setOpenDayControlVisibility
     * afterwards if the button should differ.
     */
    fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS,
                date: Long = System.currentTimeMillis()) {
        setVisibleByViewPeriod(viewPeriods)

        val strDate: String = when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> {
                DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
            }
            StatisticsDivision.BY_WEEKS -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date
                // Adding six days to the start makes the label cover seven days inclusive, for
                // example the 3rd through the 9th.
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val end = calendar.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(end))
            }
        }

        findViewById<TextView>(R.id.detail_water_bottom_date).text = "$strDate:"
    }

    fun setWater(value: Float = 0f) {
        // 1500f becomes 1.5 and prints as "1.5", while 2000f prints as "2".
        findViewById<TextView>(R.id.detail_water_bottom_value).text = "${decimalFormat.format(value/1000)} л"
    }

    fun setGoal(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_water_bottom_goal_value).text = "${decimalFormat.format(value/1000)} л"
    }

    fun setAverage(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_water_bottom_average_value).text = "${decimalFormat.format(value/1000)} л"
    }

    fun setTotal(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_water_bottom_total_value).text = "${decimalFormat.format(value/1000)} л"
    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: OnClickListener) {
        findViewById<AppCompatButton>(R.id.detail_water_bottom_open_day_btn)
                .setOnClickListener(onClickListenerOpenDay)
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        // The visibility change only applies if the inflated layout contains the button; otherwise
        // nothing happens.
        if (findViewById<AppCompatButton>(R.id.detail_water_bottom_open_day_btn) != null) {
            findViewById<AppCompatButton>(R.id.detail_water_bottom_open_day_btn).visibility = visibility
        }
    }
}
