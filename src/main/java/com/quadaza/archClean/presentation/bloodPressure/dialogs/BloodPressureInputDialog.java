/*
 * Collects a systolic and a diastolic reading in two edit fields and hands them back to the target
 * fragment. newInstance stores the starting values in the arguments, and onViewCreated reads them
 * back, putting defaults in place of missing or too-small values. Each field has a
 * TextWatcherWithView. On every edit it checks the 30 to 300 range, shows or clears the error on
 * that field's TextInputLayout, and recomputes whether the positive button is enabled from both
 * fields. A positive click sends both texts in a Bundle to the target fragment's doButtonClick1,
 * so the caller has to set a target fragment that implements IDialogFragment.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class BloodPressureInputDialog extends BaseDialogFragment {
    /**
     * Kept as a field because updateButtonState enables, disables and recolours it after every
     * edit.
     */
    Button buttonPositive;
    private CustomEditText systolicEditText;
    private CustomEditText diastolicEditText;

    private TextInputLayout sysTil;
    private TextInputLayout diaTil;

    /**
     * The "systolic" and "diastolic" keys have to match the keys that onViewCreated reads.
     */
    public static BloodPressureInputDialog newInstance(int systolic, int diastolic) {
        BloodPressureInputDialog myFragment = new BloodPressureInputDialog();
        Bundle args = new Bundle();
        args.putInt("systolic", systolic);
        args.putInt("diastolic", diastolic);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * With no arguments, onViewCreated takes the defaults, so the fields start at 120 and 70.
     */
    public static BloodPressureInputDialog newInstance() {
        return new BloodPressureInputDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_blood_pressure_input, container);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // Created without arguments by newInstance(): fall back to defaults
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A missing key yields the default, 120 here and 70 on the next line.
        int systolic = args.getInt("systolic", 120);
        int diastolic = args.getInt("diastolic", 70);

        // Any value under 30, including 0 and negatives, is replaced by the default. For example,
        // newInstance(0, 0) shows 120 and 70.
        systolic = ((systolic < 30) ? 120 : systolic);
        diastolic = ((diastolic < 30) ? 70 : diastolic);

        // The text is set before the watchers are added at the next step, so these starting values
        // do not run validation. The button state is therefore not recomputed until the first
        // edit.
        systolicEditText.setText(Integer.toString(systolic));
        diastolicEditText.setText(Integer.toString(diastolic));

        systolicEditText.addTextChangedListener(new TextWatcherWithView(systolicEditText, sysTil));
        diastolicEditText.addTextChangedListener(new TextWatcherWithView(diastolicEditText, diaTil));

        changeEditTextLineColor(systolicEditText);
        changeEditTextLineColor(diastolicEditText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Asks for the soft keyboard to be shown as soon as the dialog window appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onStart() {
        // Full width, with the height wrapped to the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The systolic field gets focus again each time the dialog resumes.
        systolicEditText.requestFocus();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == com.example.onboarding.R.id.bpNegativeButton) {
            dismiss();

        } else if (id == com.example.onboarding.R.id.bpPositiveButton) {
            // The target fragment is cast directly, so it has to be set and has to implement
            // IDialogFragment.
            IDialogFragment iDialogFragment = (IDialogFragment) getTargetFragment();
            Bundle bundle = new Bundle();

            // The callback fires only when both fields are non-empty; otherwise the dialog just
            // closes. The values are passed as the raw field strings, not as numbers.
            if (systolicEditText.getText().toString().length() > 0) {
                bundle.putString("systolic", systolicEditText.getText().toString());

                if (diastolicEditText.getText().toString().length() > 0) {

                    bundle.putString("diastolic", diastolicEditText.getText().toString());

                    iDialogFragment.doButtonClick1(bundle);
                    dismiss();
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.NiceDialogStyle);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Only below Lollipop does this tint the field's underline gray; on later versions it does
     * nothing.
     */
    private void changeEditTextLineColor(EditText editText){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            // mutate() gives this field its own drawable state, so the colour filter does not
            // reach other views that share the same background.
            Drawable lineDrawable = editText.getBackground().mutate();
            lineDrawable.setColorFilter(getResources().getColor(com.example.onboarding.R.color.gray1), PorterDuff.Mode.SRC_ATOP);

        }
    }

    private void initViews(View view) {
        systolicEditText = (CustomEditText) view.findViewById(R.id.blood_pressure_systolic_edit_text);
        diastolicEditText = (CustomEditText) view.findViewById(R.id.bpDiastolicEditText);

        Button buttonNeg = (Button) view.findViewById(com.example.onboarding.R.id.bpNegativeButton);
        buttonPositive = (Button) view.findViewById(com.example.onboarding.R.id.bpPositiveButton);

        buttonNeg.setOnClickListener(this);
        buttonPositive.setOnClickListener(this);

        sysTil = (TextInputLayout)view.findViewById(R.id.input_layout_systolic);
        diaTil = (TextInputLayout)view.findViewById(R.id.input_layout_diastolic);
    }

    /**
     * Empty text is treated as "0" and fails. The range is inclusive: "30" and "300" pass, while
     * "29" and "301" fail.
     */
    private  boolean isInEditTextGoodVal(EditText editText){

        int val = 0;
        String textVal = editText.getText().toString();
        String newVal = "0";
        if(textVal.length() > 0){
            newVal = textVal;
        }
        val = Integer.valueOf(newVal);
        return (val >= 30) && (val <= 300);
    }

    private class TextWatcherWithView implements TextWatcher{

        private EditText editText;
        private  TextInputLayout til;

        public TextWatcherWithView(EditText editText, TextInputLayout til){
            this.editText = editText;
            this.til = til;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString().trim();
            // A lone "0" is cleared, so a field cannot start with a zero.
            if((str.length() == 1) && (str.equals("0"))){
                s.clear();
            }

            if(BloodPressureInputDialog.this.isInEditTextGoodVal(editText)){
                // The error text is cleared and then the error is disabled, which removes the
                // error line from the TextInputLayout.
                til.setError("");
                til.setErrorEnabled(false);
                // Reapplies the gray underline tint on older versions once the field is valid
                // again.
                changeEditTextLineColor(editText);
            }else{
                    til.setErrorEnabled(true);
                    // Turns the error on and sets a fixed message that states the 30 to 300
                    // bounds.
                    til.setError("Введите число не меньше 30 и не больше 300");
            }
            // Both fields are rechecked, not just the one that was edited.
            updateButtonState();
        }
    }

    /**
     * The button is enabled and gold only while both fields are in range; otherwise it is disabled
     * and gray.
     */
    private void updateButtonState(){

        if(isInEditTextGoodVal(systolicEditText) && isInEditTextGoodVal(diastolicEditText)){
            buttonPositive.setEnabled(true);
            buttonPositive.setTextColor(getResources().getColor(com.example.onboarding.R.color.gold3));
        }else{
            buttonPositive.setEnabled(false);
            buttonPositive.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray2));
        }
    }
}
