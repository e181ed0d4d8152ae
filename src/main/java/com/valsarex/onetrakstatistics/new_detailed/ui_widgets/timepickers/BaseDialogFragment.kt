package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers

import android.content.DialogInterface
import android.support.v4.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

	var callback: ITimePickerDialog? = null

	override fun onCancel(dialog: DialogInterface?) {
		super.onCancel(dialog)
		// Back or a tap outside the dialog; the buttons report themselves. The callback may be
		// unset. A null callback, or an exception from onCancel, is swallowed here.
		try {
			callback!!.onCancel()
		}
		catch (ignore: Exception) {
		}
	}

}
