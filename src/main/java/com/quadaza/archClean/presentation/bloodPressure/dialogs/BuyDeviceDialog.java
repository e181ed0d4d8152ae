/*
 * A dialog offering two choices, searching for a device or going to the store, with a configurable
 * message. setCustomText has to be called before the dialog is created, because onCreateDialog
 * reads the message once. Each button passes its constant to the base class callback and leaves
 * the dialog open.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.onboarding.R;
import com.obletix.dialog.BaseDialogFragment;

public class BuyDeviceDialog extends BaseDialogFragment {
    public static final int SEARCH_DEVICE = 0;
    public static final int GO_TO_STORE = 1;

    /**
     * -1 marks that no resource id was given, so the plain text is used instead.
     */
    int messageId = -1;
    String text = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);

        dialog.setContentView(com.talsanor.onetracklife.R.layout.buy_bp_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A resource id takes priority over the text. If neither was set, the text view receives
        // null.
        if(messageId != -1) {
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(messageId);
        }
        else{
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
        }

        dialog.findViewById(com.talsanor.onetracklife.R.id.connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does not dismiss the dialog; it only reports SEARCH_DEVICE through
                // getCallback().
                getCallback().doButtonClick1(SEARCH_DEVICE);
            }
        });

        dialog.findViewById(com.talsanor.onetracklife.R.id.go_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCallback().doButtonClick1(GO_TO_STORE);
            }
        });

        return dialog;
    }

    /**
     * Left empty because the two buttons use their own inline listeners.
     */
    @Override
    public void onClick(View v) {

    }

    public void setCustomText(String text){
        this.messageId = -1;
        this.text = text;
    }

    /**
     * The earlier text is not cleared, but onCreateDialog ignores it while an id is set.
     */
    public void setCustomText(int messageId){
        this.messageId = messageId;
    }
}
