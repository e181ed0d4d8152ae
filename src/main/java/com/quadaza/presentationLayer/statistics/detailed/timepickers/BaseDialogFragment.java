/*
 * Base for picker dialogs that calls the ITimePickerDialog callback's onCancel whenever the dialog
 * is dismissed; any exception from that call, including one from an unset callback, is swallowed.
 */
package com.quadaza.presentationLayer.statistics.detailed.timepickers;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
	protected ITimePickerDialog callback = null;
	
	public ITimePickerDialog getCallback() {
		return callback;
	}
	
	public void setCallback(ITimePickerDialog callback) {
		this.callback = callback;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		try {
			callback.onCancel();
		} catch (Exception e) {}
	}
}
