/*
 * Two-button dialog that dismisses itself on either button and then reports the choice to its
 * callback.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class ChangeBracerDialog extends BaseDialogFragment {
    @Override
    public void onClick(View view) {
        dismiss();
        // text1 calls doButtonClick2; any other view, i.e. text2, calls doButtonClick1(null).
        if (android.R.id.text1 == view.getId()) {
            callback.doButtonClick2();
        } else {
            callback.doButtonClick1(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity(), R.style.Dialog);
        d.setContentView(R.layout.dialog_change_bracer);
        // Both buttons are looked up inside the buttons container and share this fragment's
        // onClick.
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        return d;
    }
}
