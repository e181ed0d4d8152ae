/*
 * Two-button question dialog whose title and button labels come from its arguments Bundle under
 * the three keys below. Either button dismisses the dialog and then calls the callback: btnOk
 * calls doButtonClick1(null) and the other calls doButtonClick2.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class AskDialog extends BaseDialogFragment {
    public static final String ASC_DIALOG_TITLE_KEY = "ASC_DIALOG_TITLE_KEY";
    public static final String ASC_DIALOG_BUTTON_1_TEXT_KEY = "ASC_DIALOG_BUTTON_1_TEXT";
    public static final String ASC_DIALOG_BUTTON_2_TEXT_KEY = "ASC_DIALOG_BUTTON_2_TEXT_KEY";

    @Override
    public void onClick(View view) {
        dismiss();
        // Any view other than btnOk counts as the second choice.
        if (R.id.btnOk == view.getId()) {
            callback.doButtonClick1(null);
        } else {
            callback.doButtonClick2();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity(), R.style.Dialog);
        d.setContentView(R.layout.ask_dialog);

        // getArguments must not be null, so the dialog has to be created with a Bundle; a missing
        // title key gives an empty title.
        String title = getArguments().getString(ASC_DIALOG_TITLE_KEY, "");
        ((TextView) d.findViewById(com.vk.api.sdk.R.id.title)).setText(title);

        // Missing button keys fall back to the accept and cancel string resources.
        String button1Text = getArguments().getString(ASC_DIALOG_BUTTON_1_TEXT_KEY,
                getString(com.example.onboarding.R.string.dialog_button_accept));
        String button2Text = getArguments().getString(ASC_DIALOG_BUTTON_2_TEXT_KEY,
                getString(com.example.onboarding.R.string.dialog_button_cancel));

        TextView ok = (TextView) d.findViewById(R.id.btnOk);
        ok.setOnClickListener(this);
        ok.setText(button1Text);
        TextView cancel = (TextView) d.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(this);
        cancel.setText(button2Text);
        return d;
    }
}
