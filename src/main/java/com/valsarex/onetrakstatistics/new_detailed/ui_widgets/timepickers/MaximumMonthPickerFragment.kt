/*
 * A month picker dialog that reads the number of selectable months from its arguments and labels
 * each position with a month and year counted back from the current month.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers

import android.app.Dialog
import android.os.Bundle
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.convertMonth
import java.util.Calendar

class MaximumMonthPickerFragment : TimePickerFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// This must be set before super runs, because the base sizes its choices from max.
		max = arguments!!.getInt(TimePickerFragment.EXTRA_MONTHS_AVAILABLE)
		return super.onCreateDialog(savedInstanceState)
	}

	/**
	 * Value is zero or negative, with 0 for the current month; the label reads only the month and
	 * the year.
	 */
	override fun format(value: Int): String {
		val c = Calendar.getInstance()
		c.add(Calendar.MONTH, value)
		c.set(Calendar.DAY_OF_MONTH, 1)
		c.set(Calendar.HOUR_OF_DAY, 0)
		c.clear(Calendar.MINUTE)
		c.clear(Calendar.SECOND)
		c.clear(Calendar.MILLISECOND)
		return "${convertMonth(c.get(Calendar.MONTH))} ${c.get(Calendar.YEAR)}"
	}

}
