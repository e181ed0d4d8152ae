/*
 * Callback contract through which the dialog fragments report button results and dismissal.
 */
package com.obletix.dialog;

public interface IDialogFragment {
	void doButtonClick1(final Object param);

	void doButtonClick2();

	void doByDismissed();
}
