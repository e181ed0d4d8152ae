/*
 * Runs a full-screen dialog where the user changes their password by typing the old password, a
 * new one and a repeat of the new one, then sends all three to the server. Each field's
 * CustomTextWatcher calls afterTextChanged, which is the one place where error hints are set on
 * the field layouts. It also enables the toolbar's save item, held in the item field, only when no
 * layout shows an error and no field is empty. Pressing save calls tryChangePassword. That method
 * shows a progress dialog, sends a SetNewPassword request through TCPAsyncManager, and posts the
 * reply handling to handler, which stops the progress dialog and shows a toast. A text link opens
 * the server's password reset page in a browser through onClick.
 */
package com.quadaza.presentationLayer.profile.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetNewPassword;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcher;
import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcherInterface;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

/**
 * Implements the watcher interface so that one set of callbacks serves all three fields. Each
 * callback gets the EditText that changed, and afterTextChanged tells the fields apart by view id.
 * This class is also the click listener for the reset link.
 */
public class ProfileEditEditPasswordDialog extends BaseDialogFragment implements CustomTextWatcherInterface{

    private CustomTextView customTextViewReestablishPassword;
    private CustomEditText customEditTextOldPass;
    private CustomEditText customEditTextNewPass;
    private CustomEditText customEditTextPassRepeat;

    private TextInputLayout textInputLayoutNewPass;
    private TextInputLayout textInputLayoutPassRepeat;
    private TextInputLayout textInputLayoutOldPass;

    private Toolbar toolbar;

    /**
     * The save item from the toolbar menu. onViewCreated looks it up, and afterTextChanged enables
     * or disables it, so text callbacks depend on onViewCreated having run first.
     */
    MenuItem item;

    private Handler handler = new Handler();

    /**
     * Non-null only between a successful startProgress and stopProgress. This keeps at most one
     * progress dialog from this fragment on screen, and stopProgress only dismisses one that
     * exists.
     */
    private ProgressDialogFragment progressDialog = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_profile_dialog_edit_password,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customTextViewReestablishPassword =
                (CustomTextView) view.findViewById(R.id.edit_profile_reestablish_password);
        customTextViewReestablishPassword.setOnClickListener(this);


