/*
 * Shows a full-screen message dialog with up to two text lines and three optional buttons. It is
 * configured through setters that must run before onCreateDialog, because that method reads the
 * fields once while building the views. Ok reports true, while cancel and the back key report
 * false through doButtonClick1; the extra button calls doButtonClick2. Each of these then
 * dismisses the dialog.
 */
package com.obletix.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quadaza.obletix.R;
import com.obletix.dialog.BaseDialogFragment;

public class MessageDlgV3 extends BaseDialogFragment {
	TextView cancel;
	TextView more;
	TextView ok;
	/**
	 * These flags only ever switch buttons to VISIBLE; when false, a button keeps whatever
	 * visibility the layout gives it.
	 */
	boolean isCancelVisibility = false;
	boolean isMoreVisibility = false;
	boolean isOkVisibility = false;
	String text1 = "";
	String text2 = "";
	private String cancelButtonText = null;
	private String okButtonText = null;

	public MessageDlgV3() {
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
		// The dialog is not cancelable, so back is handled here: it reports false and then
		// dismisses. Returning true consumes every key event, not only back.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (getCallback() != null) {
						getCallback().doButtonClick1(Boolean.valueOf(false));
					}
					dialog.dismiss();
				}

				return true;
			}
		});
		dialog.setContentView(R.layout.message_dlg_v3);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// -1 is MATCH_PARENT for width and height, and with the transparent background the layout
		// fills the whole window.
		dialog.getWindow().setLayout(-1, -1);

		final TextView text1View = (TextView) dialog.findViewById(android.R.id.text1);
		text1View.setText(text1);
		// An empty string hides the line rather than leaving a blank gap.
		if (text1.isEmpty()) {
			text1View.setVisibility(View.GONE);
		}

		final TextView text2View = (TextView) dialog.findViewById(android.R.id.text2);
		text2View.setText(text2);
		if (text2.isEmpty()) {
			text2View.setVisibility(View.GONE);
		}

		this.cancel = (TextView) dialog.findViewById(R.id.cancel);
		this.cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (getCallback() != null) getCallback().doButtonClick1(Boolean.valueOf(false));
				MessageDlgV3.this.dismiss();
			}
		});
		// Null keeps the label the layout defines.
		if (cancelButtonText != null) {
			this.cancel.setText(cancelButtonText);
		}

		this.ok = (TextView) dialog.findViewById(R.id.ok);
		this.ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (getCallback() != null) getCallback().doButtonClick1(Boolean.valueOf(true));
				MessageDlgV3.this.dismiss();
			}
		});
		if (okButtonText != null) {
			this.ok.setText(okButtonText);
		}

		// This button reports through doButtonClick2 instead of a Boolean result.
		this.more = (TextView) dialog.findViewById(R.id.more);
		this.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (getCallback() != null) getCallback().doButtonClick2();
				MessageDlgV3.this.dismiss();
			}
		});
		if (isMoreVisibility) {
			this.more.setVisibility(View.VISIBLE);
		}
		if (isOkVisibility) {
			this.ok.setVisibility(View.VISIBLE);
		}
		if (isCancelVisibility) {
			this.cancel.setVisibility(View.VISIBLE);
		}

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	@Override
	public void onClick(View v) {

	}

	public void setCancelButtonText(String cancelButtonText) {
		this.cancelButtonText = cancelButtonText;
	}

	public void setOkButtonText(String okButtonText) {
		this.okButtonText = okButtonText;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	/**
	 * Takes effect only when onCreateDialog builds the dialog.
	 */
	public void showCancel() {
		this.isCancelVisibility = true;
	}

	public void showMore() {
		this.isMoreVisibility = true;
	}

	public void showOk() {
		this.isOkVisibility = true;
	}
}
