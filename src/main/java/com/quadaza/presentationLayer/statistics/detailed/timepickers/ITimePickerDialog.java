/*
 * Callback for a picker dialog: a chosen int value, or cancellation.
 */
package com.quadaza.presentationLayer.statistics.detailed.timepickers;

public interface ITimePickerDialog {
	void onDateSelect(int date);
	void onCancel();
}
