/*
 * First step of a two-step confirmation: its text1 button declines at once, and any other button
 * opens AgreeChangeBracer2Fragment with this fragment as that dialog's callback. The second dialog
 * reports the final answer back through doButtonClick1. This fragment turns that answer into
 * doButtonClick1(null) or doByDismissed on its own callback.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class AgreeChangeBracer1Fragment extends BaseDialogFragment implements IDialogFragment {
    @Override
    public void doButtonClick2() {

    }

    @Override
    public void doButtonClick1(Object data) {
        // data must be a non-null Boolean from the second step; true means the change was
        // confirmed.
        if ((Boolean) data) {
            callback.doButtonClick1(null);
        } else {
            callback.doByDismissed();
        }
    }

    @Override
    public void doByDismissed() {

    }

    @Override
    public void onClick(View view) {
        // Dismissed before branching, so the second step replaces this dialog instead of stacking
        // over it.
        dismiss();
        if (android.R.id.text1 == view.getId()) {
            callback.doByDismissed();
        } else {
            AgreeChangeBracer2Fragment agreeChangeBracer2Fragment = new AgreeChangeBracer2Fragment();
            agreeChangeBracer2Fragment.setCallback(this);
            agreeChangeBracer2Fragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity(), R.style.Dialog);
        d.setContentView(R.layout.dialog_change_state_bracer_agreegment);
        // Both buttons are looked up inside the buttons container and share onClick.
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        return d;
    }
}
