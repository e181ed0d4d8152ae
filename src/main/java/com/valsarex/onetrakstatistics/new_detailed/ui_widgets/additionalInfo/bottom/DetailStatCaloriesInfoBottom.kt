/*
 * Bottom information panel for a calories statistics screen. The layout is inflated once at
 * construction. Callers then pass a period and timestamp to setDate, and numbers to six setters
 * that each write rounded text into one TextView. setDate toggles two layout Groups and the
 * open-day button, so whichever of setDate or setOpenDayControlVisibility runs last decides
 * whether the button shows.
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

import kotlinx.android.synthetic.main.detail_calories_bottom.view.*

import java.util.Calendar
import java.util.Date

class DetailStatCaloriesInfoBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs), IOpenDayControl {

    /**
     * Inflation must happen here, before any setter runs, because every setter finds its views
     * with findViewById and the !! calls throw if the layout is missing.
     */
    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.detail_calories_bottom, this)
    }

    /**
     * Day mode shows the daily Group and the open-day button and hides the weekly Group; week mode
     * does the reverse. The button state set here replaces any earlier setOpenDayControlVisibility
     * call.
     */
    private fun setVisibleByViewPeriod(viewPeriods: StatisticsDivision) {
        when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> {
                findViewById<Group>(R.id.daily_mode_visibility)!!.visibility = View.VISIBLE
                findViewById<Group>(R.id.weekly_mode_visibility)!!.visibility = View.GONE
                detail_calories_bottom_open_day_btn.visibility = View.VISIBLE
            }
            StatisticsDivision.BY_WEEKS -> {
                findViewById<Group>(R.id.daily_mode_visibility)!!.visibility = View.GONE
                findViewById<Group>(R.id.weekly_mode_visibility)!!.visibility = View.VISIBLE
                detail_calories_bottom_open_day_btn.visibility = View.GONE
            }
        }
    }

    fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS,
                date: Long = System.currentTimeMillis()) {
        setVisibleByViewPeriod(viewPeriods)

        val textDate = when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
            // The week label runs from the given start to six days later in the default time zone.
            // A start on day 28 of a 30-day month ends on day 4 of the next month.
            StatisticsDivision.BY_WEEKS -> {
                val c = Calendar.getInstance()
                c.timeInMillis = date
                c.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = c.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(endDate))
            }
        }
        // A colon is appended after the formatted date in both modes.
        findViewById<TextView>(R.id.detail_calories_bottom_date)!!.text = "$textDate:"
    }

    fun setBalanceValue(value: Float = 0f) {
        // Math.round gives the nearest whole number with halves going up, so 1234.5 shows as 1235
        // and -10.5 as -10, followed by a fixed unit suffix; the other five value setters format
        // the same way.
        findViewById<TextView>(R.id.detail_calories_bottom_balance_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setBalanceAverage(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_calories_bottom_average_balance_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setConsumedValue(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_calories_bottom_consumed_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setConsumptionAverage(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_calories_bottom_average_consumption_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setBurnValue(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_calories_bottom_burn_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setBurnedAverage(value: Float = 0f) {
        findViewById<TextView>(R.id.detail_calories_bottom_average_burned_value)!!.text = "${Math.round(value)} ккал"
    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: OnClickListener) {
        findViewById<AppCompatButton>(R.id.detail_calories_bottom_open_day_btn)
                .setOnClickListener(onClickListenerOpenDay)
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        // The lookup is repeated so the null check guards the write: unlike the other methods,
        // this one does nothing when the button is absent.
        if(findViewById<AppCompatButton>(R.id.detail_calories_bottom_open_day_btn) != null)
        findViewById<AppCompatButton>(R.id.detail_calories_bottom_open_day_btn).visibility = visibility
    }

}
