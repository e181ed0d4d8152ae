/*
 * Shows a one-button message dialog whose text and button label are set through setters before it
 * is created. By default the button just dismisses. With callToOkButton set and a callback
 * present, the button calls doButtonClick1 instead and leaves the dialog open, so that callback
 * decides when to close it.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.onboarding.R;
import com.obletix.dialog.BaseDialogFragment;

public class MessageDlg extends BaseDialogFragment{

    private boolean callToOkButton = false;
    /**
     * -1 means no string resource, and text is shown instead.
     */
    int messageId = -1;
    String text = null;

    private String buttonText;

    public boolean isCallToOkButton(){
        return callToOkButton;
    }

    public void setCallToOkButton(boolean callToOkButton){
        this.callToOkButton = callToOkButton;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){

        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);

        dialog.setContentView(com.talsanor.onetracklife.R.layout.message_dlg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width with the height fitting
        // the content.
        dialog.getWindow().setLayout(-1, -2);

        // A resource id wins over text; setCustomText(String) resets the id so that its text can
        // show.
        if(messageId != -1){
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(messageId);
        } else{
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
        }
        if(buttonText != null){
            ((Button) dialog.findViewById(R.id.cancel)).setText(buttonText);
        }

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(callToOkButton){
                    if(callback != null){
                        callback.doButtonClick1(new Object());
                        return;
                    }
                }
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v){
    }

    public void setButtonText(String text){
        this.buttonText = text;
    }

    public void setCustomText(String text){
        this.messageId = -1;
        this.text = text;
    }

    /**
     * Leaves text as it is, but the id still takes priority in onCreateDialog.
     */
    public void setCustomText(int messageId){
        this.messageId = messageId;
    }
}
