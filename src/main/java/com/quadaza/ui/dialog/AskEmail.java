/*
 * Dialog that asks for an email address and hands it to the callback only once it passes
 * validation. onCreateDialog inflates the layout and caches the input and error views. The enter
 * button runs isEmailRight, which clears any old error and then shows a required-field or
 * invalid-format error through showError. A valid address is passed to doButtonClick1 and the
 * dialog is dismissed; an invalid one keeps the dialog open with the error shown.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;

public class AskEmail extends BaseDialogFragment {
    private EditText emailAsk;
    ImageView errorImg;
    CustomTextView errorText;

    /**
     * Checks emptiness before format, so an empty field gets the required message rather than the
     * invalid one; the error views are updated as a side effect.
     */
    public boolean isEmailRight(String email) {
        showError(false, 0);
        if (TextUtils.isEmpty(email)) {
            showError(true, R.string.error_field_required);
            return false;
        } else if (!isEmailValid(email)) {
            showError(true, R.string.error_invalid_email);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the enter button is handled; the callback runs before dismiss, so it receives the
        // address while the dialog is still showing.
        if (view.getId() == com.talsanor.onetracklife.R.id.enter_button) {
            String email = "" + emailAsk.getText().toString();
            if (isEmailRight(email)) {
                callback.doButtonClick1(email);
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(com.talsanor.onetracklife.R.layout.dialog_ask_email, null);
        errorImg = (ImageView) dialogView.findViewById(com.talsanor.onetracklife.R.id.icon_error);
        errorText = (CustomTextView) dialogView.findViewById(com.talsanor.onetracklife.R.id.error_text);
        emailAsk = (EditText) dialogView.findViewById(com.talsanor.onetracklife.R.id.emailask);
        dialogView.findViewById(com.talsanor.onetracklife.R.id.enter_button).setOnClickListener(this);
        // The builder gets only the custom view, with no title or built-in buttons, so
        // enter_button is the only way to submit.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(dialogView);
        return builder.create();
    }

    /**
     * With b true, shows the icon and the message for string resource id; with b false, hides both
     * and clears the text. INVISIBLE keeps the icon's space while GONE collapses the text. Any
     * exception, such as from a call made before onCreateDialog has set the views, is printed and
     * swallowed.
     */
    public void showError(boolean b, int id) {
        try {
            if (b) {
                errorImg.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(id);
            } else {
                errorImg.setVisibility(View.INVISIBLE);
                errorText.setVisibility(View.GONE);
                errorText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Determines if the given email is valid. Email cannot be empty.
     *
     * @param email The email which will be checked
     * @return true if valid, otherwise false
     */
    protected static boolean isEmailValid(String email) {
        // The platform EMAIL_ADDRESS pattern must match the whole string, so for example text with
        // no @ fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
