/*
 * Builds a message dialog with up to three buttons, configured through setters before
 * onCreateDialog runs. The message comes from a string resource id or from plain text, and the id
 * takes priority unless it is -1. Each button reports to the callback when one is set and then
 * always dismisses. Cancel sends false and ok sends true to doButtonClick1, while more calls
 * doButtonClick2.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.onboarding.R;
import com.obletix.dialog.BaseDialogFragment;

public class MessageDlgV2 extends BaseDialogFragment{

	/**
	 * Set by showCancel, showMore and showOk. A button is made visible only when its flag is true;
	 * otherwise it keeps the visibility its layout gives it.
	 */
	boolean isCancelVisibility = false;
	boolean isMoreVisibility = false;
	boolean isOkVisibility = false;
	int messageId = -1;
	String text = null;
	/**
	 * Button references, assigned in onCreateDialog.
	 */
	Button cancel;
	Button ok;
	Button more;
	private String cancelButtonText = null;
	private String okButtonText = null;

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState){

		final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);

		dialog.setContentView(com.talsanor.onetracklife.R.layout.message_dlg_v2);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		dialog.getWindow().setLayout(-1, -2);

		if(messageId != -1){
			((TextView) dialog.findViewById(android.R.id.text1)).setText(messageId);
		} else{
			((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
		}

		cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(getCallback() != null) getCallback().doButtonClick1(false);
				dismiss();
			}
		});
		// A null label keeps the layout's own text; the same holds for the ok label.
		if(cancelButtonText != null){
			cancel.setText(cancelButtonText);
		}

		ok = (Button) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(getCallback() != null) getCallback().doButtonClick1(true);
				dismiss();
			}
		});
		if(okButtonText != null){
			ok.setText(okButtonText);
		}

		more = (Button) dialog.findViewById(R.id.more);
		more.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(getCallback() != null) getCallback().doButtonClick2();
				dismiss();
			}
		});

		if(isMoreVisibility)
			more.setVisibility(View.VISIBLE);
		if(isOkVisibility)
			ok.setVisibility(View.VISIBLE);
		if(isCancelVisibility)
			cancel.setVisibility(View.VISIBLE);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	public void setCancelButtonText(String text){
		this.cancelButtonText = text;
	}

	/**
	 * Does not clear text; the id simply takes priority while it is not -1.
	 */
	public void setCustomText(int messageId){
		this.messageId = messageId;
	}

	public void setCustomText(String text){
		this.messageId = -1;
		this.text = text;
	}

	public void setOkButtonText(String text){
		this.okButtonText = text;
	}

	public void showCancel(){
		isCancelVisibility = true;
	}

	public void showMore(){
		isMoreVisibility = true;
	}

	public void showOk(){
		isOkVisibility = true;
	}


	@Override
	public void onClick(View v){
	}
}
