/*
 * Runs a sign-up screen that takes an email and a password typed twice, checks them as they are
 * typed, and also offers sign-in through VK or Facebook. A click locks the buttons and then either
 * sends an Authorization request through TCPAsyncManager or starts a social login. The social
 * login ends in an AuthorizationSocialV2 request or a VK account-info load. Replies reach
 * responseListener or socialResponseListener, which open StartActivity on success or show a toast
 * or dialog and unlock the buttons. onResume and onPause toggle activeFragmentStateFlag. Button
 * and dialog changes asked for while paused are kept in the need* flags and replayed in onResume.
 */
package com.quadaza.presentationLayer.startScreeens.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialV2;
import com.quadaza.models.UserAccountModelV2;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.presentationLayer.startScreeens.login.LoginFragment;
import com.quadaza.ui.activity.StartActivity;
import com.quadaza.ui.dialog.MessageDlgV2;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class RegistrationFragment extends Fragment {
    private final static String TAG = "RegistrationFragment";
    /**
     * Permissions passed to VK.login when the VK button is tapped.
     */
    private final static List<VKScope> sMyScope = new ArrayList<VKScope>(
            Arrays.asList(VKScope.FRIENDS, VKScope.WALL, VKScope.EMAIL, VKScope.NOTES, VKScope.OFFLINE, VKScope.STATS)
    );
    /**
     * True only between onResume and onPause. Toasts, dialogs and direct button changes are
     * applied only while it is set.
     */
    boolean activeFragmentStateFlag = false;
    /**
     * Set by showDialogInvalidateEmail when the dialog could not be shown because the fragment was
     * paused, and cleared once it is shown. onResume retries while it is true.
     */
    boolean needDialogInvalidateEmail = false;
    /**
     * Pending lock and unlock requests. lockAllButtons and unLockAllButtons each clear the other
     * flag, so at most one is true and only the most recent request is replayed by onResume.
     */
    boolean needLockButtons = false;
    boolean needUnlockButtons = false;
    public static final String FRAGMENT_TAG = "RegistrationFragment";
    private TextInputLayout emailTIL;
    private TextInputLayout passwordTILF;
    private TextInputLayout passwordTILS;
    private CustomEditText emailField;
    private CustomEditText passwordFieldF;
    private CustomEditText passwordFieldS;
    private CustomButton enterButton;
    private CustomButton imgButtonVK;
    private CustomButton imgButtonFB;
    private LinearLayout policyLink;
     /**
      * Captured in onCreateView. The listeners check it for null before posting work with
      * runOnUiThread.
      */
     AppCompatActivity activity;
    /**
     * Non-null while the confirm-email dialog is showing. showConfirmEmailDlg uses it to avoid
     * opening a second copy.
     */
    private MessageDlgV2 messageDlgV2 = null;
     /**
      * Non-null while the invalid-email dialog is showing. Its callbacks set it back to null so
      * the dialog can be shown again later.
      */
     BaseDialogFragment invalidateEmailDialog;
    /**
     * Last value of the first password field that passed isPasswordCorrect. The second field's
     * watcher compares against it, not against the live field.
     */
    private String password = "";

    /**
     * Handles the reply to the email/password Authorization request. The reply may arrive off the
     * main thread, so all UI work is posted with runOnUiThread.
     */
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void response(RequestModel request, ResponseObject responseObject) {
            // A null reply, null data or an EmptyPackage skips to the final else branch, which
            // shows the auth_error_2 toast and unlocks.
            if (responseObject != null && responseObject.getData() != null && !responseObject.getData().getClass().equals(EmptyPackage.class)) {

                // REG_v2 means the account was created. The user is asked to confirm the email,
                // and the buttons are unlocked either way so the screen stays usable.
                if (responseObject.getData() == Packet.PacketProtocol.EnumID.REG_v2) {
                    if (activity != null)
                        activity.runOnUiThread(() -> {
                            if (activeFragmentStateFlag)
                                showConfirmEmailDlg();
                            unLockAllButtons();
                        });
                } else if (responseObject.getData() == Packet.PacketProtocol.EnumID.AUTH || responseObject.getData() == Packet.PacketProtocol.EnumID.OAUTH2) {
                    if (activity != null && activeFragmentStateFlag) {
                        activity.runOnUiThread(() -> {
                                    Intent i = new Intent(activity, StartActivity.class);
                                    startActivity(i);
                                    activity.finish();
                                }
                        );
                    }
                } else {
                    // Any other data is cast to the v1 error enum. Only a duplicate email gets its
                    // own message, and every other error shows auth_error_unknown.
                    switch ((com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID) responseObject.getData()) {
                        case AUTH_DUPLICATE_EMAIL:
                            if (activity != null)
                                activity.runOnUiThread(() -> {
                                    if (activeFragmentStateFlag)Toast.makeText(activity, com.example.onboarding.R.string.auth_error_4, Toast.LENGTH_SHORT).show();
                                    unLockAllButtons();
                                });
                            break;
                        default:
                            if (activity != null)
                                activity.runOnUiThread(() -> {
                                    if (activeFragmentStateFlag)Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                    unLockAllButtons();
                                });
                            break;
                    }
                }
            } else if (activity != null)
                activity.runOnUiThread(() -> {
                    // The toast appears only while active, but unLockAllButtons is still called
                    // because it defers itself until onResume when paused.
                    if (activeFragmentStateFlag) Toast.makeText(activity, com.example.onboarding.R.string.auth_error_2, Toast.LENGTH_SHORT).show();
                    unLockAllButtons();
                });
        }
    };

    /**
     * Handles replies to the social sign-in requests sent from the Facebook and VK paths. The data
     * is cast to AuthorizationSocialModel and dispatched on its response type.
     */
    ResponseListener socialResponseListener = new ResponseListener() {
        @Override
        public void response(RequestModel request, ResponseObject responseObject) {
            if (responseObject != null) {
                android.util.Log.d("AuthorizationSocialV2", "response: responseObject != null");
                AuthorizationSocialModel socialModel = (AuthorizationSocialModel) responseObject.getData();
                // Missing data shows a generic error, passes the activity to
                // LoginFragment.loginErrorHunter, and unlocks the buttons.
                if (socialModel == null) {
                    if (activity != null)
                        activity.runOnUiThread(() -> {
                            if (activeFragmentStateFlag) {
                                Toast.makeText(activity, R.string.unknown_login_error, Toast.LENGTH_SHORT).show();
                                LoginFragment.loginErrorHunter(activity);
                            }
                            unLockAllButtons();
                        });
                } else
                    switch (socialModel.getTypeResponse()) {
                        case SESSION_OK: {
                            android.util.Log.d("AuthorizationSocialV2", "SESSION_OK");
                            if (activity != null && activeFragmentStateFlag) {
                                activity.runOnUiThread(() -> {
                                            Intent i = new Intent(activity, StartActivity.class);
                                            startActivity(i);
                                            activity.finish();
                                        }
                                );
                            }
                        }
                        break;
                        // The server needs an email for the social account. Any email it returned
                        // replaces the one on userAccountModelV2 before the invalid-email dialog
                        // opens with that model. If the model is null, nothing is shown.
                        case O_AUHT_PROTOCOL_V2: {
                            android.util.Log.d("AuthorizationSocialV2", "O_AUHT_PROTOCOL_V2: ");
                            if (userAccountModelV2 != null) {
                                android.util.Log.d("AuthorizationSocialV2", "userAccountModelV2 != null ");
                                if (activity != null) activity.runOnUiThread(() -> {
                                            android.util.Log.d("AuthorizationSocialV2", "run: authorizationSocialModel.getEmail()" + socialModel.getEmail());
                                            // An empty email from the server keeps the email
                                            // already on the model. For example, a blank value
                                            // leaves the model's email unchanged.
                                            if (!socialModel.getEmail().equals(""))
                                                userAccountModelV2.setEmail(socialModel.getEmail());
                                            showDialogInvalidateEmail();
                                            android.util.Log.d("AuthorizationSocialV2", "userAccountModelV2 != null ");

                                        }

                                );
                            }
                        }
                        break;
                        case ENTER_A_VALID_EMAIL_ADDRESS: {
                            if (activity != null) activity.runOnUiThread(() -> {
                                        if (activeFragmentStateFlag) Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                            );
                        }
                        break;
                        // The account exists but its email is not confirmed yet, so the same
                        // confirm dialog as a REG_v2 reply is shown.
                        case NEED_CONFIRM_EMAIL: {
                            if (activity != null) activity.runOnUiThread(() -> {
                                        if (activeFragmentStateFlag) showConfirmEmailDlg();
                                        unLockAllButtons();
                                    }
                            );
                        }
                        break;
                        case AUTH_DUPLICATE_EMAIL:
                            if (activity != null) activity.runOnUiThread(() -> {
                                        if (activeFragmentStateFlag) Toast.makeText(activity, com.example.onboarding.R.string.auth_error_4, Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                            );
                            break;
                        case WRONG_TOKEN:
                            if (activity != null) activity.runOnUiThread(() -> {
                                        if (activeFragmentStateFlag) Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                            );
                            break;
                        case ERROR_UNKNOWN:
                            if (activity != null) activity.runOnUiThread(() -> {
                                        if (activeFragmentStateFlag)Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
                                        unLockAllButtons();
                                    }
                            );
                            break;
                    }
            }
        }
    };
    /**
     * Account built for the current social sign-in. It is set by loadFbAccountInfoV2 or
     * loadVkAccountInfoV2 and read when the server asks for an email.
     */
    UserAccountModelV2 userAccountModelV2;
    /**
     * Dispatches taps on the four clickable views by id. The three sign-in paths lock the buttons
     * first, so repeated taps cannot start a second request before a reply unlocks them.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v!=null) {
                switch (v.getId()) {
                    case R.id.buttonLogIn:
                        lockAllButtons();
                        ValsarexAnalytics.Companion.send(EventAnalytics.REGISTER_BTN);
                        // Sends the email and the first password field's text with a true flag.
                        // The reply goes to responseListener.
                        TCPAsyncManager.INSTANCE.sendRequest(
                                new RequestModel(
                                        new Authorization(emailField.getText().toString()
                                                , passwordFieldF.getText().toString(), true)
                                )
                                , responseListener);
                        break;
                    case R.id.restoreAccount:
                        // The restoreAccount view opens the user agreement URL. It is held in the
                        // policyLink field.
                        WebViewHelper.openUrl(getContext(), getString(R.string.url_user_agreement));
                        break;
                    case R.id.imgButtonVK:
                        ValsarexAnalytics.Companion.send(EventAnalytics.VK_BTN);
                        lockAllButtons();
                        // Starts the VK SDK login for the activity with sMyScope. The result is
                        // not handled in this handler.
                        VK.login(getActivity(), sMyScope);
                        break;
                    case R.id.imgButtonFB:
                        ValsarexAnalytics.Companion.send(EventAnalytics.FB_BTN);
                        lockAllButtons();
                        facebookAutorize();
                        break;
                }
            }
        }
    };

    /**
     * Disables the register, policy, VK and Facebook views. When paused it only records
     * needLockButtons, and onResume calls this method again to apply it.
     */
    private void lockAllButtons() {
        needLockButtons = true;
        needUnlockButtons=false;
        if (activeFragmentStateFlag) {
            enterButton.setEnabled(false);
            policyLink.setEnabled(false);
            imgButtonVK.setEnabled(false);
            imgButtonFB.setEnabled(false);
            needLockButtons = false;
        }
    }

    /**
     * Re-enables the views and then runs validateFields, so the register button comes back only if
     * the form is valid. When paused it records needUnlockButtons for onResume.
     */
    public void unLockAllButtons() {
        needUnlockButtons=true;
        needLockButtons=false;
        if(activeFragmentStateFlag) {
            enterButton.setEnabled(true);
            policyLink.setEnabled(true);
            imgButtonVK.setEnabled(true);
            imgButtonFB.setEnabled(true);
            validateFields();
            needUnlockButtons=false;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // Inflates the layout, sets the toolbar as the action bar with an up arrow, binds the
        // views, attaches the shared click listener and the three text watchers, and then creates
        // the Facebook callback manager.
        View view = inflater.inflate(R.layout.new_registration_page, container, false);
        Toolbar toolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.setTitle("Регистрация");
        passwordFieldF = view.findViewById(R.id.password_ETF);
        passwordFieldS = view.findViewById(R.id.password_ETS);
        emailField = view.findViewById(R.id.email_ET);
        emailTIL = view.findViewById(R.id.email_TIL);
        passwordTILF = view.findViewById(R.id.password_TILF);
        passwordTILS = view.findViewById(R.id.password_TILS);
        enterButton = view.findViewById(R.id.buttonLogIn);
        imgButtonVK = view.findViewById(R.id.imgButtonVK);
        imgButtonFB = view.findViewById(R.id.imgButtonFB);
        policyLink = view.findViewById(R.id.restoreAccount);
        enterButton.setOnClickListener(onClickListener);
        imgButtonVK.setOnClickListener(onClickListener);
        imgButtonFB.setOnClickListener(onClickListener);
        policyLink.setOnClickListener(onClickListener);
        // Watcher that rejects spaces and shows or clears the email error as the text changes.
        emailField.addTextChangedListener(new TextWatcher() {
            // Last email text without a space, used to undo an edit that adds one.
            String previous = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(" ")) {
                    // Replacing the Editable runs this watcher again with the restored text. For
                    // example, with previous "ab", typing "ab " puts "ab" back in the field.
                    s.replace(0, s.length(), previous);
                } else previous = s.toString();
                if (!isMailCorrect(s.toString())) {
                    emailTIL.setError(activity.getResources().getString(R.string.login_page_email_error));
                    // An invalid email only disables the button. A valid one goes through
                    // validateFields, which also checks both passwords.
                    setEnterButtonEnabled(false);
                } else {
                    emailTIL.setError(null);
                    emailTIL.setErrorEnabled(false);
                    validateFields();
                }
            }
        });
        passwordFieldF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)

            {

                // Fewer than six characters shows the password error and disables the button. A
                // valid value also rechecks the second field, which may now match or stop
                // matching.
                if (!isPasswordCorrect(s.toString())) {
                    passwordTILF.setError(activity.getResources().getString(R.string.login_page_password_error));
                    setEnterButtonEnabled(false);
                } else {
                    passwordTILF.setError(null);
                    passwordTILF.setErrorEnabled(false);
                    // An empty second field shows no mismatch error, so the user is not warned
                    // before typing the repeat.
                    if (!passwordFieldS.getText().toString().isEmpty() && !passwordFieldS.getText().toString().equals(s.toString())) {
                        setEnterButtonEnabled(false);
                        Log.d(TAG,"here");
                        passwordTILS.setError(activity.getResources().getString(R.string.registration_page_password_error));
                    } else {
                        passwordTILS.setError(null);
                        passwordTILS.setErrorEnabled(false);
                        validateFields();
                    }
                    // Updated only for valid input. After "abcdef" then "abc", password stays
                    // "abcdef", and validateFields still compares the two live fields.
                    password = s.toString();
                }
            }

        });
        passwordFieldS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The repeat must be valid and equal to the stored password. For example, "abcdef"
                // against a stored "abcdef" clears the error, while "abcdeg" shows it.
                if (isPasswordCorrect(s.toString()) && password.equals(s.toString())) {
                    passwordTILS.setError(null);
                    passwordTILS.setErrorEnabled(false);
                    validateFields();
                } else {
                    passwordTILS.setError(activity.getResources().getString(R.string.registration_page_password_error));
                    setEnterButtonEnabled(false);
                }

            }
        });

        // Enables onOptionsItemSelected for the toolbar's home arrow. initFacebook must run before
        // onActivityResult can forward a result.
        setHasOptionsMenu(true);
        initFacebook();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Facebook CallbackManager so the LoginManager callback
        // registered in initFacebook fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the pending actions are replayed, because each replayed method
        // acts only while the flag is true.
        activeFragmentStateFlag=true;
        if(needLockButtons) lockAllButtons();
        if (needUnlockButtons) unLockAllButtons();
        if(needDialogInvalidateEmail) showDialogInvalidateEmail();

    }

    @Override
    public void onPause() {
        super.onPause();
        activeFragmentStateFlag=false;

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    public boolean isMailCorrect(CharSequence mail) {
        return mail.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    public boolean isPasswordCorrect(CharSequence password) {
        // Accepts six or more characters. For example, "12345" fails and "123456" passes.
        return password.length() > 5;
    }

    /**
     * Created in initFacebook. It receives the activity results that complete a Facebook login.
     */
    CallbackManager callbackManager;

    /**
     * Loads the VK profile with the given token, then sends it to the server through VKUtils. The
     * reply goes to socialResponseListener, and the account model returned by VKUtils is kept in
     * userAccountModelV2.
     */
    public void loadVkAccountInfoV2(final VKAccessToken token) {
        VKUtils.loadVkAccountInfo(new VKApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                RegistrationFragment.this.userAccountModelV2 =  VKUtils.sendAccountModelV2ToServer(jsonObject,token,false,socialResponseListener);
            }

            @Override
            public void fail(@NotNull VKApiExecutionException error) {
                // A VK failure shows a toast and unlocks the buttons.
                Toast.makeText(getContext(), "ошибка связи с vk", Toast.LENGTH_SHORT).show();
                unLockAllButtons();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // The home arrow acts as the back button. Any other item goes to the default handling.
        if(menuitem !=null)
        if (menuitem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    /**
     * Enables the register button only when all three fields are non-empty, the email matches
     * isMailCorrect, both passwords have six or more characters, and the two passwords are equal.
     */
    public void validateFields() {
        if (emailField.getText().toString().isEmpty() || (passwordFieldF.getText().toString().isEmpty()) || passwordFieldS.getText().toString().isEmpty()) {
            setEnterButtonEnabled(false);
        } else if (!isPasswordCorrect(passwordFieldF.getText()) || !isMailCorrect(emailField.getText())||!isPasswordCorrect(passwordFieldS.getText())
                || !passwordFieldF.getText().toString().equals(passwordFieldS.getText().toString())) {
            setEnterButtonEnabled(false);
        } else setEnterButtonEnabled(true);
    }

    /**
     * Besides enabling or disabling the button, sets its text colour to gold3 when enabled and
     * gray2 when disabled.
     */
    protected void setEnterButtonEnabled(boolean flag) {
        enterButton.setEnabled(flag);
        if (flag) enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gold3));
        else enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gray2));
    }

    /**
     * Without a current Facebook token, starts a login that asks for profile, email, birthday and
     * friends. With a token, goes straight to loading the profile.
     */
    private void facebookAutorize() {
        if (AccessToken.getCurrentAccessToken() == null) {
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()==null");
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        } else {
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()!=null");
            loadFbAccountInfoV2();
        }
    }

    /**
     * Initializes the Facebook SDK and registers the login callback. Success loads the profile,
     * while cancel and error unlock the buttons.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "onSuccess: ");
                        loadFbAccountInfoV2();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                        if (activity != null)
                            activity.runOnUiThread(() -> unLockAllButtons());
                        Log.d(TAG, "onError: ");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (activity != null)
                            activity.runOnUiThread(() -> {
                                if (activeFragmentStateFlag) Toast.makeText(getActivity(), "ошибка связи с facebook", Toast.LENGTH_SHORT).show();
                                unLockAllButtons();

                            });
                        Log.d(TAG, "onError: ");
                    }
                });
    }

    /**
     * Asks the Graph API for the listed profile fields with the current token. If there is no
     * token, nothing is requested.
     */
    final void loadFbAccountInfoV2() {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    (object, response) -> {
                        // A null profile object unlocks the buttons and sends nothing.
                        if (object == null) {
                            unLockAllButtons();
                            return;
                        }
                        // Builds a Facebook account model with the profile JSON as extra data and
                        // the current token, then sends AuthorizationSocialV2 with a false flag.
                        // The reply goes to socialResponseListener.
                        userAccountModelV2 = new UserAccountModelV2(Auth.OAuth2Protocol_v2.EnumProvider.FB);
                        userAccountModelV2.setExtraData(object.toString());
                        userAccountModelV2.setToken(AccessToken.getCurrentAccessToken().getToken());
                        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AuthorizationSocialV2(userAccountModelV2,false)),socialResponseListener);

                    });
            Bundle parameters= new Bundle();
            parameters.putString("fields", "id,name,link,birthday, email,timezone");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Shows one confirm-email dialog at a time. Every way of closing it sets messageDlgV2 back to
     * null so a later call can open it again.
     */
    final void showConfirmEmailDlg() {
        if (messageDlgV2 == null) {
            messageDlgV2 = new MessageDlgV2();
            messageDlgV2.setCustomText(getString(R.string.text_confirm_email));
            messageDlgV2.setOkButtonText("ПЕРЕЙТИ");
            messageDlgV2.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object ob) {

                    messageDlgV2.dismiss();
                    messageDlgV2 = null;
                    // Opens whichever app handles the email category. If none is found,
                    // startActivity throws, and the exception is turned into a toast.
                    Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "не найдено приложение для чтения E-mail", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void doButtonClick2() {
                    messageDlgV2.dismiss();
                    messageDlgV2 = null;
                }

                @Override
                public void doByDismissed() {
                    messageDlgV2 = null;
                }
            });
            messageDlgV2.showOk();
            messageDlgV2.show(getChildFragmentManager(), "complete upgrade");
        }
    }

    /**
     * Shows InvalidateEmailDialog for the current account model, or defers it through
     * needDialogInvalidateEmail while paused. A dialog that is already open stops a second one.
     */
    final void showDialogInvalidateEmail() {
        if(invalidateEmailDialog!=null) return;
        needDialogInvalidateEmail=true;
        if(activeFragmentStateFlag) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            invalidateEmailDialog = InvalidateEmailDialog.newInstance(this.userAccountModelV2);
            invalidateEmailDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object confirmationNeeded) {
                    android.util.Log.d("AuthorizationSocialV2", "doButtonClick1: " + confirmationNeeded);
                    // The dialog reports whether email confirmation is still needed. If so, the
                    // confirm-email dialog is shown. In both cases the buttons are unlocked.
                    if ((boolean) confirmationNeeded) {
                        if (activity != null)
                            activity.runOnUiThread(() -> {
                                if (activeFragmentStateFlag) showConfirmEmailDlg();
                                unLockAllButtons();
                            });
                    } else if (activity != null) activity.runOnUiThread(()->{
                        unLockAllButtons();
                    });

                    invalidateEmailDialog = null;
                }

                @Override
                public void doButtonClick2() {
                    invalidateEmailDialog = null;
                    unLockAllButtons();
                }

                @Override
                public void doByDismissed() {
                    invalidateEmailDialog = null;
                    unLockAllButtons();
                }

            });
            invalidateEmailDialog.show(ft, "dialog");
            // The flag is cleared only after the dialog is shown, so a paused call is retried in
            // onResume.
            needDialogInvalidateEmail=false;
        }
    }

}
