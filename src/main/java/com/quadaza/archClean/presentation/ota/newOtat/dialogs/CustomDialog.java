/*
 * Shows an alert whose title, body and two button labels come from fragment arguments, and passes
 * button taps to an optional callback. A caller builds it with one of the newInstance factories,
 * which put the strings and, optionally, a cancelable flag into the arguments Bundle.
 * onCreateDialog inflates the layout, and findViews binds the views, fills in or hides each one
 * and makes this fragment their click listener. The cancelable flag is true when it is absent, and
 * it controls both cancelling on an outside touch and the fragment's own cancelable state.
 */
package com.quadaza.archClean.presentation.ota.newOtat.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class CustomDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "CustomDialog";
    /**
     * These view references are filled in by findViews during onCreateDialog and stay null before
     * that.
     */
    private CustomTextView title;
    private CustomTextView textBody;
    private CustomTextView leftButton;
    private CustomTextView rightButton;

    /**
     * Callers can pass this tag when showing the dialog; it equals the log tag.
     */
    public static final String DIALOG_TAG = TAG;
    /**
     * These argument keys are read back in findViews and isDialogCancelable.
     */
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String DIALOG_TEXT = "DIALOG_TEXT";
    public static final String DIALOG_LEFT = "DIALOG_LEFT";
    public static final String DIALOG_RIGHT = "DIALOG_RIGHT";
    public static final String DIALOG_CANCELABLE = "DIALOG_CANCELABLE";

    /**
     * The callback is kept only on this instance and not in the arguments, so a fragment the
     * system recreates from saved state starts with it null until setCallBack is called again.
     */
    @Nullable
    private CustomDialogCallBack callBack;

    /**
     * This factory leaves DIALOG_CANCELABLE unset, so isDialogCancelable falls back to true.
     */
    public static CustomDialog newInstance(String title, String text, String left, String right) {
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, title);
        args.putString(DIALOG_TEXT, text);
        args.putString(DIALOG_LEFT, left);
        args.putString(DIALOG_RIGHT, right);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(args);
        return customDialog;
    }

    /**
     * The flag is stored explicitly; passing false stops back presses and outside touches from
     * dismissing the dialog.
     */
    public static CustomDialog newInstance(String title, String text, String left, String right, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, title);
        args.putString(DIALOG_TEXT, text);
        args.putString(DIALOG_LEFT, left);
        args.putString(DIALOG_RIGHT, right);
        args.putBoolean(DIALOG_CANCELABLE, cancelable);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(args);
        return customDialog;
    }

    public CustomDialogCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CustomDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Timber.tag(TAG).d("onCancel: ");
        // When the arguments mark the dialog non-cancelable, the superclass cancel handling is
        // skipped.
        if (isDialogCancelable()) {
            super.onCancel(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids from the inflated layout are handled. Neither branch dismisses
        // the dialog, and both do nothing when no callback is set.
        switch (view.getId()) {
            case R.id.ota_no_connection_dialog_cancel_btn:
                if (callBack != null) callBack.onLeftButton();
                break;
            case R.id.ota_no_connection_dialog_ok_btn:
                if (callBack != null) callBack.onRigthButton();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        AlertDialog.Builder builder;
        // The parent is null because the builder supplies the container for the view it is given.
        final View dialogContent = LayoutInflater.from(getActivity())
                .inflate(R.layout.ota_no_connection_dialog, null);
        // Texts and visibility are set on the content before the builder wraps it in a dialog.
        findViews(dialogContent);
        builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogContent);
        boolean isCancelable = isDialogCancelable();
        Timber.tag(TAG).d("onCreateDialog: cancelable=" + isCancelable);
        dialog = builder.create();
        // The same flag drives both settings: outside-touch cancelling on the Dialog, and
        // setCancelable on the fragment, which also covers the back key.
        dialog.setCanceledOnTouchOutside(isCancelable);
        setCancelable(isCancelable);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Timber.tag(TAG).d("onDismiss: ");
        super.onDismiss(dialog);
    }

    private void findViews(View view) {
        title = (CustomTextView) view.findViewById(R.id.privacy_policy_dialog_text_view_title);
        textBody = (CustomTextView) view.findViewById(R.id.privacy_policy_dialog_text_view_content);
        rightButton = (CustomTextView) view.findViewById(R.id.ota_no_connection_dialog_ok_btn);
        leftButton = (CustomTextView) view.findViewById(R.id.ota_no_connection_dialog_cancel_btn);

        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        // This needs arguments set by newInstance, because getArguments() is dereferenced without
        // a null check. Each view is shown with its text only when the argument is non-null and
        // non-empty, and otherwise it is GONE. For example, newInstance(null, "Body", "", "OK")
        // shows only the body and the right button.
        if (getArguments().getString(DIALOG_TITLE) != null && !getArguments().getString(DIALOG_TITLE).isEmpty()) {
            title.setVisibility(View.VISIBLE);
            title.setText(getArguments().getString(DIALOG_TITLE));
        } else {
            title.setVisibility(View.GONE);
        }

        if (getArguments().getString(DIALOG_TEXT) != null && !getArguments().getString(DIALOG_TEXT).isEmpty()) {
            textBody.setVisibility(View.VISIBLE);
            textBody.setText(getArguments().getString(DIALOG_TEXT));
        } else {
            textBody.setVisibility(View.GONE);
        }

        if (getArguments().getString(DIALOG_LEFT) != null && !getArguments().getString(DIALOG_LEFT).isEmpty()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(getArguments().getString(DIALOG_LEFT));
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (getArguments().getString(DIALOG_RIGHT) != null && !getArguments().getString(DIALOG_RIGHT).isEmpty()) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(getArguments().getString(DIALOG_RIGHT));
        } else {
            rightButton.setVisibility(View.GONE);
        }

    }

    /**
     * A missing key means true, so the four-argument factory gives a cancelable dialog; only an
     * explicit false turns cancelling off.
     */
    private boolean isDialogCancelable() {
        return getArguments().containsKey(DIALOG_CANCELABLE) ? getArguments().getBoolean(DIALOG_CANCELABLE) : true;
    }

    /**
     * The host implements this. onLeftButton fires for the cancel-id button and onRigthButton for
     * the ok-id button.
     */
    public interface CustomDialogCallBack {
        void onLeftButton();

        void onRigthButton();
    }
}
