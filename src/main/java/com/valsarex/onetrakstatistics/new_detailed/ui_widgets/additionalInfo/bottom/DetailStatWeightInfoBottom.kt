/*
 * A FrameLayout that inflates the weight-details layout once, in init, and then lets callers push
 * values into it through setters. Each setter looks up its child view by id at call time and
 * writes formatted text, so the layout must already be inflated. setDate picks day or week mode.
 * It first switches which view groups, the open-day button and the difference label are shown,
 * then writes the date or week-range label.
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

class DetailStatWeightInfoBottom(context: Context,
														 attrs: AttributeSet) : FrameLayout(context, attrs), IOpenDayControl {

	/**
	 * Shared by the weight setters: at most one fractional digit and no trailing zero, so 72.0
	 * shows as 72 and 72.36 as 72.4.
	 */
	val format = DecimalFormat("#.#")

	private fun initViews(context: Context) {
		View.inflate(context, R.layout.detail_weight_bottom, this)
	}

	/**
	 * Day mode shows the daily group, the open-day button and the weight difference. Week mode
	 * hides those and shows the weekly group under the average-weight title.
	 */
	private fun setVisibleByViewPeriod(viewPeriod: StatisticsDivision) {
		when (viewPeriod) {
			StatisticsDivision.BY_DAYS -> {
				(findViewById(R.id.daily_mode_visibility) as Group).visibility = VISIBLE
				(findViewById(R.id.weekly_mode_visibility) as Group).visibility = GONE
				(findViewById(R.id.detail_weight_bottom_open_day_btn) as AppCompatButton).visibility = VISIBLE
				(findViewById(R.id.detail_weight_bottom_weight_ttl) as TextView).text = "Вес"
				(findViewById(R.id.detail_weight_bottom_weight_difference) as TextView).visibility = VISIBLE
			}
			StatisticsDivision.BY_WEEKS -> {
				(findViewById(R.id.daily_mode_visibility) as Group).visibility = GONE
				(findViewById(R.id.weekly_mode_visibility) as Group).visibility = VISIBLE
				(findViewById(R.id.detail_weight_bottom_open_day_btn) as AppCompatButton).visibility = GONE
				(findViewById(R.id.detail_weight_bottom_weight_ttl) as TextView).text = "Средний вес"
				(findViewById(R.id.detail_weight_bottom_weight_difference) as TextView).visibility = GONE
			}
		}
	}

	fun setDate(viewPeriods: StatisticsDivision = StatisticsDivision.BY_DAYS,
							date: Long = System.currentTimeMillis()) {
		// Mode switching runs before the label is written, so the views and the label always end
		// up in the same mode; with no arguments it shows today in day mode.
		setVisibleByViewPeriod(viewPeriods)
		val dateString = when (viewPeriods) {
			StatisticsDivision.BY_DAYS -> {
				DetailedStatisticsUtils.buildDateMonthYearString(Date(date))
			}
			StatisticsDivision.BY_WEEKS -> {
				// The week label runs from date to six days later, so a start on the 1st ends on
				// the 7th.
				val endDate = Calendar.getInstance().apply {
					timeInMillis = date
					add(Calendar.DAY_OF_WEEK, 6)
				}.timeInMillis
				DetailedStatisticsUtils.buildFullWeekPeriodDateString(Date(date), Date(endDate))
			}
		}
		(findViewById(R.id.detail_weight_bottom_date) as TextView).text = "$dateString:"
	}

	fun setWeightValue(value: Float = 0f) {
		(findViewById(R.id.detail_weight_bottom_weight_value) as TextView).text = "${format.format(value)} кг"
	}

	fun setGoalValue(value: Float = 0f) {
		(findViewById(R.id.detail_weight_bottom_goal_value) as TextView).text = "${format.format(value)} кг"
	}

	fun setMetabolismValue(value: Float = 0f) {
		(findViewById(R.id.detail_weight_bottom_metabolism_value) as TextView).text = "${Math.round(value)} ккал"
	}

	fun setBMIValue(value: Float = 0f) {
		(findViewById(R.id.detail_weight_bottom_bmi_value) as TextView).text = format.format(value)
	}

	fun setWeightDifference(value: Float = 0f) {
		// The sign is judged after rounding to one decimal, so 0.04 rounds to 0.0 and shows as 0
		// with no plus; negative values get their minus sign from the format itself.
		val rounded = Math.round(value * 10) / 10f
		val differenceString = if (rounded > 0) {
			"(+${format.format(value)} кг)"
		}
		else "(${format.format(value)} кг)"
		(findViewById(R.id.detail_weight_bottom_weight_difference) as TextView).text = differenceString
	}

	fun setMinValue(value: Float) {
		(findViewById(R.id.detail_weight_bottom_min_value) as TextView).text = "${format.format(value)} кг"
	}

	fun setMaxValue(value: Float) {
		(findViewById(R.id.detail_weight_bottom_max_value) as TextView).text = "${format.format(value)} кг"
	}

	fun setOpenDayBtnListener(onClickListenerOpenDay: View.OnClickListener) {
		(findViewById(R.id.detail_weight_bottom_open_day_btn) as AppCompatButton).setOnClickListener(onClickListenerOpenDay)
	}

	override fun setOpenDayControlVisibility(visibility: Int) {
		// Changes the button only when it is found in the inflated layout.
		if (findViewById<AppCompatButton>(R.id.detail_weight_bottom_open_day_btn) != null) {
			(findViewById(R.id.detail_weight_bottom_open_day_btn) as AppCompatButton).visibility = visibility
		}
	}

	init {
		// Inflates the layout into this view so that every findViewById in the setters can
		// resolve.
		initViews(context)
	}
}
