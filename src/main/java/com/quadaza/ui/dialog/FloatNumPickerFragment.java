/*
 * newInstance stores the start value and the fraction flag in the arguments, and onCreateDialog
 * reads them back. It builds an AlertDialog around two BaseNumberPicker wheels and sets their
 * ranges and values after the dialog is created. The positive button joins the two wheels into
 * text for callback.doButtonClick1, the negative one calls callback.doByDismissed, and both
 * dismiss first. onStart recolours the two buttons once they exist.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;

/**
 * Picker for a number with one decimal digit (weight, growth, portions): a wheel for the whole part
 * and one for the tenths. The result goes to the callback as text, e.g. "72.5", or "72" when the
 * tenths are 0.
 */
public class FloatNumPickerFragment extends BaseDialogFragment {

	/**
	 * onCreateDialog reads these keys back; newInstance sets only the current value and the
	 * fraction flag.
	 */
	private static final String EXTRA_CURRENT_VALUE = "com.talsanor.onetracklife.EXTRA_CURRENT_VALUE";
	private static final String EXTRA_MIN_VALUE = "com.talsanor.onetracklife.EXTRA_MIN_VALUE";
	private static final String EXTRA_MAX_VALUE = "com.talsanor.onetracklife.EXTRA_MAX_VALUE";
	private static final String EXTRA_WITH_FRACTION = "com.talsanor.onetracklife.EXTRA_WITH_FRACTION";

	private BaseNumberPicker nPicker1;
	private BaseNumberPicker nPicker2;

	/**
	 * A picker opened at value, with the tenths wheel shown only when withFraction is set.
	 */
	public static FloatNumPickerFragment newInstance(float value, boolean withFraction) {
		FloatNumPickerFragment fragment = new FloatNumPickerFragment();
		Bundle args = new Bundle();
		args.putFloat(EXTRA_CURRENT_VALUE, value);
		args.putBoolean(EXTRA_WITH_FRACTION, withFraction);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onStart() {
		// The dialog's buttons exist only once super.onStart() has shown it.
		super.onStart();
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.gold3));
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gold3));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		float value = getArguments().getFloat(EXTRA_CURRENT_VALUE);
		// Arguments from newInstance hold no minimum or maximum, so both read as 0, and the wheel
		// then runs from 0 to the fallback maximum set below.
		int min = getArguments().getInt(EXTRA_MIN_VALUE);
		int max = getArguments().getInt(EXTRA_MAX_VALUE);
		// A missing maximum falls back to 999, above the portion counts and grams the callers pass.
		if (max == 0) {
			max = 999;
		}
		// Arguments without the flag default to showing the tenths wheel.
		final boolean withFraction = getArguments().getBoolean(EXTRA_WITH_FRACTION, true);

		// The view is inflated with a null parent because the AlertDialog hosts it, not a
		// container.
		View view = getActivity().getLayoutInflater().inflate(com.talsanor.onetracklife.R.layout.dialog_float_num_picker, null);

		TextView point = (TextView) view.findViewById(com.talsanor.onetracklife.R.id.textView);
		nPicker1 = (BaseNumberPicker) view.findViewById(com.talsanor.onetracklife.R.id.integer);
		nPicker2 = (BaseNumberPicker) view.findViewById(com.talsanor.onetracklife.R.id.fract);
		// Blocking focus for descendants keeps the wheels' text fields from taking focus and
		// raising the keyboard.
		nPicker1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nPicker2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nPicker1.setDividerColor(getResources().getColor(R.color.gold3));
		nPicker2.setDividerColor(getResources().getColor(R.color.gold3));

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						// With the tenths wheel hidden its value is ignored, so the result is
						// whole. Example: wheels at 72 and 5 give "72.5", and 72 and 0 give "72".
						int tenths = withFraction ? nPicker2.getValue() : 0;
						callback.doButtonClick1("" + nPicker1.getValue() + (tenths == 0 ? "" : "." + tenths));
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

		// The range is set before the value, so the value is kept within it.
		nPicker1.setMinValue(min);
		nPicker1.setMaxValue(max);
		// Example: 72.46 gives round(724.6) = 725, so the whole wheel shows 72 and the tenths
		// wheel shows 5. Without the fraction the value is truncated instead, so 72.9 shows 72.
		int totalTenths = Math.round(value * 10);
		nPicker1.setValue(withFraction ? totalTenths / 10 : (int) value);
		nPicker1.clearFocus();

		nPicker2.setMinValue(0);
		nPicker2.setMaxValue(9);
		// Wrapping lets the tenths roll from 9 to 0 and back, with no carry into the whole wheel.
		nPicker2.setWrapSelectorWheel(true);
		// 72.5 gives 5; rounding keeps float error (72.49999) from giving 4.
		nPicker2.setValue(totalTenths % 10);

		if (!withFraction) {
			point.setVisibility(View.GONE);
			// The hidden wheel still holds a value, and the save button skips it.
			nPicker2.setVisibility(View.GONE);
		}
		return dialog;
	}
}
