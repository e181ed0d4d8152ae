/*
 * Shows a full-screen dialog in which the user confirms or corrects the e-mail of an account model
 * passed in through the arguments. Each edit undoes any typed space and checks the text against a
 * pattern, and the enter button is enabled only for a valid address. Pressing it disables the
 * button, writes the text into the model and sends an AuthorizationSocialV2 request through
 * TCPAsyncManager. socialResponseListener then opens StartActivity, or reports true to the dialog
 * callback and closes, or shows an error toast and re-enables the button. activeFragmentStateFlag
 * gates most of that UI work, and closing the dialog any other way reports false to the callback.
 */
package com.quadaza.presentationLayer.startScreeens.registration;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.onboarding.R;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialV2;
import com.quadaza.models.UserAccountModelV2;
import com.quadaza.ui.activity.StartActivity;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;

public class InvalidateEmailDialog extends BaseDialogFragment {
    private final static String ARG_PROFILE = "UserAccountModelV2";
    UserAccountModelV2 userAccountModelV2;

    public static final String LOG_TAG = "BloodPressureNoteDialog";

    /**
     * Passing the model through the arguments Bundle lets the framework restore it when it
     * recreates the fragment; onViewCreated reads it back under ARG_PROFILE.
     */
    public static InvalidateEmailDialog newInstance(UserAccountModelV2 accountModel) {
        InvalidateEmailDialog f = new InvalidateEmailDialog();

        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, accountModel);

