/*
 * Shows a full-screen, title-less yes/no dialog and reports the choice to an optional
 * IDialogFragment listener. Each button notifies the listener and then dismisses, and onDismiss
 * then calls doByDismissed as well. The listener therefore gets two calls per button click and one
 * when the dialog is dismissed any other way.
 */
package com.quadaza.archClean.presentation.pulse.connect_view;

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
import android.widget.RelativeLayout;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class DialogFragmentApply extends DialogFragment {


    private static final String TAG = "DialogFragmentApply";
    /**
     * Passed to doButtonClick1 by the yes button; the receiving listener switches on an equal
     * string, so both values must match.
     */
    private static final String HAVE_DEVICE = "HAVE_DEVICE";


    IDialogFragment dialogApply;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_pulse, null);

        // The no button calls doButtonClick2, which takes no argument, then dismisses.
        CustomTextView notHasBy = (CustomTextView) view.findViewById(R.id.dialog_layout_pulse_button_has_by);
        notHasBy.setOnClickListener(o -> {
            if (dialogApply != null) dialogApply.doButtonClick2();
                DialogFragmentApply.this.dismiss();
        });

        CustomTextView hasBy = (CustomTextView) view.findViewById(R.id.ctvPulseYes);
        hasBy.setOnClickListener( o -> {
            if (dialogApply != null) dialogApply.doButtonClick1(HAVE_DEVICE);
            DialogFragmentApply.this.dismiss();
        });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content that fills the window; the window is also stretched to match the
        // parent in both directions over a solid background color.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.color.menu_selected_item_top_border_color);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Exceptions the listener throws during dismissal are caught and ignored, after
        // super.onDismiss has already run.
        try {
            if (dialogApply!=null) dialogApply.doByDismissed();
        } catch (Exception ex){

        }
    }

    /**
     * Must be set before the dialog is shown for clicks to be reported; without a listener the
     * buttons only dismiss.
     */
    public void setDialogApply(IDialogFragment dialogApply) {
        this.dialogApply = dialogApply;
    }


}
