/*
 * Shows an AlertDialog built from the dialog_check_box_dont_show layout, which holds an OK button
 * and a checkbox. newInstance stores a CheckedChangeListener, onCreateDialog inflates the layout
 * and wires it through initViews, the OK button dismisses the dialog, and each checkbox toggle is
 * passed to the listener as a boolean.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSysNot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.talsanor.onetracklife.R;

public class DialogWithCheckBox extends DialogFragment {

    private CheckedChangeListener checkedChangeListener;

    /**
     * The listener is stored only in a field, not in the fragment arguments.
     */
    public static DialogWithCheckBox newInstance(CheckedChangeListener l) {
        DialogWithCheckBox frg = new DialogWithCheckBox();
        frg.setCheckedChangeListener(l);
        return frg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent because the AlertDialog hosts the view through setView.
        View rootView = inflater.inflate(R.layout.dialog_check_box_dont_show, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(rootView);
        initViews(rootView);
        return builder.create();
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.ota_no_connection_dialog_ok_btn).setOnClickListener(v -> dismiss());
        ((CheckBox) rootView.findViewById(com.quadaza.rxble.R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With no listener set, toggles are ignored, but the box still changes state.
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(isChecked);
            }
        });
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
