/*
 * Bottom information panel for a glucose statistics screen, showing an average reading,
 * hypoglycemia and hyperglycemia counts and a date label. Construction inflates the layout, then
 * fills all three values with zeros so the panel never keeps placeholder text from the layout.
 * setDate sets the open-day button for day or week mode before writing the label. The button's
 * listener and visibility are also set through separate methods.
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
import com.test.i_larin.onetrakutils.formatFloat1WithZero

import kotlinx.android.synthetic.main.detail_glucose_bottom.view.*

import java.util.Calendar
import java.util.Date

class DetailStatGlucoseInfoBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs), IOpenDayControl{

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.detail_glucose_bottom, this)
        // These defaults must come after inflation, since each setter finds its TextView in the
        // inflated layout and would fail without it.
        setAverage(0f)
        setHypoglycemia(0)
        setHyperglycemia(0)
    }

    fun setAverage(avgValue: Float){
        val quantityView = findViewById<TextView>(R.id.detail_glucose_bottom_value)
        quantityView.text = "${formatFloat1WithZero(avgValue)}"
    }

    fun setHypoglycemia(count: Int){
        val quantityView = findViewById<TextView>(R.id.detail_hypoglycemia_bottom_value)
        // Counts are written as plain integer text with no unit.
        quantityView.text = "$count"
    }

    fun setHyperglycemia(count: Int){
        val quantityView = findViewById<TextView>(R.id.detail_hyperglycemia_bottom_value)
        quantityView.text = "$count"
    }

    fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS,
                date: Long = System.currentTimeMillis()) {
        setVisibleByViewPeriod(viewPeriods)

        // A day gives a single date; a week gives the start date through six days later. A colon
        // follows in both cases.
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
        findViewById<TextView>(R.id.detail_glucose_bottom_date)!!.text = "$textDate:"
    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: OnClickListener) {
        findViewById<AppCompatButton>(R.id.detail_glucose_bottom_open_day_btn)
                .setOnClickListener(onClickListenerOpenDay)
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        // Guarded lookup: this write is skipped if the button is not in the layout, while
        // setVisibleByViewPeriod assumes the button exists.
        if(findViewById<AppCompatButton>(R.id.detail_glucose_bottom_open_day_btn) != null)
            findViewById<AppCompatButton>(R.id.detail_glucose_bottom_open_day_btn).visibility = visibility
    }

    /**
     * Only the open-day button changes here, since this layout has no mode Groups. Calling setDate
     * after setOpenDayControlVisibility overwrites the visibility that call set.
     */
    private fun setVisibleByViewPeriod(viewPeriods: StatisticsDivision) {
        when (viewPeriods) {
            StatisticsDivision.BY_DAYS -> {
                detail_glucose_bottom_open_day_btn.visibility = View.VISIBLE
            }
            StatisticsDivision.BY_WEEKS -> {
                detail_glucose_bottom_open_day_btn.visibility = View.GONE
            }
        }
    }
}
