/*
 * Shows a save/cancel dialog with number wheels for picking either a whole number or a number with
 * one decimal digit. newInstance stores the start value, the range for the whole part and the mode
 * in the arguments. onCreateDialog reads them, hides the fraction wheel and separator in integer
 * mode, and seeds the wheels from the start value. Save dismisses the dialog and sends the chosen
 * value as a string to the callback's doButtonClick1; cancel dismisses it and calls doByDismissed.
 */
package com.quadaza.archClean.presentation.food.universalClasses.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.ui.base.BaseNumberPicker;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class NumPickerDialogFloatOrInt extends BaseDialogFragment {
    /**
     * Whole-part wheel, bounded by the min and max arguments.
     */
    private BaseNumberPicker nPicker1;
    /**
     * Fraction wheel for one decimal digit, 0 to 9; hidden in integer mode.
     */
    private BaseNumberPicker nPicker2;
    public static final String DIALOG_TYPE_KEY = "type";
    public enum DialogType {
        FLOAT_NUMPICKER, INT_NUMPICKER;

        DialogType() {
        }
    }

    /**
     * minValue and maxValue bound only the whole part; the fraction wheel always runs from 0 to 9.
     */
    public static NumPickerDialogFloatOrInt newInstance(float currentValue, int minValue, int maxValue, NumPickerDialogFloatOrInt.DialogType type) {
        Bundle args = new Bundle();
        args.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", currentValue);
        args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", maxValue);
        args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", minValue);
        args.putSerializable(DIALOG_TYPE_KEY,type);
        NumPickerDialogFloatOrInt fragment = new NumPickerDialogFloatOrInt();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MapperPercent mapperPercent = new MapperPercent();
        // The start value is passed through mathRound with 2 before it seeds the wheels.
        float currentValue = mapperPercent.mathRound(2, getArguments().getFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE"));
        int maxValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE");
        int minValue = getArguments().getInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE");
        DialogType dialogType = (DialogType) getArguments().get(DIALOG_TYPE_KEY);
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_float_num_picker, null);
        // The text view between the two wheels serves as the decimal point.
        TextView semicolonTextView = (TextView) dialogLayout.findViewById(com.quadaza.rxble.R.id.textView);
        semicolonTextView.setText(".");
        semicolonTextView.setTextSize(20);
        semicolonTextView.setTextColor(getActivity().getResources().getColor(com.example.onboarding.R.color.pure_black));
        nPicker1 = (BaseNumberPicker) dialogLayout.findViewById(R.id.integer);
        nPicker2 = (BaseNumberPicker) dialogLayout.findViewById(R.id.fract);


        if (dialogType == DialogType.INT_NUMPICKER) {
            nPicker2.setVisibility(View.GONE);
            semicolonTextView.setVisibility(View.GONE);
        }


        // A named reference lets both button listeners dismiss this fragment; inside the anonymous
        // negative listener, this would mean the listener itself.
        final NumPickerDialogFloatOrInt fragment = this;
        nPicker1.setDescendantFocusability(BaseNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        nPicker2.setDescendantFocusability(BaseNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogLayout)
                .setPositiveButton(com.example.onboarding.R.string.save, (dialog1, which) -> {

                    fragment.dismiss();
                    // The dialog is dismissed before the callback runs, and nothing is sent when
                    // no callback is set.
                    if (getCallback() != null) {

                        if (dialogType == DialogType.INT_NUMPICKER) {
                            getCallback().doButtonClick1(String.valueOf(nPicker1.getValue()));
                        } else {
                            // Wheels at 3 and 7 send "3.7"; wheels at 3 and 0 send "3", so a zero
                            // fraction never appears in the string.
                            getCallback().doButtonClick1(nPicker1.getValue() + (nPicker2.getValue() == 0
                                    ? ""
                                    : "." + nPicker2.getValue()));
                        }
                    }

                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.dismiss();
                        if (getCallback() != null) {
                            getCallback().doByDismissed();
                        }
                    }
                })
                .create();
        nPicker1.setMinValue(minValue);
        nPicker1.setMaxValue(maxValue);
        // The cast drops the fraction, so a start value of 3.7 seeds the whole wheel with 3.
        nPicker1.setValue(((int) currentValue));
        nPicker1.clearFocus();
        nPicker2.setMinValue(0);
        nPicker2.setMaxValue(9);
        // Wrapping lets the digit roll from 9 back to 0 and the reverse.
        nPicker2.setWrapSelectorWheel(true);

        // A whole start value such as 3.0 equals its rounded value and gives a fraction digit of
        // 0; for 3.7 the digit is taken from 37 minus 30, which is 7.
        if (currentValue == Math.round(currentValue))
            nPicker2.setValue(0);
        else
            nPicker2.setValue(((int) (currentValue * 10 - ((int) currentValue) * 10)));

        nPicker1.setDividerColor(getResources().getColor(com.example.onboarding.R.color.gold3));
        nPicker2.setDividerColor(getResources().getColor(com.example.onboarding.R.color.gold3));
        return dialog;
    }

    @Override
    public void onClick(View v) {

    }

}
