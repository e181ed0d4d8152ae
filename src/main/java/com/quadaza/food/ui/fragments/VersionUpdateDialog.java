/*
 * Builds a one-message alert dialog whose OK button is routed through onClick(null), so a button
 * press and a direct onClick call take the same path: tell the inherited callback through
 * doButtonClick1, passing null, then dismiss.
 */
package com.quadaza.food.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

/**
 * Tells the user that this version of the app needs the country and city chosen again. Its one
 * button reports through doButtonClick1 and closes the dialog.
 */
public class VersionUpdateDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.version_update_dialog_country_city)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onClick(null))
                .create();
    }

    @Override
    public void onClick(View v) {
        // With no callback set, OK only closes the dialog.
        if (callback != null) {
            callback.doButtonClick1(null);
        }
        dismiss();
    }
}
