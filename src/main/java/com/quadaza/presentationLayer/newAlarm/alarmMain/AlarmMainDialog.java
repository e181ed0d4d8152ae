/*
 * Shows an untitled, full-width menu dialog with delete, edit and on/off actions for one alarm.
 * Each action reports its view id through the base dialog's callback, if one is set, and then
 * dismisses the dialog. The host must call setActive before the view is created to choose the
 * on/off label.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class AlarmMainDialog extends BaseDialogFragment {

    /**
     * Defaults to true, so the on/off text is replaced unless setActive(false) is called before
     * onCreateView runs.
     */
    boolean isOn = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_smart_alarm_main, container);

        v.findViewById(R.id.dialogSmartAlatmMainDelete).setOnClickListener(this);
        v.findViewById(R.id.dialogSmartAlatmMainEdit).setOnClickListener(this);
        v.findViewById(R.id.dialogSmartAlatmMainOffOn).setOnClickListener(this);

        // Only the active case changes the text; when inactive, the label from the layout is kept.
        if (isOn){
          ((CustomTextView)v.findViewById(R.id.ctvDialogSmartAlatmMainOffOn)).setText("Выключить");
        }
        return v;

    }

    @Override
    public void onStart() {
        // The window size is set here, once the dialog exists, to stretch it to screen width while
        // keeping its height fitted to the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void onClick(View v) {

        // The clicked id is passed on unchanged, so the host tells actions apart by comparing it
        // with these three resource ids.
        switch (v.getId()){
            case R.id.dialogSmartAlatmMainDelete:

                if (getCallback() != null){
                    getCallback().doButtonClick1(R.id.dialogSmartAlatmMainDelete);
                }

                dismiss();
                break;

            case R.id.dialogSmartAlatmMainEdit:

                if (getCallback() != null){
                    getCallback().doButtonClick1(R.id.dialogSmartAlatmMainEdit);
                }

                dismiss();

                break;

            case R.id.dialogSmartAlatmMainOffOn:

                if (getCallback() != null){
                    getCallback().doButtonClick1(R.id.dialogSmartAlatmMainOffOn);
                }

                dismiss();

                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(),com.example.onboarding.R.style.NiceDialogStyle);
        // The title feature has to be requested before any content is set, which is why it happens
        // while the dialog is being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setActive(boolean isActive) {
        isOn = isActive;
    }
}
