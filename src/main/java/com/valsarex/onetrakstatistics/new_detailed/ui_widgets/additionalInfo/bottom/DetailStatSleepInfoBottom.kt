/*
 * Fills a bottom panel for the sleep detail view: it inflates detail_sleep_bottom, colours its
 * three-part progress bar, then takes the period header, total sleep, the deep/light/active split,
 * the goal and the average efficiency from the host. setDate switches the layout. Daily mode shows
 * the goal and open-day button with per-day labels, and weekly mode hides them and uses average
 * labels. Minute totals become zero-padded hours:minutes through formatTime, and a stored
 * preference decides whether the split shows as percents or minutes. setOpenDayControlVisibility
 * can override the button visibility that setDate chose, so call order decides the result.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils
import com.obletix.progressBars.ColouredProgressBar
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.formatFloat1
import com.test.i_larin.onetrakutils.formatMinToString

import java.util.Calendar
import java.util.Date

class DetailStatSleepInfoBottom @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs),
        IOpenDayControl {

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.detail_sleep_bottom, this)

        // The middle colour, from R.color.water, pairs with the light-sleep value that
        // setSleepPercents passes second, so this order must match that float array.
        findViewById<ColouredProgressBar>(R.id.progressBar_steps_sleep_info)
                .setColors(intArrayOf(
                        ContextCompat.getColor(context, R.color.deep_sleep),
                        ContextCompat.getColor(context, R.color.water),
                        ContextCompat.getColor(context, R.color.active_sleep)
                ))
    }

    /**
     * Only label texts and visibility change here. Values already shown stay as they are, so the
     * host must refill them after switching period.
     */
    private fun setVisibleByViewPeriod(viewPeriod: StatisticsDivision) {
        when (viewPeriod) {
            StatisticsDivision.BY_DAYS -> {

                findViewById<TextView>(R.id.average_sleep_label).text = "Продолжительность сна"
                findViewById<TextView>(R.id.goal_label).visibility = View.VISIBLE
                findViewById<TextView>(R.id.goal_value).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sleep_average_efficiency_label).text = "Эффективность сна"
                findViewById<AppCompatButton>(R.id.open_day_sleep).visibility = View.VISIBLE
            }
            StatisticsDivision.BY_WEEKS -> {
                findViewById<TextView>(R.id.goal_label).visibility = View.GONE
                findViewById<TextView>(R.id.goal_value).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.open_day_sleep).visibility = View.GONE
                findViewById<TextView>(R.id.average_sleep_label).text = "Среднее значение"
                findViewById<TextView>(R.id.sleep_average_efficiency_label).text = "Средняя эффективность сна"

            }
        }
    }

    fun setDate(division: StatisticsDivision = StatisticsDivision.BY_DAYS, date: Long = System.currentTimeMillis()) {

        setVisibleByViewPeriod(division)

        val periodText: String = when (division) {
            StatisticsDivision.BY_DAYS -> {
                DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
            }
            // The week end is six days after the start, so a Monday start gives a Sunday end.
            StatisticsDivision.BY_WEEKS -> {
                val calStart = Calendar.getInstance()
                calStart.timeInMillis = date

                // the week ends six days after its first day
                calStart.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = calStart.timeInMillis

                DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(endDate))
            }
        }
        findViewById<TextView>(R.id.detail_sleep_bottom_date).text = periodText + ":"
    }

    fun setSleepHours(valueInMins: Float) {
        // The value is rounded to the nearest whole minute before formatting, so 450.6 becomes 451
        // and shows as 07:31.
        findViewById<TextView>(R.id.average_sleep_value).text = formatTime(Math.round(valueInMins))
    }

    fun setSleepPercents(
            deepPercent: Float, lightPercent: Float, activePercent: Float,
            deepInMins: Float, lightInMins: Float, activeInMins: Float
    ) {
        // The preference chooses which set of arguments appears as text and ignores the other set.
        // The progress bar always receives the percentages.
        if (Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.bool) {
            findViewById<TextView>(R.id.deep_sleep_value).text = formatFloat1(deepPercent) + "%"
            findViewById<TextView>(R.id.light_sleep_value).text = formatFloat1(lightPercent) + "%"
            findViewById<TextView>(R.id.active_sleep_value).text = formatFloat1(activePercent) + "%"
        } else {
            findViewById<TextView>(R.id.deep_sleep_value).text = Math.round(deepInMins).formatMinToString()
            findViewById<TextView>(R.id.light_sleep_value).text = Math.round(lightInMins).formatMinToString()
            findViewById<TextView>(R.id.active_sleep_value).text = Math.round(activeInMins).formatMinToString()
        }
        findViewById<ColouredProgressBar>(R.id.progressBar_steps_sleep_info)
                .setValues(floatArrayOf(deepPercent, lightPercent, activePercent))
    }

    fun setGoal(valueInMins: Int) {
        // This text is still written in weekly mode, where the goal views are hidden.
        findViewById<TextView>(R.id.goal_value).text = formatTime(valueInMins)
    }

    fun setAverageEfficiencySleep(valuePercent: Float) {
        // Rounded to a whole percent, so 86.5 shows as 87%.
        findViewById<TextView>(R.id.sleep_eff).text = "${Math.round(valuePercent)}%"
    }

    fun setOpenDayBtnListener(onClickListenerOpenDay: View.OnClickListener) {
        findViewById<AppCompatButton>(R.id.open_day_sleep)!!.setOnClickListener(onClickListenerOpenDay)
    }

    override fun setOpenDayControlVisibility(visibility: Int) {
        findViewById<AppCompatButton>(R.id.open_day_sleep).visibility = visibility
    }

    /**
     * Splits minutes into hours and remainder and pads each to two digits, so 485 gives 8 and 5
     * and shows as 08:05. Hours of 100 or more print all their digits.
     */
    private fun formatTime(time: Int): String {
        val hH = time / 60
        val mm = time % 60

        val accurateHH = if (hH < 10) "0$hH" else hH.toString()
        val accurateMM = if (mm < 10) "0$mm" else mm.toString()

        return accurateHH + ":" + accurateMM
    }
}
