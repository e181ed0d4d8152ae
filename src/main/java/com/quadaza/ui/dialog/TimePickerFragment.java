/*
 * Reads the hour range, the minute step and the current count of minutes from its arguments. The
 * hours wheel holds the hour itself, and the minute wheel is indexed from 0 with formatted labels.
 * On opening, the current count is split into an hour and a minute index; save joins them back
 * into minutes for callback.doButtonClick1, and cancel calls callback.doByDismissed.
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

import java.text.DecimalFormat;

/**
 * Picker for a time of hours and minutes: hours from the minimum to the maximum, minutes in steps
 * of the one-point value. Values come and go as a count of minutes (an Integer), e.g. 7:30 is 450.
 */
public class TimePickerFragment extends BaseDialogFragment {

	private BaseNumberPicker hoursPicker;
	private BaseNumberPicker minutesPicker;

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
		final int minHours = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE");
		int maxHours = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");
		int step = getArguments().getInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE");
		// A missing or non-positive step means steps of one minute, which gives 60 entries.
		final int minuteStep = step > 0 ? step : 1;
		int current = getArguments().getInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");

		View view = getActivity().getLayoutInflater().inflate(com.talsanor.onetracklife.R.layout.dialog_time_picker, null);
		hoursPicker = (BaseNumberPicker) view.findViewById(com.talsanor.onetracklife.R.id.integer);
		minutesPicker = (BaseNumberPicker) view.findViewById(com.talsanor.onetracklife.R.id.fract);
		hoursPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		minutesPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		hoursPicker.setDividerColor(getResources().getColor(R.color.gold3));
		minutesPicker.setDividerColor(getResources().getColor(R.color.gold3));

		// Minute entry i shows i * step with two digits: "00", "15", "30", "45" for a step of 15.
		int minuteCount = (60 + minuteStep - 1) / minuteStep;
		String[] minutes = new String[minuteCount];
		DecimalFormat twoDigits = new DecimalFormat("00");
		for (int i = 0; i < minuteCount; i++) {
			minutes[i] = twoDigits.format(i * minuteStep);
		}

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						// Example: hour 7 and minute index 2 with a step of 15 give 7 * 60 + 2 *
						// 15 = 450.
						callback.doButtonClick1(hoursPicker.getValue() * 60 + minutesPicker.getValue() * minuteStep);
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

		hoursPicker.setMinValue(minHours);
		hoursPicker.setMaxValue(maxHours);
		// Example: 450 minutes gives hour 7 and, with a step of 15, minute index 30 / 15 = 2.
		// Minutes that fall between steps round down to the step below.
		hoursPicker.setValue(current / 60);
		hoursPicker.clearFocus();

		minutesPicker.setMinValue(0);
		minutesPicker.setMaxValue(minuteCount - 1);
		// The labels are set after the range, so the array length matches the minuteCount entries.
		minutesPicker.setDisplayedValues(minutes);
		minutesPicker.setWrapSelectorWheel(true);
		minutesPicker.setValue((current % 60) / minuteStep);
		return dialog;
	}
}
