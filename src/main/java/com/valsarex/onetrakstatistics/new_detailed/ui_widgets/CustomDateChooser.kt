/*
 * Shows a tappable title naming a past week or month, chosen by an offset back from today, and
 * lets the user change it through a picker dialog. Each constructor inflates the layout and wires
 * the title click, and setParams sets the interval and offset and redraws the title. A click
 * builds the week or month picker from the current offset and maxOffset, registers this view as
 * its callback and shows it on the hosting activity. onDateSelect then stores the chosen offset,
 * redraws the title and forwards the offset to listener.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.BaseDialogFragment
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.ITimePickerDialog
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.MaximumMonthPickerFragment
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.MaximumWeekPickerFragment
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.TimePickerFragment
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SUNDAY
import java.util.Calendar.WEEK_OF_YEAR
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue

class CustomDateChooser : FrameLayout, ITimePickerDialog {

    /**
     * Offset in whole weeks or months back from the current period; 0 means the current one.
     */
    private var currentPos: Int = 0
    /**
     * Sent to the picker as the number of weeks or months it offers.
     */
    var maxOffset: Int = 6

    /**
     * Starts as WEEK, while setParams falls back to MONTH when called without arguments.
     */
    private var intervalType: StatisticsIntervals = StatisticsIntervals.WEEK

    /**
     * Must be assigned before a date is picked, because onDateSelect calls it directly.
     */
    lateinit var listener: ChangeDateListener

    /**
     * Called by the picker dialog: position becomes the new offset, is shown in the title and is
     * then reported to listener.
     */
    override fun onDateSelect(position: Int) {
        currentPos = position

        findViewById<TextView>(R.id.custom_date_chooser_tv).apply {
            text = getFormattedDate(intervalType, currentPos)
        }
        listener.onDateSelected(position)
    }

    override fun onCancel() {
       //Do nothing
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Shared by all constructors; the first title shows the WEEK interval at offset 0.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.custom_date_chooser, this)

        findViewById<TextView>(R.id.custom_date_chooser_tv).apply {
            text = getFormattedDate(intervalType, currentPos)
        }

        findViewById<TextView>(R.id.custom_date_chooser_tv).setOnClickListener {
            onTitleClick()
        }
    }

    fun setParams(intervalType: StatisticsIntervals = StatisticsIntervals.MONTH, currentPos: Int = 0) {
        this.intervalType = intervalType
        this.currentPos = currentPos

        findViewById<TextView>(R.id.custom_date_chooser_tv).apply {
            text = getFormattedDate(intervalType, currentPos)
        }
    }

    private fun onTitleClick() {
        val fragment: BaseDialogFragment = when (intervalType) {
            StatisticsIntervals.WEEK -> {
                val args = Bundle().apply {
                    // The picker gets the offset as a non-negative number, so a negative
                    // currentPos is sent as its absolute value.
                    putInt(TimePickerFragment.EXTRA_SELECTED, currentPos.absoluteValue)
                    putInt(TimePickerFragment.EXTRA_WEEKS_AVAILABLE, maxOffset)
                }
                MaximumWeekPickerFragment().also {
                    it.arguments = args
                }
            }
            StatisticsIntervals.MONTH -> {
                val args = Bundle().apply {
                    putInt(TimePickerFragment.EXTRA_SELECTED, currentPos.absoluteValue)
                    putInt(TimePickerFragment.EXTRA_MONTHS_AVAILABLE, maxOffset)
                }
                MaximumMonthPickerFragment().also {
                    it.arguments = args
                }
            }
        }
        // The dialog reports back through onDateSelect or onCancel on this view; the cast needs
        // the view's context to be an AppCompatActivity.
        fragment.callback = this
        fragment.show((context as AppCompatActivity).supportFragmentManager, "dialog")
    }

    /**
     * Rolls a calendar back by the offset from today and formats the week range or month. The time
     * is cleared to midnight so the bounds fall on whole days.
     */
    private fun getFormattedDate(period: StatisticsIntervals, dateDeltaIndex: Int): CharSequence {

        var formattedValue = ""

        val curCal = Calendar.getInstance(Locale.getDefault())

        curCal.set(Calendar.MINUTE, 0)
        curCal.set(Calendar.MILLISECOND, 0)
        curCal.set(Calendar.HOUR_OF_DAY, 0)
        curCal.set(Calendar.SECOND, 0)

        // With Monday-first weeks, the Monday and Sunday set below are the start and end of one
        // week.
        curCal.firstDayOfWeek = MONDAY

        when (period) {
            StatisticsIntervals.WEEK -> {
                // Example: offset 1 moves back one week, and that week's Monday and then its
                // Sunday become the start and end of the range.
                curCal.add(WEEK_OF_YEAR, -dateDeltaIndex)

                curCal.set(DAY_OF_WEEK, MONDAY)
                val startTime = curCal.timeInMillis
                curCal.set(DAY_OF_WEEK, SUNDAY)
                val endTime = curCal.timeInMillis
                formattedValue = buildMonthPeriodDateString(startTime, endTime)
            }
            StatisticsIntervals.MONTH -> {
                // Example: offset 2 moves back two months, and day 1 pins the first of that month;
                // only month and year are printed.
                curCal.add(MONTH, -dateDeltaIndex)
                curCal.set(DAY_OF_MONTH, 1) //set first day
                formattedValue = buildMonthDateString(curCal.timeInMillis)
            }
        }

        return formattedValue
    }

    private val formatMonthAndYear = SimpleDateFormat("MMMM yyyy", Locale("ru"))
    private val dfs: DateFormatSymbols = DateFormatSymbols.getInstance(Locale("ru"))

    /**
     * Prints each bound as the day, the first three characters of the short month name and the
     * year, joined by " - ".
     */
    private fun buildMonthPeriodDateString(first: Long, second: Long): String {

        val formatDay = SimpleDateFormat("d", Locale("ru"))
        val formatMonth = SimpleDateFormat("MMM", Locale("ru"))
        val formatYear = SimpleDateFormat("yyyy", Locale("ru"))

        return StringBuilder().apply {
            append(formatDay.format(first)).append(" ")
            append(formatMonth.format(first).substring(0, 3)).append(" ").append(formatYear.format(first))
            append(" - ")
            append(formatDay.format(second)).append(" ")
            append(formatMonth.format(second).substring(0, 3)).append(" ").append(formatYear.format(second))
        }.toString()
    }

    /**
     * Puts the listed month names into the shared symbols before every format, so "MMMM" prints
     * them; month index 2 prints as Март followed by the year.
     */
    private fun buildMonthDateString(month: Long): String {
        dfs.months = arrayOf("Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь")
        formatMonthAndYear.dateFormatSymbols = dfs
        return formatMonthAndYear.format(Date(month))
    }

    /**
     * Receives the offset the user picked in the dialog.
     */
    interface ChangeDateListener {
        fun onDateSelected(pos: Int)
    }
}
