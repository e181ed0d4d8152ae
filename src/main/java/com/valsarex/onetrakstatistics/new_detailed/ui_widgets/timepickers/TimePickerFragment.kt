/*
 * A dialog with a non-wrapping NumberPicker whose positions 0 to max-1 stand for periods counting
 * back from the current one, with position 0 as the current period. A subclass must set max before
 * onCreateDialog builds the labels through format. The selected index comes from the arguments.
 * The two buttons in the layout dismiss the dialog and report through the callback, either as a
 * cancel or as the chosen position.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import com.quadaza.obletix.R
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.convertMonth
import java.util.Calendar

@SuppressLint("ValidFragment")
open class TimePickerFragment : BaseDialogFragment(), NumberPicker.Formatter, View.OnClickListener {

	/**
	 * Number of choices; only subclasses can set it, and they must do so before calling
	 * super.onCreateDialog.
	 */
	var max: Int = -1
		protected set
	private lateinit var picker: NumberPicker

	@SuppressLint("InflateParams")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val extras = arguments

		// If the arguments lack this key, getInt yields 0, which is the current period.
		val selected = extras?.getInt(EXTRA_SELECTED)
		val activity = activity

		val layoutInflater = activity?.layoutInflater
		val view = layoutInflater?.inflate(R.layout.dialog_statistic_picker, null)

		picker = view!!.findViewById(R.id.time_picker)

		val choices = Array(max, { "" })
		// Position i labels the period i steps back: with max 3, positions 0, 1 and 2 get
		// format(0), format(-1) and format(-2).
		for (i in 0 until max) {
			choices[i] = format(-i)
		}

		picker.minValue = 0
		picker.maxValue = max - 1
		picker.value = selected!!
		picker.wrapSelectorWheel = false

		picker.displayedValues = choices
		view.findViewById<View>(R.id.buttons).findViewById<View>(android.R.id.text1).setOnClickListener(this)
		view.findViewById<View>(R.id.buttons).findViewById<View>(android.R.id.text2).setOnClickListener(this)
		return AlertDialog.Builder(activity).
				setView(view).
				create()
	}

	override fun onClick(v: View) {
		// text1 cancels and text2 confirms with the picker's position. The dialog is dismissed
		// before the callback runs, and the callback must be set.
		when (v.id) {
			android.R.id.text1 -> {
				dismiss()
				callback!!.onCancel()
			}
			android.R.id.text2 -> {
				dismiss()
				callback!!.onDateSelect(picker.value)
			}
		}
	}

	// Label for the Monday-to-Sunday week shifted by `value` weeks from the current one
	override fun format(value: Int): String {
		// Weeks start on Monday: the code jumps to this week's Monday, shifts by value weeks, then
		// reads the end six days later. A Monday on the 28th ends in the next month, so both
		// months are printed.
		val c = Calendar.getInstance()
		c.firstDayOfWeek = Calendar.MONDAY
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
		c.add(Calendar.WEEK_OF_YEAR, value)
		val currentStartDayOfMonth = c.get(Calendar.DAY_OF_MONTH)
		val currentStartMonth = c.get(Calendar.MONTH)
		var currentStartDayOfMonthStr = formatIntToStringIf10(currentStartDayOfMonth)
		c.add(Calendar.DAY_OF_MONTH, 6)
		val currentEndDayOfMonth = c.get(Calendar.DAY_OF_MONTH)
		var currentEndDayOfMonthStr = formatIntToStringIf10(currentEndDayOfMonth)
		val currentEndMonth = c.get(Calendar.MONTH)
		return "$currentStartDayOfMonthStr ${convertMonth(currentStartMonth)} - " +
				"$currentEndDayOfMonthStr ${convertMonth(currentEndMonth)}"
	}

	/**
	 * Pads single digits, so 3 becomes 03 and 12 stays 12.
	 */
	fun formatIntToStringIf10(i: Int): String = (if (i < 10) "0$i" else i).toString()

	companion object {

		val EXTRA_SELECTED = TimePickerFragment::class.java.simpleName + ".EXTRA_SELECTED"
		val EXTRA_WEEKS_AVAILABLE = "EXTRA_WEEKS_AVAILABLE"
		val EXTRA_MONTHS_AVAILABLE = "EXTRA_MONTHS_AVAILABLE"
		val EXTRA_SIX_MONTHS_AVAILABLE = "EXTRA_WEEKS_AVAILABLE"
	}
}
