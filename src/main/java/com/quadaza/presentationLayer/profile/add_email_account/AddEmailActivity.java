/*
 * A screen that adds an e-mail account to the current profile. It takes the address from an intent
 * extra and asks for a password twice. Text watchers on both password fields check length and
 * equality, show errors, and switch the enter button on or off through validateFields and
 * setEnterButtonEnabled. A tap on enter locks the buttons and sends an AddAccount request through
 * TCPAsyncManager. Each reply is handled on the UI thread: the buttons are unlocked, a toast is
 * shown, and on "ok" the account is stored on User and the screen finishes. The restore link opens
 * IntegrateEmailAccFrg instead.
 */
package com.quadaza.presentationLayer.profile.add_email_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AddAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.dialog.MessageDlgV2;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class AddEmailActivity extends AppCompatActivity {

    /**
     * Extra key under which createIntent stores the address; onCreate reads it back, shows it in
     * emailField and later sends it with the request.
     */
    public static final String EMAIL_PARAM = "EMAIL_PARAM";

    /**
     * Builds an explicit intent for this screen. A null email is allowed: onCreate then leaves the
     * field empty, and validateFields keeps the enter button disabled.
     */
    public static Intent createIntent(Context context, String email) {
        Intent result = new Intent(context, AddEmailActivity.class);
        result.putExtra(EMAIL_PARAM, email);
        return result;
    }

    /**
     * Builds the intent with createIntent and starts it from the given context.
     */
    public static void startActivity(Context context, String email) {
        context.startActivity(createIntent(context, email));
    }

    /**
     * True only between onResume and onPause.
     */
    boolean activeFragmentStateFlag = false;
    private TextInputLayout passwordTILF;
    private TextInputLayout passwordTILS;
    /**
     * passwordFieldF takes the password and passwordFieldS its repeat, which the second watcher
     * compares against the password field of this class.
     */
    private CustomEditText passwordFieldF;
    private CustomEditText passwordFieldS;
    private CustomButton enterButton;
    private TextView emailField;
    /**
     * Clickable layout whose tap opens IntegrateEmailAccFrg through the shared onClickListener.
     */
    private LinearLayout restoreAccount;

    private static final String TAG = "RegistrationFragment";
    public static final String FRAGMENT_TAG = "RegistrationFragment";

    /**
     * Set once in onCreate from the intent extra and sent unchanged in the AddAccount request.
     */
    private String email = null;
    private BaseDialogFragment invalidateEmailDialog;
    /**
     * Non-null only while the confirm dialog is shown, so showConfirmEmailDlg cannot stack a
     * second one.
     */
    private MessageDlgV2 messageDlgV2 = null;
    AppCompatActivity activity;
    /**
     * Last text of the first field that passed isPasswordCorrect. It is what the second field must
     * equal and what gets sent, so it starts empty and the repeat field shows an error until a
     * valid first entry exists.
     */
    private String password = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.add_email_account_layout);

        // Extras can be missing, for example when the screen is started without createIntent;
        // email then stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            email = getIntent().getExtras().getString(EMAIL_PARAM);
        }
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        activity = this;
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar was just given the
        // toolbar.
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.setTitle("E-mail");
        passwordFieldF = (CustomEditText)findViewById(R.id.password_ETF);
        passwordFieldS = (CustomEditText)findViewById(R.id.password_ETS);
        emailField = (TextView) findViewById(R.id.email_ET);
        emailField.setText(email);
        passwordTILF = (TextInputLayout)findViewById(R.id.password_TILF);
        passwordTILS = (TextInputLayout)findViewById(R.id.password_TILS);
        enterButton = (CustomButton) findViewById(R.id.buttonLogIn);
        restoreAccount = (LinearLayout)findViewById(R.id.restoreAccount);

        enterButton.setOnClickListener(onClickListener);
        restoreAccount.setOnClickListener(onClickListener);

        // Runs after every edit of the first field. It checks length, then re-checks whether the
        // repeat still matches the new text.
        passwordFieldF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


            @Override
            public void afterTextChanged(Editable s) {
                if(!isPasswordCorrect(s.toString())){
                    passwordTILF.setError(activity.getResources().getString(R.string.login_page_password_error));
                    setEnterButtonEnabled(false);
                }else {
                    passwordTILF.setError(null);
                    passwordTILF.setErrorEnabled(false);
                    // An empty repeat is not a mismatch yet, so only the first field decides. For
                    // example, first "abcdef" and repeat "abcdeg" disables the button and sets the
                    // mismatch error on the repeat field.
                    if(passwordFieldS.getText().toString().isEmpty() || passwordFieldS.getText().toString().equals(s.toString())){
                        passwordTILS.setError(null);
                        passwordTILS.setErrorEnabled(false);
                        validateFields();
                    }else {
                        setEnterButtonEnabled(false);
                        Log.d(TAG, "here");
                        passwordTILS.setError(activity.getResources().getString(R.string.registration_page_password_error));
                    }
                    // Updated only on this branch, so shortening the first field below six
                    // characters leaves the previous valid value in place.
                    password = s.toString();
                }

            }
        });
        passwordFieldS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The repeat must be long enough and equal to the stored password. For example,
                // with password "abcdef", typing "abcde" fails the length check and "abcdef"
                // passes both.
                if(!isPasswordCorrect(s.toString()) || !password.equals(s.toString())){
                    passwordTILS.setError(activity.getResources().getString(R.string.registration_page_password_error));
                    setEnterButtonEnabled(false);
                }else {
                    passwordTILS.setError(null);
                    passwordTILS.setErrorEnabled(false);
                    // validateFields checks only emptiness, length and e-mail format; equality of
                    // the two fields is enforced solely by these watchers.
                    validateFields();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One listener shared by the enter button and the restore link, dispatched on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                switch (v.getId()) {
                    case R.id.restoreAccount:
                        // Shows the merge dialog over this activity; on success that dialog
                        // finishes this activity itself.
                        IntegrateEmailAccFrg.newInstance().show(getSupportFragmentManager(),"");
                        break;
                    case R.id.buttonLogIn:
                        // Locks both buttons before sending so a second tap cannot send another
                        // request. Every reply branch below calls unLockAllButtons.
                        lockAllButtons();
                        // Uses the stored email and the password field of this class, not the
                        // current text of the views.
                        UserAccountModel userAccountModel = new UserAccountModel(GetProfile.getEmailAccountId(),email, password);
                        TCPAsyncManager.INSTANCE.sendRequest( new RequestModel(new AddAccount(userAccountModel)),new ResponseListener() {
                            @Override
                            public void response(RequestModel model, final ResponseObject responseObject) {
                                // A null reply, null data or an EmptyPackage reply are all treated
                                // as a connection failure, which is the last branch.
                                if(responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)){
                                    final String response = (String) responseObject.getData();
                                    if("ok".equals(response)){
                                        // Stored on the callback thread before the switch to the
                                        // UI thread, so the account is recorded even if the screen
                                        // goes away first.
                                        User.getInstance().addAccount(userAccountModel);
                                        AddEmailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                unLockAllButtons();
                                                Toast.makeText(AddEmailActivity.this, "Аккаунт успешно добавлен", Toast.LENGTH_SHORT).show();
                                                // Closes the screen after a successful add; the
                                                // toast is shown on this activity's context first.
                                                finish();
                                            }
                                        });
                                    }else if("error".equals(response)){
                                        AddEmailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                unLockAllButtons();
                                                Toast.makeText(AddEmailActivity.this, "Объедините аккаунты", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }else {
                                        AddEmailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                unLockAllButtons();
                                                Toast.makeText(AddEmailActivity.this, "что-то пошло не так", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }else {
                                    AddEmailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            unLockAllButtons();
                                            Toast.makeText(AddEmailActivity.this, "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                        break;
                }

            }
        }
    };


    public boolean isMailCorrect(CharSequence target) {
        return target.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * Accepts six or more characters: "12345" gives false and "123456" gives true.
     */
    public boolean isPasswordCorrect(CharSequence target) {
        if (target.length() > 5)
            return true;
        else
            return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by acting as the back key.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enables both buttons, then re-runs validateFields so the enter button ends up matching the
     * current field contents and gets the right color.
     */
    public void unLockAllButtons(){
        enterButton.setEnabled(true);
        restoreAccount.setEnabled(true);
        validateFields();
    }

    /**
     * Empty fields are checked before formats. For example, an empty repeat disables the button
     * without running the regex.
     */
    public void validateFields() {
        if (emailField.getText().toString().isEmpty() || passwordFieldF.getText().toString().isEmpty() || passwordFieldS.getText().toString().isEmpty()) {
            setEnterButtonEnabled(false);
        } else if(!isPasswordCorrect(passwordFieldF.getText()) || !isMailCorrect(emailField.getText()) || !isPasswordCorrect(passwordFieldS.getText())){
            setEnterButtonEnabled(false);
        }else{
            setEnterButtonEnabled(true);
        }
    }

    /**
     * Keeps the enabled state and the text color together: gold3 when enabled, gray2 when
     * disabled.
     */
    protected void setEnterButtonEnabled(boolean state) {
        enterButton.setEnabled(state);
        if (state) {
            enterButton.setTextColor(ContextCompat.getColor(this, com.example.onboarding.R.color.gold3));
        } else {
            enterButton.setTextColor(ContextCompat.getColor(this, com.example.onboarding.R.color.gray2));
        }
    }

    /**
     * Only disables the buttons and leaves the text color unchanged while the request is running.
     */
    private void lockAllButtons() {
        enterButton.setEnabled(false);
        restoreAccount.setEnabled(false);
    }

    /**
     * Shows the confirm dialog once; messageDlgV2 is reset to null on every close path so a later
     * call can show it again.
     */
    private void showConfirmEmailDlg(){
        if (messageDlgV2 == null) {
            messageDlgV2 = new MessageDlgV2();
            messageDlgV2.setCustomText(getString(R.string.text_confirm_email));
            messageDlgV2.setOkButtonText("ПЕРЕЙТИ");
            messageDlgV2.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    messageDlgV2.dismiss();
                    messageDlgV2 = null;

                    // Selector intent that opens the main screen of an app in the e-mail category.
                    // If no such app can be started, the exception leads to a toast.
                    Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                    // Makes the e-mail app open in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(AddEmailActivity.this, "не найдено приложение для чтения E-mail", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void doButtonClick2() {
                    messageDlgV2.dismiss();
                    messageDlgV2 = null;
                }

                @Override
                public void doByDismissed() {
                    // Covers dismissal without a button press, so the guard at the top of
                    // showConfirmEmailDlg does not block future calls.
                    messageDlgV2 = null;
                }
            });
            messageDlgV2.showOk();
            messageDlgV2.show(getSupportFragmentManager(), "complete upgrade");
        }
    }
}
