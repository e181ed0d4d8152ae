/*
 * Collects an email address and a password typed twice, validates them, and packs them into a
 * UserAccountModel for the email account type. Building the view tells the host AccountsActivity
 * to show its save button. validateData checks the fields, shows an error line on failure, and
 * locks the inputs on success; getUserAccountModel then reads the values out. onStart refills the
 * address from the User singleton and clears both password fields whenever the fragment becomes
 * visible.
 */
package com.quadaza.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.activity.AccountsActivity;
import com.quadaza.ui.base.BaseFragment;
import com.talsanor.onetracklife.R;

public class Email extends BaseFragment {

    /**
     * Null until onCreateView finds them, so the methods below must not run before the view
     * exists.
     */
    EditText email = null;
    EditText password = null;
    EditText password_repeat = null;

    public Email() {
    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState globalUpdateState) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Takes the email account id, uses the typed address as title and the typed password as
     * authorization id; it performs no checks, which are done in validateData.
     */
    public UserAccountModel getUserAccountModel() {
        UserAccountModel accountModel = new UserAccountModel();
        accountModel.setAccount_id(GetProfile.getEmailAccountId());
        accountModel.setTitle(email.getText().toString());
        accountModel.setAuthorization_id(password.getText().toString());

        return accountModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);

        email = (EditText) view.findViewById(R.id.email);
        password = (EditText) view.findViewById(R.id.password);
        password_repeat = (EditText) view.findViewById(R.id.password_repeat);
        ((AccountsActivity)getActivity()).showSaveButton();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored address is reused if present, while both password fields always start empty.
        if (User.getInstance().getEmail() != null) {
            email.setText(User.getInstance().getEmail());
        }
        password.setText("");
        password_repeat.setText("");
    }

    public boolean validateData() {
        boolean result = false;
        View focusView = null;
        String emailString = email.getText().toString();
        String passwordString = password.getText().toString();
        String passwordRepeatString = password_repeat.getText().toString();
        // Default message, kept when checkEmailAndPassword reports a field; the two password
        // branches replace it with their own text.
        int errorTextId=com.example.onboarding.R.string.error_invalid_email;
        // Checks run in order: a mismatch focuses password, a too-short repeat focuses
        // password_repeat, then email and password are checked. Example: "abcd" typed twice
        // matches, but its length 4 is not above 4, so the too-short message appears.
        if (!passwordRepeatString.equals(passwordString)) {
            focusView = password;
            errorTextId=com.example.onboarding.R.string.error_invalid_password_repeat;
        } else if (!isPasswordValid(passwordRepeatString)) {
            focusView = password_repeat;
            errorTextId=com.example.onboarding.R.string.error_invalid_password_too_short;
        } else {
            focusView = checkEmailAndPassword(emailString,passwordString);
        }

        if (focusView != null) {
            showError(focusView,true,errorTextId);
            result = false;
        } else {
            showError(null,false,0);
            // Inputs are locked once valid; a later showError with show set to true enables them
            // again.
            email.setEnabled(false);
            password.setEnabled(false);
            password_repeat.setEnabled(false);
            result = true;
        }
        return result;
    }

    /**
     * When show is true, focusView must be non-null because it receives focus; the inputs are also
     * re-enabled so the user can correct them.
     */
    void showError(View focusView,boolean show,int resourceStringId){
        if(show){
            getView().findViewById(R.id.icon_error).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.error_text).setVisibility(View.VISIBLE);
            ((TextView)getView().findViewById(R.id.error_text)).setText(resourceStringId);
            email.setEnabled(true);
            password.setEnabled(true);
            password_repeat.setEnabled(true);
            focusView.requestFocus();
        }else{
            getView().findViewById(R.id.icon_error).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.error_text).setVisibility(View.INVISIBLE);
            ((TextView)getView().findViewById(R.id.error_text)).setText("");
        }
    }

    /**
     * @return View if some filed susceptible to error
     */
    private View checkEmailAndPassword(String emailString,String passwordString){
        // The email check runs after the password check, so when both fail the email field wins
        // the focus.
        View focusView=null;

        // Check for a valid password.
        if (!isPasswordValid(passwordString)) {
            focusView = password;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(emailString)) {
            focusView = email;
        } else if (!isEmailValid(emailString)) {
            focusView = email;
        }

        return focusView;
    }

    protected static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected static boolean isPasswordValid(String password) {
        // Five or more characters pass: length 5 is accepted, length 4 is not.
        return password.length() > 4;
    }
}
