/*
 * Shows a two-wheel picker for a decimal number with one fractional digit, reading the current
 * value and the integer range from the fragment arguments. onCreateDialog builds the AlertDialog,
 * then sets each wheel's range before its value. The save button joins the two wheel values into a
 * string for the callback's doButtonClick1, and the negative button calls doByDismissed.
 */
package com.quadaza.presentationLayer.profile.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class FloatNumPickerD extends BaseDialogFragment {

    /**
     * Wheel for the whole part; its range comes from the min and max arguments.
     */
    private BaseNumberPicker nPicker1;
    /**
     * Wheel for the single digit after the point, fixed to 0..9 and wrapping around.
     */
    private BaseNumberPicker nPicker2;

    @Override
    public void onClick(View v) {

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        double currentValue = getArguments().getDouble("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE");
        int maxValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");
        int minValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(com.talsanor.onetracklife.R.layout.dialog_float_num_picker, null);

        TextView textView = (TextView) root.findViewById(com.quadaza.rxble.R.id.textView);
        textView.setText(".");
        textView.setTextSize(20);
        textView.setTextColor(getActivity().getResources().getColor(com.example.onboarding.R.color.pure_black));

        nPicker1 = (BaseNumberPicker) root.findViewById(R.id.integer);
        nPicker1.setDividerColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gold3));
        nPicker2 = (BaseNumberPicker) root.findViewById(R.id.fract);
        nPicker2.setDividerColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gold3));

        // Blocking descendant focus keeps the inner text fields of the wheels from taking focus,
        // so values change only by scrolling.
        nPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        nPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton(com.example.onboarding.R.string.save, (dialog1, which) -> {
                    dismiss();
                    // Dismisses first, then builds the result text: 72 and 5 give "72.5", while a
                    // fraction of 0 drops the point, so 72 and 0 give "72".
                    getCallback().doButtonClick1("" + nPicker1.getValue() + ((nPicker2.getValue() == 0) ? "" : ("." + nPicker2.getValue())));
                })
                .setNegativeButton("ОТМЕНА", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                        getCallback().doByDismissed();
                    }
                })
                .create();


        // The range is set before setValue so the value is placed within min..max; the cast
        // truncates the whole part, so 72.5 gives 72.
        nPicker1.setMinValue(minValue);
        nPicker1.setMaxValue(maxValue);
        nPicker1.setValue((int) currentValue);
        nPicker1.clearFocus();

        nPicker2.setMinValue(0);
        nPicker2.setMaxValue(9);
        nPicker2.setWrapSelectorWheel(true);

        // A whole number such as 72.0 equals its rounded value, so the fraction wheel starts at 0.
        // Otherwise 72.5 gives 725 minus 720, so 5; later digits are dropped, and 72.56 also gives
        // 5.
        if(currentValue == Math.round(currentValue)){
            nPicker2.setValue(0);
        }else{
            // first digit after the decimal point
            nPicker2.setValue((int) (currentValue*(double)10 - (double)(int)currentValue*(double)10));
        }

        return dialog;
    }
}
