/*
 * Links external accounts (Facebook, VK, Twitter through an OAuth web view, and e-mail) to the
 * current user. Each login path ends the same way: it builds a UserAccountModel whose title is the
 * profile JSON as text, whose account_id comes from GetProfile and whose authorization_id is the
 * service's user id, then calls addAccount. addAccount sends an AddAccount request through
 * TCPAsyncManager and, on "ok", stores the model in the User singleton and notifies the Accounts
 * fragment on the UI thread. Facebook and VK login results come back through onActivityResult. The
 * fragments share one content container and a back stack, and the save button and toolbar title
 * are kept in step with the e-mail fragment.
 */
package com.quadaza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AddAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.DeleteAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.activity.interfaces.ILogin;
import com.quadaza.ui.fragment.Accounts;
import com.quadaza.ui.fragment.Email;
import com.quadaza.ui.fragment.OAuthWebViewFragment;
import com.talsanor.onetracklife.R;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.requests.VKRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements ILogin so the OAuth web view can hand its result to twitterLogin.
 */
public class AccountsActivity extends AppCompatActivity implements ILogin {
    private static final String TAG = "AccountsActivity";

    private DrawerLayout drawerLayout = null;

    private Handler handler = new Handler();

    private ActionBarDrawerToggle toggle = null;

    private Toolbar toolbar = null;

    private Button saveAction;

    private Accounts accountsFragment;

    private Email emailFragment;

    /**
     * Uses the static nested subclass below so the fragment manager can recreate it and it can be
     * found again by the "oauth" tag.
     */
    private AccountOAuthWebViewFragment oAuthWebViewFragment;

    /**
     * VK permissions requested each time loginToVk runs.
     */
    private static final List<VKScope> sMyScope = new ArrayList<>(Arrays.asList(VKScope.FRIENDS, VKScope.OFFLINE, VKScope.WALL));

