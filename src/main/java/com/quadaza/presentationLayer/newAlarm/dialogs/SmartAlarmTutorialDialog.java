/*
 * Shows a titleless, full-width dialog about the smart alarm, with one button that closes it and
 * another that closes it and opens a tutorial page. onCreateDialog supplies the styled window,
 * onCreateView inflates the content and routes both buttons to onClick, and onStart stretches the
 * window's width before super.onStart shows the dialog.
 */
package com.quadaza.presentationLayer.newAlarm.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quadaza.archClean.utils.WebViewHelper;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class SmartAlarmTutorialDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_smart_alarm_tutorial, container);
        view.findViewById(R.id.d_s_a_a_complete).setOnClickListener(this);
        view.findViewById(R.id.d_s_a_a_more).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        // Set in onStart because the dialog window exists by then; the width fills the screen and
        // the height wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d_s_a_a_complete: {
                dismiss();
                break;
            }
            case R.id.d_s_a_a_more: {
                dismiss();
                // The page address comes from a string resource and is opened after the dialog is
                // dismissed.
                WebViewHelper.openUrl(getContext(), getString(R.string.url_smart_alarm_tutorial));
                break;
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.NiceDialogStyle);
        // The no-title feature must be requested before any content is set on the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
