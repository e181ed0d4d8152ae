/*
 * Shows a breakdown of burned calories: the total, the activity part and the remainder, each
 * rounded and formatted with the default locale's NumberFormat.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.NumberFormat;

public class DetaledBurnedCaloriesDFrag extends BaseDialogFragment {

    double actionCcal;
    double bmrCcal;

    @Override
    public void onClick(View v) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_detaled_burned_calories);

        TextView textView1 = (TextView) dialog.findViewById(R.id.text12);
        textView1.setText(NumberFormat.getInstance().format(Math.round(actionCcal + bmrCcal)));

        TextView textView2 = (TextView) dialog.findViewById(R.id.text22);
        textView2.setText(NumberFormat.getInstance().format(Math.round(actionCcal)));

        TextView textView3 = (TextView) dialog.findViewById(R.id.text32);
        // The remainder is the rounded total minus the rounded activity, so the parts match the
        // total: action 100.4 and BMR 1500.4 give 1601, 100 and 1501, whereas round(1500.4) alone
        // would be 1500.
        textView3.setText(NumberFormat.getInstance().format(Math.round(Math.round(actionCcal + bmrCcal) - Math.round(actionCcal))));

        return dialog;
    }

    /**
     * Must be called before the dialog is created, since onCreateDialog reads these fields once;
     * both default to 0.
     */
    public void setValues(double actionCcal,double bmrCcal){
        this.actionCcal = actionCcal;
        this.bmrCcal = bmrCcal;
    }
}
