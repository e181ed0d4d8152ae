/*
 * Full-screen dialog for changing the profile e-mail: it shows the current address in an edit
 * field, validates it on every change and lets a toolbar action send it. onCreateDialog makes a
 * title-less dialog and raises the keyboard once the dialog is shown. onCreateView and
 * onViewCreated inflate the layout and wire up the field, toolbar and watcher. afterTextChanged
 * enables or disables the save item from isEmailValid. ToolbarMenuItemClickListener does the
 * sending and reads this dialog's package-visible editText and handler fields; the close icon
 * calls the callback's doButtonClick2.
 */
package com.quadaza.presentationLayer.profile.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcher;
import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcherInterface;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.regex.Pattern;

public class ProfileEditEditEmailDialog extends BaseDialogFragment implements CustomTextWatcherInterface {

    /**
     * Package-visible so ToolbarMenuItemClickListener can read the typed address. It is assigned
     * in onViewCreated, which runs before the show listener uses it.
     */
    CustomEditText editText;
    private TextInputLayout textInputLayoutEmail;
    private Toolbar toolbar;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * the listener posts its toasts through it.
     */
    Handler handler = new Handler();

    private static final String TAG = "EditEditEmailDlg";


    private static final String KEY_EMAIL = "email";

    public static boolean isEmailValid(String e) {
        String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern, java.util.regex.Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(e);
        return m.matches();
    }


    public static ProfileEditEditEmailDialog newInstance(
            String email
    ) {

        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);

        ProfileEditEditEmailDialog fragment = new ProfileEditEditEmailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_profile_dialog_edit_email, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A missing argument gives null, and the field is then shown empty.
        String email = getArguments().getString(KEY_EMAIL, null);
        editText = (CustomEditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_email);
        // The initial text is set before the watcher is attached, so the passed-in address is not
        // validated and the save item keeps its layout state until the first edit.
        editText.setText(email);
        editText.addTextChangedListener(new CustomTextWatcher(editText, this));
        textInputLayoutEmail = (TextInputLayout) view.findViewById(R.id.edit_profile_edit_email_dialog_textInputLayout);
        toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setTitle("Изменить E-mail");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCallback().doButtonClick2();
            }
        });

        MenuItem sendMenuItem = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);
        // The item may be missing from the menu, hence the null check; an alpha of 255 makes its
        // icon fully opaque.
        if (sendMenuItem != null) sendMenuItem.getIcon().setAlpha(255);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(this));

    }


    @Override
    public void onStart() {
        // Stretches the window to fill the screen in both directions before super.onStart shows
        // it.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(com.example.onboarding.R.style.MatchActivityDialog);


        super.onStart();
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        // Only the e-mail field is handled; text from any other EditText is ignored.
        switch (editText.getId()) {
            case R.id.edit_profile_edit_email_dialog_custom_edittext_email:
                // A valid address clears and hides the error, enables the save item and gives it
                // the check icon. An invalid one shows the error text, disables the item and swaps
                // in the gray icon, so a disabled item marks an address that failed the check.
                if (isEmailValid(editable.toString())) {
                    textInputLayoutEmail.setError("");
                    textInputLayoutEmail.setErrorEnabled(false);
                    toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text).setEnabled(true);
                    toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text).setIcon(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_check));
                } else {
                    textInputLayoutEmail.setError("E-mail введен неверно");
                    textInputLayoutEmail.setErrorEnabled(true);
                    toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text).setEnabled(false);
                    toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text).setIcon(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_check_disable_gray));
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        // The title feature has to be requested before the dialog gets its content, which happens
        // later when the fragment attaches its view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard hidden while the window opens; the show listener raises it
        // afterwards.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focuses the field and moves the cursor to the end of the current text. It then
                // waits the platform's short animation time before asking for the keyboard.
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
        return dialog;
    }
}
