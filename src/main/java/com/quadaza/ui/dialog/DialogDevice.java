/*
 * Asks whether the user already owns a device, with one button that opens the shop page and one
 * that confirms ownership. onCreateDialog prepares a titleless, transparent, full-width window,
 * and onCreateView supplies the inflated layout that DialogFragment shows as its content. Each
 * button sends an analytics event, and only the confirm button closes the dialog. Any way of
 * dismissing reaches onDismiss, which reports HAVE_DEVICE to the callback set through setCallback.
 */
package com.quadaza.ui.dialog;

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

import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class DialogDevice extends DialogFragment {

    private static final String TAG = "DialogDevice";
    private static final String HAVE_DEVICE = "HAVE_DEVICE";

    IDialogFragment dialogDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_layout_device, null);
        CustomTextView button = (CustomTextView) rootView.findViewById(R.id.ctvDeviceYes);
        CustomTextView buy = (CustomTextView) rootView.findViewById(R.id.dialog_layout_device_button_has_by);
        // Sends DEVICE_WANT and opens the shop URL but leaves the dialog open, so the user can
        // still confirm afterwards.
        buy.setOnClickListener(view -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.DEVICE_WANT);
            WebViewHelper.openUrl(this.getContext(), this.getString(R.string.url_valsarex_shop));
        });
        button.setOnClickListener(view -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.DEVICE_HAVE);
            this.dismiss();
        });

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to come before setContentView, as Android requires for window
        // features; the RelativeLayout is replaced once DialogFragment sets the onCreateView
        // result as content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.getWindow().setBackgroundDrawableResource(com.example.onboarding.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for any dismissal, including the confirm button; without a callback nothing is
        // reported, and any exception thrown by the callback is caught and ignored.
        try {
            if (dialogDevice != null) {
                dialogDevice.doButtonClick1(HAVE_DEVICE);
            }
        } catch (Exception e) {
        }
    }

    public void setCallback(IDialogFragment callback) {
        this.dialogDevice = callback;
    }
}
