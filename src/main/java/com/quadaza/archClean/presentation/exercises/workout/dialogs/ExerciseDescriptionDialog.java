/*
 * Shows an exercise description in an AlertDialog with an OK button. The text travels in the
 * arguments bundle, so it survives re-creation. Every dismissal reaches the optional
 * OnDismissListener.
 */
package com.quadaza.archClean.presentation.exercises.workout.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows the description of an exercise.
 */
public class ExerciseDescriptionDialog extends DialogFragment {
    private static final String DESCRIPTION_ARG = "arg:description";
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public static ExerciseDescriptionDialog newInstance(String description) {
        ExerciseDescriptionDialog dialog = new ExerciseDescriptionDialog();
        Bundle args = new Bundle();
        args.putString(DESCRIPTION_ARG, description);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or a null description show an empty message.
        String description = getArguments() != null ? getArguments().getString(DESCRIPTION_ARG) : null;
        return new AlertDialog.Builder(getActivity())
                .setMessage(description != null ? description : "")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
