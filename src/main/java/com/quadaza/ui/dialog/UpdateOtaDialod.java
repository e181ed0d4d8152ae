/*
 * Builds a custom dialog with two text lines and two buttons, whose labels come from the fragment
 * arguments. The four-argument newInstance packs the strings into a Bundle. onCreateDialog
 * inflates the layout, wires both buttons to onClick and copies any stored strings onto the views.
 * onClick closes the dialog and then reports the tapped button through the inherited callback.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class UpdateOtaDialod extends BaseDialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateDialog, which reads them
     * back.
     */
    private static final String TEXT_1_ARG = "arg:text1";
    private static final String TEXT_2_ARG = "arg:text2";
    private static final String BUTTON_1_ARG = "arg:button1";
    private static final String BUTTON_2_ARG = "arg:button2";

    public static UpdateOtaDialod newInstance(String text1, String text2,
                                              String button1, String button2) {
        Bundle args = new Bundle();
        args.putString(TEXT_1_ARG, text1);
        args.putString(TEXT_2_ARG, text2);
        args.putString(BUTTON_1_ARG, button1);
        args.putString(BUTTON_2_ARG, button2);

        UpdateOtaDialod fragment = new UpdateOtaDialod();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No arguments are set here, so getArguments() returns null, the block in onCreateDialog is
     * skipped and the layout's own texts stay.
     */
    public static UpdateOtaDialod newInstance() {
        return new UpdateOtaDialod();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback acts after the dialog
        // is closed.
        dismiss();
        // button_1 is reported as doButtonClick2. Every other clicked view, which here can only be
        // button_2, is reported as doButtonClick1 with a null argument.
        if (R.id.dialog_update_ota_button_1 == v.getId()) {
            callback.doButtonClick2();
        } else {
            callback.doButtonClick1(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_update_ota);

        // Both buttons share this fragment as their listener, so onClick tells them apart by view
        // id.
        View button1 = dialog.findViewById(R.id.dialog_update_ota_button_1);
        button1.setOnClickListener(this);
        View button2 = dialog.findViewById(R.id.dialog_update_ota_button_2);
        button2.setOnClickListener(this);

        Bundle arguments = getArguments();
        // Each string is applied as stored, including a null one for a key that was passed null.
        if (arguments != null) {
            String text1 = arguments.getString(TEXT_1_ARG);
            String text2 = arguments.getString(TEXT_2_ARG);
            String button1Text = arguments.getString(BUTTON_1_ARG);
            String button2Text = arguments.getString(BUTTON_2_ARG);

            ((TextView) dialog.findViewById(R.id.dialog_update_ota_text_view_1)).setText(text1);
            ((TextView) dialog.findViewById(R.id.dialog_update_ota_text_view_2)).setText(text2);
            ((TextView) dialog.findViewById(R.id.dialog_update_ota_button_1)).setText(button1Text);
            ((TextView) dialog.findViewById(R.id.dialog_update_ota_button_2)).setText(button2Text);
        }

        return dialog;
    }
}
