package com.obletix.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Base for dialogs that report their result through the public callback field.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
	public IDialogFragment callback = null;

	/**
	 * Gets the callback.
	 *
	 * @return the callback, or null if none was set.
	 */
	@Nullable
	public IDialogFragment getCallback() {
		return this.callback;
	}

	/**
	 * Sets the callback.
	 *
	 * @param callback
	 * 		an object which will get the callback
	 */
	public void setCallback(IDialogFragment callback) {
		this.callback = callback;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Also swallows any exception thrown from inside doByDismissed, not only the one from an
		// unset callback.
		try {
			this.callback.doByDismissed();
		} catch (Exception e) {
			// callback may be unset
		}
	}
}
