/*
 * Lets the user pick a number from 1 up to a maximum, shown with two-digit labels. Arguments
 * supply the starting value, a one-point value and the maximum. Save dismisses the dialog and
 * passes the picked value to doButtonClick1, while Cancel dismisses it and calls doByDismissed.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.example.onboarding.R;
import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;

import java.text.DecimalFormat;

/**
 * Dialog with a single number picker for choosing a value from 1 to the given maximum.
 */
public class TimePickerMinuteFragment extends BaseDialogFragment {

	private BaseNumberPicker nPicker1;
	/**
	 * Static, so it is shared by all instances. Each onCreateDialog overwrites it from the
	 * arguments.
	 */
	private static int onePointValue;

	/**
	 * Default count, which onCreateDialog replaces with the maximum from the arguments.
	 */
	private int hourCount = 12;
	@Override
	public void onStart() {
		// The AlertDialog buttons are only available once the dialog has been shown, so both are
		// tinted here rather than at creation.
		super.onStart();
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.gold3));
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.gold3));

	}

	/**
	 * @return formatted values "01".."hourCount" to display in the NumberPicker
	 */
	public String[] getHourValues(){
		String[] v;
		v=new String[hourCount];
		// Entry i is labelled i+1 with zero padding. For example, a count of 12 gives "01" through
		// "12", one label for each value from 1 to hourCount.
		for(int i=0;i<v.length;i++){
			DecimalFormat f = new DecimalFormat("00");
			v[i]=f.format(i+1);
		}//end for
		return v;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		int currentValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");
		onePointValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE");
		hourCount = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");

		View  view = getActivity().getLayoutInflater().inflate(com.talsanor.onetracklife.R.layout.dialog_float_num_picker_minute,null);

		nPicker1 = (BaseNumberPicker)view.findViewById(com.talsanor.onetracklife.R.id.integer);
		nPicker1.setDescendantFocusability(393216);
		nPicker1.setDividerColor(getResources().getColor(R.color.gold3));

		Dialog dialog =new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.save,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TimePickerMinuteFragment.this.dismiss();
						callback.doButtonClick1(nPicker1.getValue());
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						TimePickerMinuteFragment.this.dismiss();
						callback.doByDismissed();
					}
				}).create();

		// The range is set before the labels and the value, so that there is exactly one label per
		// value and the current value falls inside the final range.
		nPicker1.setMinValue(1);
		nPicker1.setMaxValue(hourCount);
		nPicker1.setDisplayedValues(getHourValues());
		nPicker1.setValue(currentValue);

		nPicker1.clearFocus();// otherwise the picker is focused by default

		return dialog;
	}

	@Override
	public void onClick(View v) {
	}
}
