/*
 * Shows a full-screen, title-less thank-you dialog with a single OK view and reports its dismissal
 * to an optional OnDismissListener. onCreateDialog builds the window from the questionnaire
 * full-screen style. onCreateView inflates the content and wires the OK click to dismiss.
 * onDismiss forwards to the listener before the fragment's own dismissal handling runs.
 */
package com.quadaza.presentationLayer.questionnaire;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.talsanor.onetracklife.R;

public class GratefulDialog extends DialogFragment {

    /**
     * Set only through setOnDismissListener and not kept in the fragment's saved state, which is
     * why every use checks it for null.
     */
    private OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.qstn_grateful_dialog, container, false);

        LinearLayout button = rootView.findViewById(R.id.ctvOK);
        // A copy the system recreated (e.g. after a turn of the phone) has no listener.
        button.setOnClickListener(view -> {
            if (mOnDismissListener != null) mOnDismissListener.doByDismissed();
            dismiss();
        });
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // FEATURE_NO_TITLE has to be requested before the window gets content, so it is done here,
        // before the fragment attaches the view built in onCreateView.
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogQuestionnaire);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Every dismissal reaches this callback.
        if (mOnDismissListener != null) mOnDismissListener.doByDismissed();
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(OnDismissListener listener) {

        this.mOnDismissListener = listener;
    }

    public interface OnDismissListener {

        void doByDismissed();
    }
}