        f.setArguments(args);
        return f;
    }

    private Toolbar toolbar;

    private CustomEditText emailField;
    private TextInputLayout emailTIL;
    private CustomButton enterButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set true here and in onResume, cleared in onPause. Response handlers check it, so UI
        // work is skipped while the dialog is paused.
        activeFragmentStateFlag = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.talsanor.onetracklife.R.layout.dialog_invalidate_email, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view lookups and all listeners sit inside this check, so a dialog created without
        // arguments shows its layout with nothing wired.
        if (getArguments() != null) {
            userAccountModelV2 = getArguments().<UserAccountModelV2>getParcelable(ARG_PROFILE);

            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
            toolbar.setTitle("Подтвердить E-mail");
            // The back arrow reports false to the callback when one is set, and dismiss runs
            // whether or not a callback is set.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCallback() != null)
                        getCallback().doButtonClick1(false);
                            dismiss();
                }
            });

            emailField = (CustomEditText) view.findViewById(com.talsanor.onetracklife.R.id.email_ET);
            emailTIL = (TextInputLayout) view.findViewById(com.talsanor.onetracklife.R.id.email_TIL);
            // The button has to be found before the watcher is added and before setText below,
            // because the watcher calls setEnterButtonEnabled, which uses enterButton.
            enterButton = (CustomButton) view.findViewById(com.talsanor.onetracklife.R.id.buttonLogIn);

            emailField.addTextChangedListener(new TextWatcher() {
                // Holds the last text that had no space, used to undo an edit that adds one.
                String previous = "";

                @Override
                public void afterTextChanged(Editable s) {
                    // Spaces are not allowed: restore the previous text
                    if (s.toString().contains(" ")) {
                        // replace fires this watcher again with the restored text; that text has
                        // no space, so the nested pass just saves previous and revalidates. The
                        // outer pass then validates the same restored text. Example: typing a
                        // space after "ab" gives "ab ", which is put back to "ab".
                        s.replace(0, s.length(), previous);
                    } else {
                        previous = s.toString();
                    }
                    // An invalid address shows the error and disables the button. A valid one
                    // clears the error, turns the error area off and enables the button.
                    if (!isMailCorrect(s.toString())) {
                        emailTIL.setError(getString(com.talsanor.onetracklife.R.string.login_page_email_error));
                        setEnterButtonEnabled(false);
                    } else {
                        emailTIL.setError(null);
                        emailTIL.setErrorEnabled(false);
                        setEnterButtonEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            // Without an account model the enter button gets no listener. A non-empty stored
            // e-mail is put into the field, which runs the watcher above and so sets the error and
            // button state for that address.
            if (userAccountModelV2 != null) {
                if (userAccountModelV2.getEmail() != null && userAccountModelV2.getEmail().length() > 0)
                    emailField.setText(userAccountModelV2.getEmail());
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled first so a second tap cannot send another request; the confirm
                        // and error branches of socialResponseListener enable it again.
                        setEnterButtonEnabled(false);

                        Log.d("AuthorizationSocialV2", "onClick: emailField.getText().toString()" + emailField.getText().toString());

                        // The entered text replaces the e-mail in userAccountModelV2 before that
                        // model is sent in the request.
                        userAccountModelV2.setEmail(emailField.getText().toString());

                        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new
                                        AuthorizationSocialV2(userAccountModelV2,
                                        true)
                        ), socialResponseListener);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        // Stretches the dialog window to the full screen and sets its animations before
        // super.onStart shows it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(R.style.MatchActivityDialog);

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

    Handler handler = new Handler();
    boolean activeFragmentStateFlag = false;

    /**
     * Receives the result of the request sent from the enter button. UI work is posted with
     * runOnUiThread, so it runs on the main thread whatever thread delivers the response. The
     * activity is read once, and when it is null the posted work is skipped. A null response or
     * null data returns at once, and the enter button stays disabled.
     */
    ResponseListener socialResponseListener = new ResponseListener() {
        @Override
        public void response(RequestModel requestModel, ResponseObject responseObject) {
            final Activity activity = getActivity();
            if (responseObject != null) {
                final AuthorizationSocialModel authorizationSocialModel = (AuthorizationSocialModel) responseObject.getData();
                if (authorizationSocialModel == null) return;
                switch (authorizationSocialModel.getTypeResponse()) {
                    // Only while the dialog is active does this open StartActivity and finish the
                    // host activity; when paused nothing runs and the button stays disabled.
                    case SESSION_OK:
                        if (activity != null && activeFragmentStateFlag) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, StartActivity.class);
                                    startActivity(intent);
                                    activity.finish();
                                }
                            });
                        }
                        break;
                    // Reports true to the callback and dismisses only while active and a callback
                    // exists; the button is re-enabled either way.
                    case NEED_CONFIRM_EMAIL:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activeFragmentStateFlag && getCallback() != null) {
                                    getCallback().doButtonClick1(true);
                                    dismiss();
                                }
                                unLockAllButtons();
                            }
                        });
                        break;
                    // This type and the next two, like ERROR_UNKNOWN, show the same generic error
                    // toast while active and re-enable the button in every case.
                    case O_AUHT_PROTOCOL_V2:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activeFragmentStateFlag)
                                    Toast.makeText(activity, R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                unLockAllButtons();
                            }
                        });
                        break;
                    case ENTER_A_VALID_EMAIL_ADDRESS:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activeFragmentStateFlag)
                                    Toast.makeText(activity, R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                unLockAllButtons();
                            }
                        });
                        break;
                    case WRONG_TOKEN:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activeFragmentStateFlag)
                                    Toast.makeText(activity, R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                unLockAllButtons();
                            }
                        });
                        break;
                    // Shows its own duplicate-address message, and unlike the other error branches
                    // shows it without checking activeFragmentStateFlag.
                    case AUTH_DUPLICATE_EMAIL:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, R.string.auth_error_4, Toast.LENGTH_SHORT).show();
                                unLockAllButtons();
                            }
                        });
                        break;
                    case ERROR_UNKNOWN:
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activeFragmentStateFlag)
                                    Toast.makeText(activity, R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                unLockAllButtons();
                            }
                        });
                        break;
                }
            }
        }
    };

    public boolean isMailCorrect(CharSequence email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return (email.toString().matches(EMAIL_PATTERN));
    }

    /**
     * Back key and touches outside cancel the dialog and arrive here, while a plain dismiss() does
     * not. So the false report for those cases comes only from this override.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // вероятно кнопка назад
        if (getCallback() != null)
            getCallback().doButtonClick1(false);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content, which the fragment sets
        // later from the view made in onCreateView. SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the
        // keyboard closed when the window first appears.
        Dialog dialog = new Dialog(getContext(), R.style.MatchActivityDialog);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Public way to re-enable input; here it unlocks the single enter button.
     */
    public void unLockAllButtons() {
        setEnterButtonEnabled(true);
    }

    /**
     * Enabled state and text colour change together, gold when enabled and gray when disabled. It
     * needs enterButton, which is found in onViewCreated, so it must not be called before that.
     */
    protected void setEnterButtonEnabled(boolean isEnabled) {
        enterButton.setEnabled(isEnabled);
        if (isEnabled)
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), R.color.gold3));
        else {
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), R.color.gray2));
        }
    }


}
