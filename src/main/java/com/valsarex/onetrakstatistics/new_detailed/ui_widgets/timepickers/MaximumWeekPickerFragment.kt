/*
 * A week picker whose number of choices comes from the weeks-available argument, set before the
 * base builds them.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers

import android.app.Dialog
import android.os.Bundle

class MaximumWeekPickerFragment : TimePickerFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		max = arguments!!.getInt(EXTRA_WEEKS_AVAILABLE)
		return super.onCreateDialog(savedInstanceState)
	}
}
