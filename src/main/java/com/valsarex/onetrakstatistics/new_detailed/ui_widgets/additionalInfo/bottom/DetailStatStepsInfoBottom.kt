/*
 * Custom FrameLayout that inflates a bottom info panel for step statistics and fills its text
 * views with formatted values. setDate switches the panel between a daily mode and a weekly mode
 * by toggling two view groups and the open-day button, then writes either a single date or a
 * seven-day range as the label. Each value setter writes one text view and is independent of the
 * others. Daily setters only show while the daily group is visible, and weekly setters only while
 * the weekly group is. The open-day button takes a listener from outside and can be shown or
 * hidden through IOpenDayControl.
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

class DetailStatStepsInfoBottom(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IOpenDayControl {

    /**
     * The pattern keeps at most two fraction digits and drops trailing zeros, so 1.5 prints as
     * "1.5" and 2.0 prints as "2".
     */
    private val decimalFormat = DecimalFormat("#.##")

    init {
        // Inflation runs in the constructor, so every findViewById below relies on the
        // detail_steps_bottom layout already being attached as a child.
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_steps_bottom, this)
    }

    /**
     * Daily mode shows the daily group and the open-day button and hides the weekly group. Weekly
     * mode does the reverse and sets the button to GONE.
     */
    private fun setVisibleByViewPeriod(division: StatisticsDivision) {
        when(division) {
            StatisticsDivision.BY_DAYS -> {
                findViewById<Group>(R.id.daily_mode_visibility).visibility = View.VISIBLE
                findViewById<Group>(R.id.weekly_mode_visibility).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.detail_steps_bottom_open_day_btn).visibility = View.VISIBLE
            }
            StatisticsDivision.BY_WEEKS -> {
                findViewById<Group>(R.id.daily_mode_visibility).visibility = View.GONE
                findViewById<Group>(R.id.weekly_mode_visibility).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.detail_steps_bottom_open_day_btn).visibility = View.GONE
            }
        }
    }

    /**
     * Until this runs, visibility stays as the layout declares it. The defaults show today in
     * daily mode. Because this resets the button's visibility, it overwrites any earlier
     * setOpenDayControlVisibility call.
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
                // The end is the start plus six days, giving an inclusive seven-day span. A start
                // on the 3rd gives an end on the 9th, and Calendar carries the date over month or
                // year ends.
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val end = calendar.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(end))
            }
        }

        // Both date formats get the same trailing colon.
        findViewById<TextView>(R.id.detail_steps_bottom_date).text = "$strDate:"
    }

    fun setStepsValue(value: Int = 0) {
        findViewById<TextView>(R.id.detail_steps_bottom_steps_value).text = "$value ш"
    }

    fun setGoalValue(value: Int = 0) {
        findViewById<TextView>(R.id.detail_steps_bottom_goal_value).text = "$value ш"
    }

    fun setDistanceValue(value: Int = 0) {
        // Re-applies the same pattern the field was built with before formatting.
        decimalFormat.applyPattern("#.##")
        // Float division makes 2500 become 2.5 instead of the integer 2, so it prints as "2.5".
        val km = value.toFloat() / 1000f
        findViewById<TextView>(R.id.detail_steps_bottom_distance_value).text = "${decimalFormat.format(km)} км"
    }

    fun setCaloriesValue(value: Float = 0f) {
        // Math.round on a Float returns the nearest Int with halves rounding up, so 12.5 shows as
        // 13.
        findViewById<TextView>(R.id.detail_steps_bottom_calories_value).text = "${Math.round(value)} ккал"
    }

    fun setWeeklyTotalSteps(value: Int = 0) {
        findViewById<TextView>(R.id.detail_steps_bottom_steps_total_value).text = "$value ш"
    }

    fun setWeeklySteps(value: Int = 0) {
        findViewById<TextView>(R.id.detail_steps_bottom_steps_average_value).text = "$value ш"
    }

    fun setWeeklyDistance(value: Float = 0f) {
        decimalFormat.applyPattern("#.##")
        // The value is already a Float, so 1234f / 1000 gives 1.234, which prints as "1.23".
        val km = value / 1000
        findViewById<TextView>(R.id.detail_steps_bottom_distance_average_value).text = "${decimalFormat.format(km)} км"
    }

    fun setWeeklyCalories(value: Int = 0) {
        findViewById<TextView>(R.id.detail_steps_bottom_calories_average_value).text = "$value ккал"
    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: OnClickListener) {
        findViewById<AppCompatButton>(R.id.detail_steps_bottom_open_day_btn)
                .setOnClickListener(onClickListenerOpenDay)
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        // The button is only touched if the inflated layout contains it; otherwise the call does
        // nothing.
        if (findViewById<AppCompatButton>(R.id.detail_steps_bottom_open_day_btn) != null) {
            findViewById<AppCompatButton>(R.id.detail_steps_bottom_open_day_btn).visibility = visibility
        }
    }
}
