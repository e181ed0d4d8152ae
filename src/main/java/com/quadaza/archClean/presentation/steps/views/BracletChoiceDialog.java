/*
 * getInstance builds the dialog with no arguments, and the caller hands in its
 * StepsFragment.BraclestDialogCallback through setDialogCallback. onCreateDialog builds an
 * AlertDialog from the activity's context, whose two buttons each report one choice to that
 * callback and then dismiss the fragment. A press with no callback set still works: the null
 * checks skip the report and the dialog simply closes.
 */
package com.quadaza.archClean.presentation.steps.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.talsanor.onetracklife.R;

/**
 * Asks for the step detailing level, reports the choice through the callback, then dismisses.
 */
public class BracletChoiceDialog extends DialogFragment
{
    /**
     * Held only in a field: after recreation it is null until set again, and the buttons then only
     * dismiss.
     */
    private StepsFragment.BraclestDialogCallback dialogCallback;

    private static String keyDate = "dateTime";


    public static BracletChoiceDialog getInstance()
    {
        BracletChoiceDialog bracletChoiu441eDialog = new BracletChoiceDialog();
        return bracletChoiu441eDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The positive button (15-minute label) reports V1; the negative button (2-minute label)
        // reports V2.
        builder.setMessage(getString(R.string.select_bracelet_type_detailing))
               .setPositiveButton(getString(R.string.bracelet_detailing_15_min), (dialog, which) ->
               {
                   if(dialogCallback != null)
                   {
                       dialogCallback.onBracletV1Choice();
                   }

                   // Dismissing through the fragment rather than the dialog also removes the
                   // fragment from its manager, and this runs whether or not a callback was set.
                   BracletChoiceDialog.this.dismiss();
               })
               .setNegativeButton(getString(R.string.bracelet_detailing_2_min), (dialog, which) ->
               {
                   if(dialogCallback != null)
                   {
                       dialogCallback.onBracletV2Choice();
                   }

                   BracletChoiceDialog.this.dismiss();
               })
        ;

        return builder.create();
    }

    public void setDialogCallback(StepsFragment.BraclestDialogCallback dialogCallback)
    {
        this.dialogCallback = dialogCallback;
    }
}
