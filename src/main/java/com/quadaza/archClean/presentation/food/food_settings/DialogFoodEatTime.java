/*
 * Small centered dialog that offers two radio choices with Save and Cancel and reports the chosen
 * mode to an OnDismissListener. The initial choice comes from the boolean "NAME" argument, so that
 * argument must be present. The radio group keeps selectMode matched to the checked button, and
 * only Save passes it out through inputMode.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class DialogFoodEatTime extends DialogFragment {

    private OnDismissListener mOnDismissListener;
    private boolean selectMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_layout_food_time, container, false);
        selectMode = getArguments().getBoolean("NAME");
        initView(root);

        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The dialog starts as a centered, title-less, wrap-content window around an empty layout;
        // DialogFragment then sets the view from onCreateView as its content.
        final RelativeLayout root = new RelativeLayout(getActivity());
        final ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rlp);

        final Dialog builder = super.onCreateDialog(savedInstanceState);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(root);
        builder.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.getWindow().setGravity(Gravity.CENTER);

        return builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, so Save and Cancel, which call doByDismissed themselves before
        // dismiss, deliver it to the listener twice.
        mOnDismissListener.doByDismissed();
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    private void initView(View view) {
        final RadioButton rgCalculateEatAuto = (RadioButton) view.findViewById(R.id.rgCalculateEatAuto);
        final RadioButton rgCalculateEatNoAuto = (RadioButton) view.findViewById(R.id.rgCalculateEatNoAuto);

        if (selectMode) {
            rgCalculateEatAuto.setChecked(true);
        } else {
            rgCalculateEatNoAuto.setChecked(true);
        }

        RadioGroup rgCalculateEat = (RadioGroup) view.findViewById(R.id.rgCalculateEat);
        // Tracks the checked button so Save reports the current choice; if the user never changes
        // it, the argument's value is reported.
        rgCalculateEat.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rgCalculateEatAuto:
                    selectMode = true;
                    break;
                case R.id.rgCalculateEatNoAuto:
                    selectMode = false;
                    break;
            }
        });

        final CustomTextView ctvSave = (CustomTextView) view.findViewById(R.id.ctvSave);
        ctvSave.setOnClickListener(view1 -> {
            // The listener sees doByDismissed, then inputMode with true for rgCalculateEatAuto and
            // false for the other button, then the dismissal callback.
            mOnDismissListener.doByDismissed();
            mOnDismissListener.inputMode(selectMode);
            dismiss();
        });
        final CustomTextView ctvCancel = (CustomTextView) view.findViewById(R.id.ctvCancel);
        ctvCancel.setOnClickListener(v1 -> {
            mOnDismissListener.doByDismissed();
            dismiss();
        });
    }

    public interface OnDismissListener {
        void doByDismissed();
        void inputMode(boolean position);
    }
}
