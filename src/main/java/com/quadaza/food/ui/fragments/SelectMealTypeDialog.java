/*
 * Offers four meal choices in a dialog and reports the tapped meal to the callback supplied by
 * BaseDialogFragment. onCreateDialog inflates the layout, gives all four views one shared listener
 * and wraps them in an AlertDialog. That dialog's cancel button reports dismissal instead of a
 * meal.
 */
package com.quadaza.food.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

public class SelectMealTypeDialog extends BaseDialogFragment
{	
	/**
	 * Left empty because the four meal views use onClickListener rather than this inherited hook.
	 */
	@Override
	public void onClick(View aV)
	{	}
	
	View.OnClickListener onClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			int id = v.getId();
			
			// The dialog is dismissed before the callback runs. An id outside the four cases below
			// only closes the dialog.
			dismiss();
			
			switch (id)
			{
				case R.id.breakfastDialogButton:
					// The value sent is the enum ordinal, so it depends on the declaration order
					// of MealType.
					getCallback().doButtonClick1(FatsecretFoodConstants.MealType.BREAKFAST.ordinal());
					break;
				case R.id.lunchDialogButton:
					getCallback().doButtonClick1(FatsecretFoodConstants.MealType.LUNCH.ordinal());
					break;
				case R.id.dinnerDialogButton:
					getCallback().doButtonClick1(FatsecretFoodConstants.MealType.DINNER.ordinal());
					break;
				case R.id.snackDialogButton:
					getCallback().doButtonClick1(FatsecretFoodConstants.MealType.SNACK.ordinal());
					break;
			}
		}
	};
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The parent is null because AlertDialog.Builder supplies the container through setView.
		View dialogView = inflater.inflate(R.layout.dialog_select_meal_type, null);
		
		((TextView) dialogView.findViewById(R.id.breakfastDialogButton)).setOnClickListener(onClickListener);
		((TextView) dialogView.findViewById(R.id.lunchDialogButton)).setOnClickListener(onClickListener);
		((TextView) dialogView.findViewById(R.id.dinnerDialogButton)).setOnClickListener(onClickListener);
		((TextView) dialogView.findViewById(R.id.snackDialogButton)).setOnClickListener(onClickListener);
		
		return (
			new AlertDialog.Builder(getActivity())
				.setView(dialogView)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int which)
					{
						// Cancel calls doByDismissed and sends no meal value.
						dismiss();
						
						getCallback().doByDismissed();
					}
				})
				.create()
		);
	}
}
