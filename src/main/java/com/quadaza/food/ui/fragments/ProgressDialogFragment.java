/*
 * Shows a progress-circle dialog with no title and a transparent window background. Instances come
 * from newInstance, which stores a message and an indeterminate flag in the arguments and sets
 * whether the dialog is cancelable. A back press inside the dialog notifies an optional listener.
 * When the host is exactly FoodActivity, it also stops that activity's progress dialog and backs
 * out of it one second later.
 */
package com.quadaza.food.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.quadaza.food.ui.FoodActivity;
import com.talsanor.onetracklife.R;

public class ProgressDialogFragment extends DialogFragment {
	private static final String ARG_INDETERMINATE = "indeterminate";

	private static final String ARG_MESSAGE = "message";

	/**
	 * Named values for newInstance; the one-argument and no-argument forms use indeterminate and
	 * cancelable.
	 */
	public static boolean DIALOG_CANCELABLE = true;

	public static boolean DIALOG_INDETERMINATE = true;

	public static boolean DIALOG_NOT_INDETERMINATE = false;
	
	private ProgressDialogFragmentEvents progressDialogFragmentEvents = null;
	
	public static ProgressDialogFragment newInstance() {
		// No-argument form: empty message, indeterminate, cancelable.
		return newInstance("");
	}

	public static ProgressDialogFragment newInstance(String message) {
		return newInstance(message, DIALOG_INDETERMINATE, DIALOG_CANCELABLE);
	}

	public static ProgressDialogFragment newInstance(String message, boolean indeterminate, boolean cancelable) {
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, message);
		args.putBoolean(ARG_INDETERMINATE, indeterminate);

		ProgressDialogFragment pdf = new ProgressDialogFragment();
		pdf.setArguments(args);
		// Cancelability is set on the fragment directly, not stored in the arguments.
		pdf.setCancelable(cancelable);
		return pdf;
	}
	
	public ProgressDialogFragmentEvents getProgressDialogFragmentEvents() {
		return progressDialogFragmentEvents;
	}

	public void setProgressDialogFragmentEvents(ProgressDialogFragmentEvents progressDialogFragmentEvents) {
		this.progressDialogFragmentEvents = progressDialogFragmentEvents;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		String message = args.getString(ARG_MESSAGE, null);
		boolean indeterminate = args.getBoolean(ARG_INDETERMINATE, ProgressDialogFragment.DIALOG_NOT_INDETERMINATE);
		Dialog progressDialog = new Dialog( getActivity() ) {
			@Override
			public void onBackPressed() {
				// when hosted by FoodActivity, close its progress dialog and
				// go back there after a short delay
				FragmentActivity activity = getActivity();
				if(activity != null){
					// Exact class match, so subclasses of FoodActivity do not take this path.
					if(activity.getClass().equals(FoodActivity.class)){
						final FoodActivity foodActivity = (FoodActivity) activity;
						
						foodActivity.runOnUiThread(new Runnable() {
							
							@SuppressWarnings("deprecation")
							@Override
							public void run() {
								// Created inside runOnUiThread, so the Handler posts to the main
								// thread one second later.
								new Handler().postDelayed(new Runnable() {
									
									@Override
									public void run() {
										// Does nothing if the activity's progress dialog is
										// already gone by the time the delay ends.
										if( foodActivity.getProgressDialog() != null ) {
											foodActivity.stopProgressDialog();
											foodActivity.onBackPressed();
										}											
									}
								}, 1000);
							}
						});
	
					}
				}
				
				// The listener is called right away, before the delayed step above runs.
				if(progressDialogFragmentEvents != null) {
					progressDialogFragmentEvents.onBackPressed();
				}
			}
		};
		// Android requires window features to be requested before setContentView.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.food_progress_circle_dialog);
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return progressDialog;
	}
	
    /**
     * Receives back presses made while the dialog is showing.
     */
    public interface ProgressDialogFragmentEvents {
    	
    	public void onBackPressed();
    }	

}
