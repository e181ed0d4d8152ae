/*
 * Shows a fixed dialog built from the dialog_lose_device layout; its single wired button, text1
 * inside the buttons container, only dismisses it.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class LoseDeviceFragment extends BaseDialogFragment{
    @Override
    public void onClick(View v){
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_lose_device);
        // Lookup is scoped to the buttons container, so only that container's text1 gets the
        // listener.
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);

        return dialog;
    }
}
