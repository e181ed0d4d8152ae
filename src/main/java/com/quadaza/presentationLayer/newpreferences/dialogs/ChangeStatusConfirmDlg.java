/*
 * Asks the user to confirm a change of a bracelet's status and reports the answer through a
 * listener. newInstance stores the status text in the arguments, onCreateView builds the question
 * and wires both buttons, and onDismiss reports every close. Both buttons call dismiss(), so
 * doByDismissed also runs after confirmationChange and the listener sees a dismissal on every
 * path.
 */
package com.quadaza.presentationLayer.newpreferences.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class ChangeStatusConfirmDlg extends DialogFragment{

    /**
     * Argument key for the status text that is quoted in the question.
     */
    private static final String STATUS_TAG = "description";
    /**
     * Plain field, not kept in the arguments, so it is null unless setConfirmListener was called
     * on this instance; every callback checks it for null first.
     */
    private OnConfirmListener mConfirmListener;

    public static ChangeStatusConfirmDlg newInstance(String description) {

        ChangeStatusConfirmDlg statusConfirmDlg = new ChangeStatusConfirmDlg();

        Bundle dlgArguments = new Bundle();

        dlgArguments.putString(STATUS_TAG, description);

        statusConfirmDlg.setArguments(dlgArguments);

        return statusConfirmDlg;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dlgFrame = inflater.inflate(R.layout.change_status_confirmation_dialog, container, false);

        CustomTextView description = (CustomTextView) dlgFrame.findViewById(R.id.change_status_confirm_dlg_message);

        CustomTextView okBtn = (CustomTextView) dlgFrame.findViewById(R.id.change_status_confirm_dlg_edit_btn);

        CustomTextView cancelBtn = (CustomTextView) dlgFrame.findViewById(R.id.change_status_confirm_dlg_cancel_btn);

        // Without arguments the layout's own message text stays; with them the status is quoted
        // inside the question.
        if(getArguments() != null)
            description.setText("Вы уверены, что хотите изменить статус браслета на «" + getArguments().getString(STATUS_TAG) + "»?");

        okBtn.setOnClickListener(v -> {

            if(mConfirmListener != null)
                mConfirmListener.confirmationChange();

            dismiss();
        });

        cancelBtn.setOnClickListener(v ->{

            if(mConfirmListener != null)
                 mConfirmListener.doByDismissed();
            dismiss();});

        return dlgFrame;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The custom style gives the dialog its look, while the content comes from onCreateView.
        return new Dialog(getContext(), R.style.CustomDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mConfirmListener != null)
            mConfirmListener.doByDismissed();
    }


    public void setConfirmListener(OnConfirmListener listener){
        mConfirmListener = listener;
    }

    public interface OnConfirmListener{
        void confirmationChange();
        void doByDismissed();

    }
}
