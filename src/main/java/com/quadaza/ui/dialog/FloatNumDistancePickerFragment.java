/*
 * Shows an AlertDialog with three number wheels for a distance: a whole part and two decimal
 * digits. The starting value is the integer EXTRA_CURRENT_VALUE argument in thousandths, so 12340
 * sets the wheels to 12, 3 and 4. Save sends the choice as a string to the callback, and Cancel
 * calls doByDismissed.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.onboarding.R;
import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;

public class FloatNumDistancePickerFragment extends BaseDialogFragment{

	@Override
	public void onClick(View v) {}
	
	private BaseNumberPicker nPicker1;
	private BaseNumberPicker nPicker2;
	private BaseNumberPicker nPicker3;
	
	/**
	 * The button colors are set after super.onStart(), because an AlertDialog's buttons exist only
	 * once the dialog has been shown there.
	 */
	@Override
	public void onStart()
	{
		
		super.onStart();
		
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.gold3));
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gold3));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		float Val = getArguments().getInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");

		Val = Val/1000.0f;
		

		int  max = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");

		// getInt returns 0 for a missing key, so 0 means no maximum was given and is replaced with
		// 99.
		if(max == 0)//не задан максимум
		{
			max=99;
		}

		final int mn = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE");

		LayoutInflater inflater = getActivity().getLayoutInflater();

		View v = inflater.inflate(com.talsanor.onetracklife.R.layout.dialog_float_num_distance_picker, null);

	
		nPicker1 = (BaseNumberPicker) v.findViewById(com.talsanor.onetracklife.R.id.integer);
		nPicker2 = (BaseNumberPicker) v.findViewById(com.talsanor.onetracklife.R.id.fract);
		nPicker3 = (BaseNumberPicker) v.findViewById(com.talsanor.onetracklife.R.id.fract2);
		nPicker1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nPicker2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nPicker3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		final AlertDialog d = new AlertDialog.Builder(getActivity())
			.setView(v)
			.setPositiveButton(R.string.save,
			new DialogInterface.OnClickListener()
			{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dismiss();

				String callBackString;//дробную часть добавляем, только если она не нулевая
				
				boolean fractNotNull =false;
				
				// The decimal part is added only when one of the digit wheels is non-zero: 12 with
				// 0 and 0 gives "12", and 12 with 3 and 0 gives "12.30".
				if(nPicker2.getValue()!=0 || nPicker3.getValue()!=0)
					fractNotNull =true;
				
				callBackString = ""+
						nPicker1.getValue()+(fractNotNull?("."+nPicker2.getDisplayedValues()[nPicker2.getValue()]+nPicker3.getDisplayedValues()[nPicker3.getValue()]):"")
						
						;
				
				callback.doButtonClick1(callBackString);
			}
			})

		.setNegativeButton(R.string.cancel,
			new DialogInterface.OnClickListener()
			{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dismiss();
				callback.doByDismissed();
			}
		}).create();
		
		nPicker1.setMinValue(mn);
		nPicker1.setMaxValue(max);

		// The cast truncates, so 12.34 selects 12 on the whole-part wheel.
		nPicker1.setValue((int)Val);
		nPicker1.clearFocus();


		nPicker1.setDividerColor(getResources().getColor(R.color.gold3));

		nPicker2.setDividerColor(getResources().getColor(R.color.gold3));
		nPicker3.setDividerColor(getResources().getColor(R.color.gold3));




		// The labels are "0" to "9", so a wheel's value equals the digit it shows.
		String[] displayedValues  = new String[10];
		String[] displayedValues2 = new String[10];
		for (int i=0; i<displayedValues.length; i++)
		{
			displayedValues[i] = ""+i;
			displayedValues2[i] = ""+i;
		}


		nPicker2.setMinValue(0);
		nPicker2.setMaxValue(displayedValues.length-1);
		nPicker2.setDisplayedValues(displayedValues);
		nPicker2.setWrapSelectorWheel(true);
		
		nPicker3.setMinValue(0);
		nPicker3.setMaxValue(displayedValues2.length-1);


		nPicker3.setDisplayedValues(displayedValues);
		
		nPicker3.setWrapSelectorWheel(true);

		// A whole value leaves both digit wheels at 0. Otherwise the digits come from the integer
		// argument: 12340 % 1000 / 100 gives 3, and 12340 % 100 / 10 gives 4. The last digit of
		// the thousandths is dropped.
		if(Val == Math.round(Val))
		{
			nPicker2.setValue(0);
			nPicker3.setValue(0);
		}
		else
		{
			int aWhole = getArguments().getInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");
			int fract = aWhole%1000;
			fract/=100;//получили целое число вида n в диапазоне [0,9]
			String curFractStr = ""+fract;

			int fract2 = aWhole%100/10;

			String curFractStr2 = ""+fract2;

			// The search starts at 1, so a zero digit is never matched and the wheel keeps the
			// value it already has.
			for(int i = 1;i<displayedValues.length;i++)//нулевое целое число не проверяем
				if(curFractStr.substring(0, 1).equals(displayedValues[i].substring(0, 1)))
					{
					nPicker2.setValue(i);
					}


			if(fract2!=0)
			for(int i = 1;i<displayedValues.length;i++)
				if(curFractStr2.substring(0, 1).equals(displayedValues[i].substring(0, 1)))
				{
					nPicker3.setValue(i);
				}

		}
		return d;
	}
}
