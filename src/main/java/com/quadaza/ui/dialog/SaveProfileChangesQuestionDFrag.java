/*
 * Asks whether profile changes should be saved. Both buttons dismiss the dialog first, then the
 * text2 button calls doButtonClick1(null) and any other click calls doByDismissed.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class SaveProfileChangesQuestionDFrag extends BaseDialogFragment {

	@Override
	public void onClick(View v) {
		dismiss();
		if (android.R.id.text2 == v.getId()) {
			callback.doButtonClick1(null);
		} else {
			callback.doByDismissed();
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
		dialog.setContentView(R.layout.dialog_save_profile_changes_question);
		// Both buttons are found inside the buttons container and share this fragment's onClick.
		dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1)
				.setOnClickListener(this);
		dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2)
				.setOnClickListener(this);
		return dialog;
	}

}
