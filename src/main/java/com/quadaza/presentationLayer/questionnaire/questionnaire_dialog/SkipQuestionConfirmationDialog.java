/*
 * Asks whether to skip the whole survey, with two buttons whose listener is the dialog itself. A
 * click dismisses the dialog and then reports to the callback: OK goes to doButtonClick2, skip to
 * doButtonClick1 with null. QuestionnaireDialog supplies the callback and maps skip to submitting
 * the survey-wide skip flag.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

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

public class SkipQuestionConfirmationDialog extends BaseDialogFragment  {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qstn_confirmation_dialog,container,false);

        CustomTextView okBtn = (CustomTextView)v.findViewById(R.id.qstn_confirm_ok_btn);
        CustomTextView skipBtn = (CustomTextView)v.findViewById(R.id.qstn_confirm_skip_btn);

        okBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the callback runs, so the callback always finds it
        // already closing.
        dismiss();
        switch (id) {
            case R.id.qstn_confirm_ok_btn:
                getCallback().doButtonClick2();
                break;
            case R.id.qstn_confirm_skip_btn:
                getCallback().doButtonClick1(null);
                break;
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogQuestionnaire);
        // The window is checked for null before the title bar is removed. requestFeature must run
        // before any content is set, which here happens later in onCreateView.
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


}
