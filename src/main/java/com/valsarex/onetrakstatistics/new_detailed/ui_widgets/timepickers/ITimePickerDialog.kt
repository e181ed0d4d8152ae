/*
 * Callback contract for a picker dialog to report a cancel or a chosen position.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers

interface ITimePickerDialog {

	fun onCancel()

	fun onDateSelect(position: Int)

}
