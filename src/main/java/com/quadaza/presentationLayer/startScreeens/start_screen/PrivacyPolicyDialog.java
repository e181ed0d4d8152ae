/*
 * Shows a custom privacy-policy layout inside an AlertDialog and sends taps on its "learn more"
 * and "accept" text views to a caller-supplied PrivacyPolicyDialogClick. The fragment itself
 * listens to both views: onCreateDialog wires them, and onClick routes each tap by view id. The
 * dialog never dismisses itself, so the listener decides what happens next, including closing it.
 */
package com.quadaza.presentationLayer.startScreeens.start_screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.talsanor.onetracklife.R;

public class PrivacyPolicyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Held only as a plain field, so a dialog recreated by the system has it null until it is set
     * again, and onClick's null checks then make both taps do nothing.
     */
    private PrivacyPolicyDialogClick clickListener;

    public PrivacyPolicyDialogClick getClickListener() {
        return clickListener;
    }

    public void setClickListener(PrivacyPolicyDialogClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_policy_dialog_text_view_learn_more:
                if(clickListener!=null) {
                    clickListener.onClickLearnMore();
                }
                break;
            case R.id.privacy_policy_dialog_text_view_accept:
                if(clickListener!=null) {
                    clickListener.onClickAccept();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null root because the AlertDialog supplies its own container through
        // setView.
        final View view = inflater.inflate(R.layout.privacy_policy_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view.findViewById(R.id.privacy_policy_dialog_text_view_learn_more).setOnClickListener(this);
        view.findViewById(R.id.privacy_policy_dialog_text_view_accept).setOnClickListener(this);

        builder.setView(view);
        return builder.create();
    }

    public interface PrivacyPolicyDialogClick {
        void onClickLearnMore();
        void onClickAccept();
    }
}
