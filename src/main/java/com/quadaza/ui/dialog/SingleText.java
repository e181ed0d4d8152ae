/*
 * Shows a single message in a cancelable, full-width dialog with a transparent background. The
 * message comes from a string resource or a plain string set through setCustomText before the
 * dialog is created.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.onboarding.R;
import com.obletix.dialog.BaseDialogFragment;

/**
 * Dialog for showing target messages.
 */
public class SingleText extends BaseDialogFragment {

    int id = -1;
    String text = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.setContentView(com.talsanor.onetracklife.R.layout.dialog_single_text);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // -1 means no resource is set. Otherwise the resource wins over text.
        if (id != -1) {
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(id);
        } else {
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
        }

        return dialog;
    }

    public void setCustomText(String text) {
        // Resets id so that the plain string is the one displayed. The int overload leaves text
        // untouched, but the resource still takes precedence.
        this.id = -1;
        this.text = text;
    }

    public void setCustomText(int res) {
        this.id = res;
    }

    @Override
    public void onClick(View v) {
    }
}
