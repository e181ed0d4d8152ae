/*
 * A full-screen dialog that links an existing e-mail account by asking for its address and
 * password. Watchers on both fields strip spaces from the address, show errors, and drive the
 * enter button through validateFields and setEnterButtonEnabled. A tap on enter locks the button
 * and sends an AddAccount request carrying an extra true flag through TCPAsyncManager. The reply
 * is posted to the handler, which shows a toast and unlocks the button. On "ok" the handler also
 * stores the account on User and finishes the host activity. onCreateDialog and onStart together
 * size and style the window to fill the screen.
 */
package com.quadaza.presentationLayer.profile.add_email_account;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AddAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.talsanor.onetracklife.R;

public class IntegrateEmailAccFrg extends DialogFragment {

    public static final String LOG_TAG = "IntegrateEmailAccFrg";

    /**
     * Attaches an empty arguments bundle; the dialog reads nothing from it.
     */
    public static IntegrateEmailAccFrg newInstance() {
        IntegrateEmailAccFrg fragment = new IntegrateEmailAccFrg();
        final Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * True only between onResume and onPause.
     */
    boolean activeFragmentStateFlag = false;
    private TextInputLayout passwordTIL;
    private TextInputLayout emailTIL;
    private CustomEditText passwordField;
    private CustomEditText emailField;
    private CustomButton enterButton;
    /**
     * Created together with the fragment, which is done on the UI thread, so runnables posted to
     * it run where views may be touched.
     */
    private Handler handler = new Handler();

    private static final String TAG = "IntegrateEmailAccFrg";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the form layout; views are looked up later in onViewCreated.
        return inflater.inflate(R.layout.integrate_email_acc_layout, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar)view.findViewById(com.example.onboarding.R.id.toolbar);
        // The toolbar's close icon dismisses only this dialog, leaving the host activity open.
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        toolbar.setTitle("Объединить аккаунты");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        passwordField = (CustomEditText)view.findViewById(R.id.password_ET);
        emailField = (CustomEditText)view.findViewById(R.id.email_ET);
        emailTIL = (TextInputLayout)view.findViewById(R.id.email_TIL);
        passwordTIL = (TextInputLayout)view.findViewById(R.id.password_TIL);
        enterButton = (CustomButton) view.findViewById(R.id.buttonLogIn);


        emailField.addTextChangedListener(new TextWatcher() {
            // Last address text that contained no space; used to undo an edit that adds one.
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


            @Override
            public void afterTextChanged(Editable s) {
                // spaces are not allowed: restore the last accepted text
                if (s.toString().contains(" ")) {
                    // Replacing the text makes afterTextChanged run again with the restored value.
                    // For example, with previous "ann", typing "ann " reverts to "ann", and the
                    // nested call keeps previous as "ann".
                    s.replace(0, s.length(), previous);
                } else {
                    previous = s.toString();
                }

                // The address is checked after every edit, so the error shows as soon as it
                // becomes invalid.
                if(!isMailCorrect(s.toString())){
                    emailTIL.setError(getResources().getString(R.string.login_page_email_error));
                    setEnterButtonEnabled(false);
                }else {
                    emailTIL.setError(null);
                    emailTIL.setErrorEnabled(false);
                    validateFields();
                }
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Needs five or more characters, as isPasswordCorrect below defines for this
                // dialog.
                if(!isPasswordCorrect(s.toString())){
                    passwordTIL.setError(getResources().getString(R.string.login_page_password_error));
                    setEnterButtonEnabled(false);
                }else {
                    passwordTIL.setError(null);
                    passwordTIL.setErrorEnabled(false);
                    validateFields();
                }
            }
        });

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button first so repeated taps do not send several requests; each
                // reply path unlocks it again.
                lockAllButtons();
                // The current field text is read at click time and captured for the callback.
                final String email = emailField.getText().toString();
                final String password = passwordField.getText().toString();
                final UserAccountModel userAccountModel = new UserAccountModel(GetProfile.getEmailAccountId(), email, password);
                TCPAsyncManager.INSTANCE.sendRequest( new RequestModel(new AddAccount(userAccountModel, true)), new ResponseListener() {
                    @Override
                    public void response(RequestModel model, final ResponseObject responseObject) {
                        // A null reply, null data or an EmptyPackage reply falls through to the
                        // connection-error toast.
                        if(responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
                            final String response = (String) responseObject.getData();
                            if ("ok".equals(response)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs before the null check, so the account is stored
                                        // even when the dialog has already gone.
                                        User.getInstance().addAccount(userAccountModel);
                                        // A dialog closed while the request ran has no screen left
                                        // to tell or to finish.
                                        if (getActivity() == null) return;
                                        Toast.makeText(getContext(), "Объединено успешно", Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                        // Finishes the host activity, which closes both it and
                                        // this dialog.
                                        getActivity().finish();
                                    }
                                });
                            } else if ("error".equals(response)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) return;
                                        Toast.makeText(getContext(), "Ошибка объединения аккаунтов", Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) return;
                                        Toast.makeText(getContext(), "что-то пошло не так", Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                                });
                            }
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    Toast.makeText(getContext(), "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                                    unLockAllButtons();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // The window already exists here because onCreateDialog built the Dialog; it is stretched
        // to full width and height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(com.example.onboarding.R.style.MatchActivityDialog);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        activeFragmentStateFlag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        activeFragmentStateFlag = false;
    }


    public boolean isMailCorrect(CharSequence target) {
        return target.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * Accepts five or more characters: "1234" gives false and "12345" gives true.
     */
    public boolean isPasswordCorrect(CharSequence target) {
        if (target.length() > 4)
            return true;
        else
            return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain Dialog with the full-screen style, with no title bar and the keyboard hidden when
        // it opens.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    /**
     * Enables the button without re-running validateFields, so its color stays as the last
     * setEnterButtonEnabled call left it.
     */
    public void unLockAllButtons(){
        enterButton.setEnabled(true);
    }

    /**
     * Empty fields are checked first, then the password length and the address format.
     */
    public void validateFields() {
        if (emailField.getText().toString().isEmpty() || passwordField.getText().toString().isEmpty()) {
            setEnterButtonEnabled(false);
        } else if(!isPasswordCorrect(passwordField.getText()) || !isMailCorrect(emailField.getText())){
            setEnterButtonEnabled(false);
        }else{
            setEnterButtonEnabled(true);
        }
    }

    /**
     * Takes the color from the button's own context, which avoids needing an attached activity.
     */
    protected void setEnterButtonEnabled(boolean state) {
        enterButton.setEnabled(state);
        if (state) {
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gold3));
        } else {
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gray2));
        }
    }

    /**
     * Only disables the button; the color is left unchanged while the request is running.
     */
    private void lockAllButtons() {
        enterButton.setEnabled(false);
    }


}
