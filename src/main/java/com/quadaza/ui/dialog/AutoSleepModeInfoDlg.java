/*
 * Info dialog with a checkbox that decides whether the dialog should be shown again. Closing it
 * through dismiss stores the inverse of the checkbox in the NEED_SHOW_AutoSleepModeInfoDlg
 * preference. It builds its own Dialog in onCreateDialog and widens it to full width in onStart.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.WindowManager;

import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class AutoSleepModeInfoDlg extends MacNotFoundFragment {

    AppCompatCheckBox compatCheckBox;

    @Override
    public void onStart() {
        // The dialog window exists by onStart, so its size is set here: width fills the screen and
        // height wraps the content.
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A checked box means do not show again, so false is stored; compatCheckBox must have been
        // set by onCreateDialog before dismiss runs.
        Prefs.NEED_SHOW_AutoSleepModeInfoDlg.set(!compatCheckBox.isChecked());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog d = new Dialog(getActivity(), R.style.Dialog);
        d.setContentView(R.layout.auto_sleep_mode_info_dlg);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        d.findViewById(com.example.onboarding.R.id.buttons).findViewById(R.id.cancel_dlg)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        compatCheckBox = ((AppCompatCheckBox) d.findViewById(R.id.appCompatCheckBox));

        return d;
    }

    /**
     * Overrides the parent's subject with the dialog_mac_address_already_used_subject string.
     */
    @Override
    protected String getSubject() {
        return getActivity().getResources()
                .getString(com.example.onboarding.R.string.dialog_mac_address_already_used_subject);
    }

}
