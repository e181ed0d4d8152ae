/*
 * Shows a fixed two-button prompt from dialog_choose_bracer_vibro and forwards the answer to the
 * dialog callback; it keeps no state of its own.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class ChooseBracerVibro extends BaseDialogFragment {

    @Override
    public void onClick(View v) {
        // Dismisses first; then text1 reports doButtonClick2, and the other wired button reports
        // doButtonClick1 with a null payload.
        dismiss();
        if (android.R.id.text1 == v.getId()){
            callback.doButtonClick2();
        } else {
            callback.doButtonClick1(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_choose_bracer_vibro);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        return dialog;
    }
}
