/*
 * Reads the range, the step and the current value from its arguments. It builds the labels min,
 * min + step, and so on for a wheel indexed from 0, and converts between index and number both on
 * opening and on save. Save sends the number for the chosen index to callback.doButtonClick1, and
 * cancel calls callback.doByDismissed.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.example.onboarding.R;
import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;

/**
 * Picker for a whole number from the minimum to the maximum in steps of the one-point value (e.g.
 * 1000 to 50000 steps by 100). The chosen number goes to the callback as an Integer.
 */
public class IntNumPickerFragment extends BaseDialogFragment {

	private BaseNumberPicker nPicker1;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onStart() {
		super.onStart();
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.gold3));
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gold3));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final int min = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE");
		int max = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");
		int step = getArguments().getInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE");
		// A missing step reads as 0 and means steps of 1.
		final int onePoint = step > 0 ? step : 1;
		int current = getArguments().getInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");

		View view = getActivity().getLayoutInflater().inflate(com.talsanor.onetracklife.R.layout.dialog_float_num_picker_minute, null);
		nPicker1 = (BaseNumberPicker) view.findViewById(com.talsanor.onetracklife.R.id.integer);
		nPicker1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nPicker1.setDividerColor(getResources().getColor(R.color.gold3));

		// Entry i shows min + i * step, e.g. "1000", "1100", ...
		int count = (max - min) / onePoint + 1;
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			values[i] = String.valueOf(min + i * onePoint);
		}

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						// The wheel's value is an index, so index 5 with min 1000 and step 100
						// sends 1500.
						callback.doButtonClick1(min + nPicker1.getValue() * onePoint);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						callback.doByDismissed();
					}
				})
				.create();

		nPicker1.setMinValue(0);
		nPicker1.setMaxValue(count - 1);
		nPicker1.setDisplayedValues(values);
		// The current value is shown at the nearest step at or below it, within the range.
		nPicker1.setValue(Math.max(0, Math.min(count - 1, (current - min) / onePoint)));
		nPicker1.clearFocus();
		return dialog;
	}
}
