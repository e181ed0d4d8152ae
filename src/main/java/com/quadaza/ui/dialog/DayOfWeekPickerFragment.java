/*
 * Edits a weekly repeat mask as seven checkboxes and returns the result as an int. onCreateDialog
 * decodes the int passed under EXTRA_SELECTED_DAY_OF_WEEK into flags with
 * AlarmsContract.parseRepeatFlags and checks each box from it. On confirm, onClick copies the
 * boxes back into flags and re-encodes them with AlarmsContract.createIntFromFlags. text1 cancels
 * and reports only a dismissal.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class DayOfWeekPickerFragment extends BaseDialogFragment {

    public static final String EXTRA_SELECTED_DAY_OF_WEEK = "EXTRA_SELECTED";
    /**
     * Position i here, in checkBoxes and in flags describes the same day, so reordering these ids
     * changes which box a flag lands in.
     */
    private static final int[] checkBoxesId = {
        R.id.checkBox1, R.id.checkBox2, R.id.checkBox3,
        R.id.checkBox4, R.id.checkBox5, R.id.checkBox6, R.id.checkBox7
    };
    private boolean[] flags;
    private CheckBox[] checkBoxes = new CheckBox[7];

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case android.R.id.text1:
                dismiss();
                callback.doByDismissed();
                break;
            case android.R.id.text2:
                dismiss();
                for (int i = 0; i < checkBoxes.length; i++) {
                    flags[i] = checkBoxes[i].isChecked();
                }
                callback.doButtonClick1(AlarmsContract.createIntFromFlags(flags));
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is built, and a missing key reads as 0 through
        // Bundle.getInt; flags needs at least seven entries because each box indexes it.
        flags = AlarmsContract.parseRepeatFlags(getArguments().getInt(EXTRA_SELECTED_DAY_OF_WEEK));

        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_day_of_week_picker);

        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = (CheckBox) dialog.findViewById(checkBoxesId[i]);
            checkBoxes[i].setChecked(flags[i]);
        }

        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        return dialog;
    }

}
