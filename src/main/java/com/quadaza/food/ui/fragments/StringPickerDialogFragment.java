/*
 * Shows a string picker in a dialog and returns the chosen entry through the BaseDialogFragment
 * callback. The arguments "valueArray" and "curVal" must be present before onCreateDialog runs,
 * because they fill and position the picker. Save sends the picker's current value to
 * doButtonClick1, and cancel calls doByDismissed. onStart recolours both buttons once the dialog
 * exists.
 */
package com.quadaza.food.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.example.onboarding.R;
import com.quadaza.ui.dialog.StringPicker;
import com.obletix.dialog.BaseDialogFragment;

public class StringPickerDialogFragment extends BaseDialogFragment
{
	StringPicker stringPicker = null;
	String[] valueArray = null;
	int curVal = 0;
	
	@Override
	public void onClick(View aV)
	{	}
	
	/**
	 * AlertDialog buttons exist only once the dialog is shown, so getButton is called here rather
	 * than in onCreateDialog.
	 */
	@Override
    public void onStart()
	{
        super.onStart();

        ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.gold3));
        ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gold3));
    }	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(com.talsanor.onetracklife.R.layout.string_picker_dialog_layout, null);
		
		stringPicker = (StringPicker)dialogView.findViewById(com.talsanor.onetracklife.R.id.string_picker);
		
		valueArray = getArguments().getStringArray("valueArray");
		// Bundle.getInt returns 0 when "curVal" is absent.
		curVal = getArguments().getInt("curVal");
		
		stringPicker.setValues(valueArray);
		stringPicker.setCurrent(curVal);
		stringPicker.setDividerColor(getResources().getColor(R.color.gold3));
		
		return (
			new AlertDialog.Builder(getActivity())
				.setView(dialogView)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dismiss();
						
						// Reads the picker at the moment Save is pressed, after the dialog has
						// been dismissed.
						getCallback().doButtonClick1(stringPicker.getCurrentValue());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int which)
					{
						dismiss();
						
						getCallback().doByDismissed();
					}
				})
				.create()
		);
	}
}
