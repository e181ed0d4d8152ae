/*
 * Fills a bottom panel for the blood-pressure detail view: init inflates detail_bp_bottom into
 * itself, then the host pushes in a period header, an average systolic/diastolic reading and
 * hypertension and hypotension counts. setDate picks the header text and shows or hides the
 * open-day button by daily or weekly division. setOpenDayControlVisibility can override that
 * visibility afterwards, so whichever call runs last wins. Each setter finds its view by id on
 * every call and keeps no state of its own.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils
import com.test.i_larin.onetrakutils.formatIntOrDash

import java.util.Calendar
import java.util.Date

class DetailStatPressureInfoBottom @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs),
        IOpenDayControl {

    init {
        initViews(context)
    }

    /**
     * Attaches the inflated layout as children of this FrameLayout, so every later findViewById
     * relies on this having run from init.
     */
    private fun initViews(context: Context) {
        View.inflate(context, R.layout.detail_bp_bottom, this)

    }

    private fun setVisibleByViewPeriod(viewPeriod: StatisticsDivision) {
        when (viewPeriod) {
            StatisticsDivision.BY_DAYS ->

                findViewById<AppCompatButton>(R.id.detail_bp_bottom_open_day_btn).visibility = View.VISIBLE
            StatisticsDivision.BY_WEEKS -> {

                findViewById<AppCompatButton>(R.id.detail_bp_bottom_open_day_btn).visibility = View.GONE

            }
        }
    }

    fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS, date: Long = System.currentTimeMillis()) {

        setVisibleByViewPeriod(viewPeriods)

        // In weekly mode, date is the first day of the week and the span ends six days later, so a
        // Monday start ends on the following Sunday. Both modes get a trailing colon.
        val periodText: String = when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> {
                DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
            }
            StatisticsDivision.BY_WEEKS -> {
                val calStart = Calendar.getInstance()
                calStart.timeInMillis = date

                // the week ends six days after its first day
                calStart.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = calStart.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(endDate))
            }
        }
        findViewById<TextView>(R.id.detail_bp_bottom_date)!!.text = periodText + ":"


    }

    /**
     * Called with no arguments this shows 120/80. Each number goes through formatIntOrDash on its
     * own before the two are joined with a slash.
     */
    fun setAverageBP(systolic: Int = 120, diastolic: Int = 80) {
        findViewById<TextView>(R.id.detail_bp_bottom_average_value).text = "${systolic.formatIntOrDash()}/${diastolic.formatIntOrDash()}"
    }

    fun setHypertension(count: Int = 0) {
        findViewById<TextView>(R.id.detail_bp_bottom_hypertension_count).text = count.toString()
    }

    fun setHypotension(count: Int = 0) {
        findViewById<TextView>(R.id.detail_bp_bottom_hypotension_count).text = count.toString()

    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: View.OnClickListener) {
        findViewById<AppCompatButton>(R.id.detail_bp_bottom_open_day_btn).setOnClickListener(onClickListenerOpenDay)
    }

    /**
     * Does nothing when the layout has no open-day button.
     */
    override fun setOpenDayControlVisibility(visibility: Int) {
        if (findViewById<AppCompatButton>(R.id.detail_bp_bottom_open_day_btn) != null) {
            findViewById<AppCompatButton>(R.id.detail_bp_bottom_open_day_btn).visibility = visibility
        }
    }

}
