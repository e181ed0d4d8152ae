/*
 * Shows a full-screen dialog whose three read-only fields (systolic, diastolic and pulse) are
 * filled with fixed sample numbers, and whose single Done button closes it. onCreateDialog builds
 * the untitled window before any view exists. onCreateView then inflates the layout, binds the
 * fields and fills them. onStart finally stretches the window to fill the screen in both
 * directions.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class BloodPressureAboutDialog extends BaseDialogFragment {

    private CustomTextView ctvSystValue;
    private CustomTextView ctvDyastValue;
    private CustomTextView ctvPulseValue;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.dialog_blood_pressure_about, container);
        Button btnDone = (Button) view.findViewById(R.id.btn_pressure_about_dialog_done);
        ctvSystValue = (CustomTextView)view.findViewById(R.id.tv_pressure_about_dialog_syst);
        ctvDyastValue = (CustomTextView) view.findViewById(R.id.tv_pressure_about_dialog_diast);
        ctvPulseValue = (CustomTextView) view.findViewById(R.id.tv_pressure_about_dialog_pulse);

        // Passing this compiles only because BaseDialogFragment is a View.OnClickListener, so
        // clicks arrive in onClick below.
        btnDone.setOnClickListener(this);
        // Fixed sample values
        setPressureValues(120, 80, 93);
        // The layout is inflated into the dialog's container, and the three fields are already
        // filled when the view is returned.
        return view;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // This runs after onCreateDialog, so the MATCH_PARENT height here replaces the
        // WRAP_CONTENT height set there.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_pressure_about_dialog_done:{
                dismiss();
                break;
            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.NiceDialogStyle);
        // requestFeature has to be called before the window gets content, and no content view
        // exists yet at this point.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(com.example.onboarding.R.color.menu_selected_item_top_border_color);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * The three fields are assigned in onCreateView just before this call, so they are non-null
     * here.
     */
    private void setPressureValues(int syst, int diast, int pulse){

        ctvSystValue.setText(String.valueOf(syst));
        ctvDyastValue.setText(String.valueOf(diast));
        ctvPulseValue.setText(String.valueOf(pulse));
    }

}
