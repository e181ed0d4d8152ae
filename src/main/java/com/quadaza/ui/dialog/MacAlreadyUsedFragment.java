/*
 * Shows a dialog for a device already linked to another account, reusing the inherited behaviour
 * that emails support with the stored MAC. onCreateDialog reads an optional id argument to pick
 * the message text. The text1 button falls through to the inherited onClick, which uses this
 * class's getSubject for the email subject.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class MacAlreadyUsedFragment extends MacNotFoundFragment{
    @Override
    protected String getSubject(){
        return getActivity().getResources().getString(com.example.onboarding.R.string.dialog_mac_address_already_used_subject);
    }

    @Override
    public void onStart(){
        // Runs before super.onStart so the window created in onCreateDialog is stretched to full
        // width, with its height wrapping the content.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        // Stays 0 when there are no arguments or no id key, which lands in the final else branch.
        int id = 0;
        if(getArguments() != null){
            id = getArguments().getInt("id", 0);
        }
        dialog.setContentView(R.layout.dialog_mac_address_already_used);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 12 picks the text naming scales, 8 the one naming a heart-rate monitor, and any other
        // value the bracelet text.
        if(id == 12){
            ((CustomTextView) dialog.findViewById(R.id.dialog_mac_address_already_used_button)).setText("Эти весы уже привязаны к другому аккаунту. Пожалуйста, проверьте правильность выбора устройства. Если проблема не решится, свяжитесь с нами.");
        } else if(id == 8){
            ((CustomTextView) dialog.findViewById(R.id.dialog_mac_address_already_used_button)).setText("Этот чсс уже привязан к другому аккаунту. Пожалуйста, проверьте правильность выбора устройства. Если проблема не решится, свяжитесь с нами.");
        } else{
            ((CustomTextView) dialog.findViewById(R.id.dialog_mac_address_already_used_button)).setText("Этот браслет уже привязан к другому аккаунту. Пожалуйста, проверьте правильность выбора устройства. Если проблема не решится, свяжитесь с нами.");
        }
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        // The cancel button only dismisses, without starting an email.
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(R.id.cancel_dlg).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
            }
        });

        return dialog;
    }
}
