/*
 * Shows the dialog_empty_list_with_bracers layout. Its text1 button, inside the buttons container,
 * closes the dialog and opens a web address through ACTION_VIEW.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeConsts;
import com.obletix.dialog.BaseDialogFragment;

public class NoBracersFragment extends BaseDialogFragment{
	private String mac = "unknown";

	@Override
	public void onClick(View v){
		// Dismisses, then opens a browser at the HTTPS protocol constant joined to the valsarex_ru
		// string resource.
		this.dismiss();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(ValsaRexLifeConsts.SERVER_PROTOCOL_HTTPS + getResources().getString(R.string.valsarex_ru)));
		// Starts the browser through the hosting activity, after dismiss has already been
		// requested.
		getActivity().startActivity(i);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		Dialog dialog = new Dialog(getActivity(), com.talsanor.onetracklife.R.style.Dialog);
		dialog.setContentView(com.talsanor.onetracklife.R.layout.dialog_empty_list_with_bracers);
		// Only the text1 view inside the buttons container gets this fragment's onClick.
		dialog.findViewById(R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);

		return dialog;
	}
}