    /**
     * Created in initFacebook during onCreate, which runs before any activity result can arrive in
     * onActivityResult.
     */
    CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_main);

        saveAction = findViewById(R.id.saveAction);
        saveAction.setOnClickListener(onClickListener);

        // Order matters: initFrameWorks creates callbackManager, and initActionBar must call
        // setSupportActionBar before initDrawer uses getSupportActionBar().
        initFrameWorks();
        initActionBar();
        initDrawer();

        // All three fragments are created up front, or taken from the restored state, and reused.
        // Only the accounts fragment is attached on first start; the others replace it on demand.
        if (savedInstanceState != null) {
            // These tags must match the ones used in the add and replace transactions below, or
            // restored fragments are not found and duplicates are created.
            accountsFragment = (Accounts) getSupportFragmentManager().findFragmentByTag("accounts");
            oAuthWebViewFragment = (AccountOAuthWebViewFragment) getSupportFragmentManager().findFragmentByTag("oauth");
            emailFragment = (Email) getSupportFragmentManager().findFragmentByTag("email");
        }
        if (accountsFragment == null) {
            accountsFragment = new Accounts();
        }
        if (oAuthWebViewFragment == null) {
            oAuthWebViewFragment = new AccountOAuthWebViewFragment();
        }
        if (emailFragment == null) {
            emailFragment = new Email();
        }
        // On restore the fragment manager reattaches the saved fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(com.quadaza.rxble.R.id.content, accountsFragment, "accounts").commit();
        }

        getSupportActionBar().setTitle("Аккаунты");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to both SDKs whatever the requestCode; a successful VK login
        // continues in vkAuthCallback, and a Facebook one in the callback registered in
        // initFacebook.
        VK.onActivityResult(requestCode, resultCode, data, vkAuthCallback);
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after restoration so the toggle indicator matches the drawer's state.
        toggle.syncState();
    }

    public interface AccountsActivityEvents {
        void authorizationComplete(UserAccountModel userAccount);
    }

    /**
     * The replace flag goes to the server inside AddAccount. The listener's replies are handled in
     * four ways: "ok", "error", any other string, and a null or EmptyPackage reply, which counts
     * as no connection. All UI work is posted with runOnUiThread because the listener is not
     * assumed to run on the main thread.
     */
    public void addAccount(final UserAccountModel model, boolean replace) {

        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AddAccount(model, replace)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject dataModel) {
                // A reply of class EmptyPackage is treated the same as no reply at all.
                if (dataModel != null && dataModel.getData() != null && !dataModel.getClass().equals(EmptyPackage.class)) {
                    String answer = (String) dataModel.getData();
                    if ("ok".equals(answer)) {
                        // The User singleton is updated before the fragment is told, so the
                        // fragment sees the new account when its callback runs.
                        User.getInstance().addAccount(model);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (accountsFragment != null) {
                                    accountsFragment.authorizationComplete(model);
                                }
                            }
                        });
                    } else if ("error".equals(answer)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AccountsActivity.this, "объединение " + model.getTitle() + " аккаунт", Toast.LENGTH_SHORT).show();
                                if (accountsFragment != null) {
                                    // An "error" reply is treated as a merge case: the fragment
                                    // gets a confirm dialog carrying the same model and the code
                                    // 2.
                                    accountsFragment.showConfirmDialog("Объединить аккаунты?", model, 2);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AccountsActivity.this, "что-то пошло не так", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AccountsActivity.this, "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }

    /**
     * Mirrors addAccount, except that an "error" reply only shows a toast. The User singleton is
     * changed only on "ok".
     */
    public void deleteAccount(final UserAccountModel model) {

        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new DeleteAccount(model)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject dataModel) {

                if (dataModel != null && dataModel.getData() != null && !dataModel.getClass().equals(EmptyPackage.class)) {
                    String answer = (String) dataModel.getData();
                    if ("ok".equals(answer)) {
                        User.getInstance().deleteAccount(model);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (accountsFragment != null) {
                                    accountsFragment.accountDeleted();
                                }
                            }
                        });
                    } else if ("error".equals(answer)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AccountsActivity.this, "сервер намекает на ошибку", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AccountsActivity.this, "что-то пошло не так", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AccountsActivity.this, "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }

    public void hideSaveButton() {
        if (saveAction!= null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            saveAction.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the current fragment and records a back-stack entry, so back returns to the
     * accounts list; onBackPressed restores the title and hides the save button.
     */
    public void loginEmail() {

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        com.example.onboarding.R.anim.slide_in_l,
                        com.example.onboarding.R.anim.slide_out_l
                )
                .replace(com.quadaza.rxble.R.id.content , emailFragment, "email")
                .addToBackStack(null)
                .commit();

        toolbar.setTitle("E-mail");
    }

    public void loginToFacebook() {
        // With an existing token the login dialog is skipped. A fresh login reaches
        // loadFbAccountInfoV2 through the onSuccess callback in initFacebook.
        if (AccessToken.getCurrentAccessToken() == null) {
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()==null");
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        } else {
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()!=null");
            loadFbAccountInfoV2();
        }
    }

    public void loginToVk() {
        // The result comes back through onActivityResult to vkAuthCallback.
        VK.login(AccountsActivity.this, sMyScope);
    }

    /**
     * The web view fragment reports back through twitterLogin. The toolbar title is left unchanged
     * here.
     */
    public void loginTwitter() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        com.example.onboarding.R.anim.slide_in_l,
                        com.example.onboarding.R.anim.slide_out_l
                )
                .replace(com.quadaza.rxble.R.id.content, oAuthWebViewFragment, "oauth")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The title and save button are reset before popping, while the e-mail fragment is
            // still visible to check.
            if (emailFragment != null && emailFragment.isVisible()) {
                hideSaveButton();
                toolbar.setTitle("Аккаунты");
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The drawer indicator is disabled in initDrawer, so the toggle does not take the home
        // item and the up arrow acts as back. handled stays false in that case.
        if (item.getItemId() == android.R.id.home) {
            handled = false;
            if(toggle.onOptionsItemSelected(item)) {
                handled = true;
            } else {
                onBackPressed();
            }
        }
        return handled;
    }

    public void showSaveButton() {
        if (saveAction!=null) {
            saveAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void twitterLogin(JSONObject jsonObject) {
        // Pops the web view fragment first. If the JSON has no "id", nothing is added but the
        // fragment is still gone.
        onBackPressed();
        if (jsonObject.has("id")) {
            UserAccountModel userAccountModel = new UserAccountModel();
            try {
                String id = jsonObject.getString("id");
                userAccountModel.setTitle(jsonObject.toString());
                // The account id comes from GetProfile, while authorization_id holds the id
                // returned by the service.
                userAccountModel.setAccount_id(GetProfile.getTwAccountId());
                userAccountModel.setAuthorization_id(id);
                addAccount(userAccountModel, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Its back hook always returns false.
     */
    public static class AccountOAuthWebViewFragment extends OAuthWebViewFragment {


        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request is only sent when the e-mail fragment validates its input. onBackPressed
            // then pops the e-mail fragment at once, before the asynchronous server reply arrives.
            if (v!= null && v.getId() == R.id.saveAction) {
                if (emailFragment != null && emailFragment.validateData() ) {
                    Toast.makeText(AccountsActivity.this, "Пытаемся добавить E-mail", Toast.LENGTH_SHORT).show();
                    addAccount(emailFragment.getUserAccountModel(), false);
                    onBackPressed();
                }
            }
        }
    };

    private void initActionBar() {
        toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Аккаунты");
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is kept closed; the toggle is only used to draw the up arrow.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        int shadowColor = getResources().getColor(com.example.onboarding.R.color.menu_rigth_border_color);

        drawerLayout.setScrimColor(shadowColor);



        // The two string resources are the toggle's open and close descriptions.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, com.example.onboarding.R.string.action_sign_in, com.example.onboarding.R.string.action_sign_up);
        drawerLayout.setDrawerListener(toggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Together with setDisplayHomeAsUpEnabled, this shows the up arrow instead of the drawer
        // icon.
        toggle.setDrawerIndicatorEnabled(false);

    }

    private void initFrameWorks() {
        initFacebook();
    }

    private void initFacebook() {
        // Runs before CallbackManager and LoginManager are used below.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        // Registered on the LoginManager singleton, so any Facebook login started from this
        // activity ends here; cancel and error are only logged.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        Log.d(TAG, "onSuccess: ");
                        loadFbAccountInfoV2();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "onError: ");
                    }
                });
    }


    /**
     * Does nothing without a current token. The graph "me" request runs asynchronously, and its
     * callback builds the model with the Facebook user id taken from the token and hands it to
     * addAccount.
     */
    private void loadFbAccountInfoV2() {
        if (AccessToken.getCurrentAccessToken() != null) {
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (AccessToken.getCurrentAccessToken().getUserId() != null) {
                                    UserAccountModel userAccountModel = new UserAccountModel();
                                    userAccountModel.setTitle(object.toString());
                                    Log.d(TAG, "ON_COMPLETED: "+object.toString());
                                    userAccountModel.setAccount_id(GetProfile.getFbAccountId());
                                    Log.d(TAG, "ON_COMPLETED: "+userAccountModel.getAccount_id());
                                    userAccountModel.setAuthorization_id(AccessToken.getCurrentAccessToken().getUserId());
                                    Log.d(TAG, "ON_COMPLETED: "+AccessToken.getCurrentAccessToken().getUserId());
                                    addAccount(userAccountModel, false);
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the "me" response to these profile fields; the returned JSON becomes the
                // account title.
                parameters.putString("fields", "id,name,link,birthday, email,timezone");
                request.setParameters(parameters);
                request.executeAsync();
        }
    }

    /**
     * On login the VK user id is read from the token and the profile is fetched; a failed login is
     * only logged.
     */
    VKAuthCallback vkAuthCallback = new VKAuthCallback() {
        @Override
        public void onLogin(@NotNull VKAccessToken vkAccessToken) {
            loadVkAccountInfo(vkAccessToken.getUserId().toString());
        }

        @Override
        public void onLoginFailed(int i) {
            Timber.d("VkAuth Error: ");
        }
    };

    private void loadVkAccountInfo(String userId) {
        // Calls the VK method account.getProfileInfo; the user id is supplied separately from the
        // token rather than from this reply.
        VKRequest<JSONObject> request = new VKRequest<>("account.getProfileInfo");
        VK.execute(request, new VKApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                try {

                    // A reply without a "response" object throws JSONException, which is printed,
                    // and no account is added.
                    JSONObject response = jsonObject.getJSONObject("response");
                    UserAccountModel userAccountModel = new UserAccountModel();
                    userAccountModel.setTitle(response.toString());
                    userAccountModel.setAccount_id(GetProfile.getVkAccountId());
                    userAccountModel.setAuthorization_id(userId);
                    addAccount(userAccountModel, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void fail(@NotNull VKApiExecutionException e) {
                e.printStackTrace();
            }


        });

    }
}