        customEditTextOldPass = (CustomEditText)view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_old_pass);
        customEditTextNewPass = (CustomEditText)view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass);
        customEditTextPassRepeat = (CustomEditText)view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat);

        // Each watcher gets its own field plus this fragment, so every edit in any field reaches
        // afterTextChanged with that field's view.
        customEditTextNewPass.addTextChangedListener(new CustomTextWatcher(customEditTextNewPass, this));
        customEditTextOldPass.addTextChangedListener(new CustomTextWatcher(customEditTextOldPass, this));
        customEditTextPassRepeat.addTextChangedListener(new CustomTextWatcher(customEditTextPassRepeat, this));

        textInputLayoutNewPass = (TextInputLayout)view.findViewById(R.id.edit_profile_edit_email_dialog_textInputLayout_new_pass);
        textInputLayoutPassRepeat = (TextInputLayout)view.findViewById(R.id.edit_profile_edit_email_dialog_textInputLayout_pass_repeat);
        textInputLayoutOldPass = (TextInputLayout)view.findViewById(R.id.edit_profile_edit_email_dialog_textInputLayout_old_pass);


        // The toolbar id, icons, menu and style come from a different module's R class than the
        // layout and field ids.
        toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setTitle("Изменить пароль");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getCallback() != null){
                    getCallback().doButtonClick2();
                }
            }
        });

        // The save item starts disabled with the greyed icon. It stays that way until
        // afterTextChanged finds all three fields filled and no layout showing an error.
        item = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);
        if(item != null){
            item.setEnabled(false);
            item.setIcon(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_check_disable));
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the save item starts the request, and the dialog stays open until a
                // successful reply. Any other menu item reports doButtonClick1(null) to the
                // callback and closes the dialog at once.
                if(item.getItemId() == com.example.onboarding.R.id.try_save_new_note_text){
                    tryChangePassword();
                }else {
                    getCallback().doButtonClick1(null);
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        // On every start the window is stretched to match the parent in both directions and given
        // the dialog style's animations, so the dialog covers the whole screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(com.example.onboarding.R.style.MatchActivityDialog);
        super.onStart();
    }

    @Override
    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(EditText view, Editable s) {
        // Only the field that changed is checked, and it is compared against the current text of
        // the others. Example: old is "abc123" and the user types "abc123" as the new password.
        // The length check passes at 6 characters, the text equals the old field, and the
        // new-password layout shows the "must differ" error.
        switch (view.getId()){
            case R.id.edit_profile_edit_email_dialog_custom_edittext_old_pass:
                // An empty old password is never reported as matching. Otherwise two blank fields
                // would already show the "must differ" error. A new password under 6 characters
                // keeps its own error.
                if(s.toString().equals(customEditTextNewPass.getText().toString()) && !s.toString().equals("")){
                    textInputLayoutNewPass.setError("Старый и новый пароли не должны совпадать");
                    textInputLayoutNewPass.setErrorEnabled(true);
                }else if(customEditTextNewPass.length() >= 6) {
                    textInputLayoutNewPass.setError("");
                    textInputLayoutNewPass.setErrorEnabled(false);
                }

                break;
            case R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass:
                if(s.length() < 6){
                    textInputLayoutNewPass.setError("Пароль должен быть длиннее 5 символов");
                    textInputLayoutNewPass.setErrorEnabled(true);
                }else {
                    if(s.toString().equals(customEditTextOldPass.getText().toString())){
                        textInputLayoutNewPass.setError("Старый и новый пароли не должны совпадать");
                        textInputLayoutNewPass.setErrorEnabled(true);
                    }else {
                        textInputLayoutNewPass.setError("");
                        textInputLayoutNewPass.setErrorEnabled(false);
                    }

                }

                // The repeat field is checked again from the new field's side. A non-empty new
                // password that differs from the repeat sets the mismatch error, and an equal
                // non-empty one clears it. When the new field is emptied, neither branch runs and
                // the repeat error keeps its last state.
                if(!s.toString().equals(customEditTextPassRepeat.getText().toString()) && !s.toString().equals("")){
                    textInputLayoutPassRepeat.setError("Пароли не совпадают");
                    textInputLayoutPassRepeat.setErrorEnabled(true);
                }else if(s.toString().equals(customEditTextPassRepeat.getText().toString()) && !s.toString().equals("")){
                    textInputLayoutPassRepeat.setError("");
                    textInputLayoutPassRepeat.setErrorEnabled(false);
                }
                break;
            case R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat:
                // The repeat field must equal the new field exactly, and empty counts too. An
                // empty repeat next to an empty new field clears the mismatch error.
                if(!s.toString().equals(customEditTextNewPass.getText().toString())){
                    textInputLayoutPassRepeat.setError("Пароли не совпадают");
                    textInputLayoutPassRepeat.setErrorEnabled(true);
                }else {
                    textInputLayoutPassRepeat.setError("");
                    textInputLayoutPassRepeat.setErrorEnabled(false);
                }
                break;
        }

        // The enabled state is recomputed after every edit in any field from all three error flags
        // and all three texts. Example: old "oldpass", new "qwerty1", repeat "qwerty1". No layout
        // has an error and nothing is empty, so the item becomes enabled with the check icon.
        // Emptying any field disables it again.
        if(textInputLayoutPassRepeat.isErrorEnabled() || textInputLayoutOldPass.isErrorEnabled() ||
                textInputLayoutNewPass.isErrorEnabled() || customEditTextNewPass.getText().toString().equals("") ||
                customEditTextOldPass.getText().toString().equals("") ||
                customEditTextPassRepeat.getText().toString().equals("") ){
            item.setEnabled(false);
            item.setIcon(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_check_disable));
        }else {
            item.setEnabled(true);
            item.setIcon(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_check));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_profile_reestablish_password:
                // Builds the reset page address from the constants class's protocol and server
                // address plus a fixed path. It opens the page with a plain VIEW intent, so any
                // app that handles that link can show it.
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse(ValsaRexLifeConsts.SERVER_PROTOCOL_HTTPS + ValsaRexLifeConsts.SERVER_ADDRESS + "/profiles/password/reset/");
                intent.setData(uri);
                getActivity().startActivity(intent);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the full-screen style and no title bar. The keyboard is kept
        // hidden while the window opens, and the show listener then asks for it on the
        // old-password field.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                customEditTextOldPass.requestFocus();
                // Waits the platform's short animation time in milliseconds before requesting the
                // keyboard. Focus is given at once, but the keyboard comes up after that delay.
                customEditTextOldPass.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A dialog closed or rebuilt in the meantime has no context left.
                        if (getContext() == null) return;
                        InputMethodManager keyboard = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(customEditTextOldPass,InputMethodManager.SHOW_IMPLICIT);
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });

        return dialog;
    }
    /**
     * Shows a progress dialog, built with an empty message, as a child fragment, but only if none
     * is held already. Any exception from creating or showing it is printed and not passed on.
     */
    public void startProgress(){
        try{
            if(progressDialog == null){
                progressDialog = ProgressDialogFragment.newInstance("", true, false);
                progressDialog.show(getChildFragmentManager(), "progressDialog");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void stopProgress(){
        if(progressDialog != null) {
            try {
                // Dismissing while allowing state loss also works after the host has saved its
                // state. The field is cleared only when the dismiss call returns without throwing.
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * Sends the texts of all three fields as typed, the repeat included, with no extra checks
     * here. The enabled save item is the only thing that keeps this from being called with invalid
     * input.
     */
    private void tryChangePassword() {
        startProgress();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetNewPassword(customEditTextOldPass.getText().toString(),
                customEditTextNewPass.getText().toString(),
                customEditTextPassRepeat.getText().toString())),
                new ResponseListener() {
                    @Override
                    public void response(RequestModel requestModel, final ResponseObject responseObject) {
                        // The reply counts as a failure when there is no response object, when it
                        // has no data, or when it is an EmptyPackage. The early return keeps the
                        // success handling below from being posted too.
                        if(responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)){
                            // The handler belongs to the thread that constructed this fragment.
                            // Results are posted to it so that the progress dialog, the toast and
                            // the dismissal run there and not on the thread that delivered the
                            // response.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A dialog closed or rebuilt while the request ran is no
                                    // longer attached and has no screen to show this on.
                                    if (getActivity() == null) return;
                                    stopProgress();
                                    Toast.makeText(getContext(), "Ошибка связи с сервером",Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }

                        // Any other reply is treated as success, and its data is not checked any
                        // further. The runnable stops the progress dialog, shows the "password
                        // changed" toast and closes this dialog, allowing state loss if the host
                        // has already saved its state.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                stopProgress();
                                Toast.makeText(getContext(), "Пароль был изменен",Toast.LENGTH_SHORT).show();
                                dismissAllowingStateLoss();
                            }
                        });


                    }
                });
    }

}
