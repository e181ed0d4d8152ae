/*
 * Second confirmation step that reuses the first step's layout with relabelled buttons and a
 * different message. It inherits the first step's callback handling. Its answer goes as a Boolean
 * to doButtonClick1 on its callback, which AgreeChangeBracer1Fragment sets to itself.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

public class AgreeChangeBracer2Fragment extends AgreeChangeBracer1Fragment {
    @Override
    public void onClick(View view) {
        dismiss();
        // text2 is the no button and gives false; any other click, i.e. text1 labelled yes, gives
        // true.
        if (android.R.id.text2 == view.getId()) {
            callback.doButtonClick1(false);
        } else {
            callback.doButtonClick1(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity(), R.style.Dialog);
        d.setContentView(R.layout.dialog_change_state_bracer_agreegment);
        ((TextView) d.findViewById(android.R.id.text1)).setText(com.example.onboarding.R.string.dialog_agree_2);
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        ((TextView) d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1))
                .setText(com.example.onboarding.R.string.yes);
        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        ((TextView) d.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2))
                .setText(com.example.onboarding.R.string.no);
        return d;
    }
}
