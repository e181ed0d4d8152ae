/*
 * Hosts a three-tab profile editor: profile details, medical card and linked social accounts. It
 * also links or unlinks Facebook and VK accounts through a server. The pager adapter fixes the tab
 * order, and the save menu action and the account callbacks reach each fragment by its index 0, 1
 * or 2. Social logins come back through onActivityResult to the VK callback or the Facebook
 * CallbackManager. Both then build a UserAccountModel and send it with addAccount or
 * deleteAccount, depending on isDeleteAccount. Server replies arrive in a listener, and every UI
 * change from there is posted with runOnUiThread.
 */
package com.quadaza.presentationLayer.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AddAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.DeleteAccount;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.profile.adapters.ViewPagerAdapter;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditAccountsModel;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditMedicalCardModel;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditProfileModel;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.ui.fragment.utils.ProfileSaver;
import com.talsanor.onetracklife.R;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Owns the pager adapter that both the save action and the server callbacks use to find the tab
 * fragments, so that adapter must exist before any of them run.
 */
public class ProfileEditActivity extends AppCompatActivity {

    private static final String TAG = "ProfileEditActivity";
    /**
     * Scopes requested from VK by loginToVk. The same list object is passed to every login.
     */
    private final static ArrayList<VKScope> sMyScope = new ArrayList<>(Arrays.asList(VKScope.OFFLINE,VKScope.FRIENDS,VKScope.WALL));

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    /**
     * Request code tying the storage and camera permission request to the branch in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views inflated next are created after the font scale
        // adjustment.
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_profile_edit);

        setupActionBar();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must hold its fragments before setupWithViewPager, which builds one tab per
        // adapter page from the page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because it styles tab views that exist only once the tabs
        // are built.
        setTypefaceInTab();

        // Creates callbackManager here, in onCreate, so it is ready before any login result
        // reaches onActivityResult.
        initFrameWorks();
        // Runtime permission requests apply only from API 23 on. On older versions the request is
        // skipped.
        if(Build.VERSION.SDK_INT >=23){
            verifyStoragePermissions(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Every activity result is offered to the VK SDK first and then to Facebook's
        // callbackManager. Each SDK reacts only to results from its own login screen.
        VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(@NotNull VKAccessToken token) {
                // User passed authorization
                loadVkAccountInfo(token);
            }

            @Override
            public void onLoginFailed(int i) {
                // User didn't pass authorization
                Timber.d("VK Login failed");
            }
        });
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Chooses what happens after a social login finishes: true unlinks the account, false (the
     * default) links it. This class only reads it, so it has to be set from outside before login
     * starts.
     */
    public boolean isDeleteAccount = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Only grantResults[0] is checked. It lines up with READ_EXTERNAL_STORAGE, the first
            // entry of PERMISSIONS_STORAGE. Any other outcome shows a toast saying the avatar
            // can't be set.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted

            } else {
                Toast.makeText(this, "Без разрешения вы не сможете установить аватар", Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

    /**
     * Sends an AddAccount request and sorts the reply into four outcomes. A missing or empty
     * package means a connection error. "ok" stores the account in the User singleton and tells
     * the accounts tab. "error" offers to merge accounts through a confirm dialog. Any other
     * string shows a generic failure toast.
     */
    public void addAccount(final UserAccountModel model, final boolean isFromSettings){

        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AddAccount(model, isFromSettings)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                // A reply is unusable when it is null, carries null data, or is an EmptyPackage.
                // Only then is the data cast to String.
                if(responseObject!=null && responseObject.getData()!=null && !responseObject.getClass().equals(EmptyPackage.class))
                {
                    final String answer = (String)responseObject.getData();
                    if("ok".equals(answer)){
                        // The User singleton is updated right away in the listener, before the UI
                        // refresh is posted, so it already holds the account when the fragment is
                        // told.
                        User.getInstance().addAccount(model);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Index 2 is the accounts tab, because setupViewPager adds it
                                // third.
                                ProfileEditAccountsFrg fragment = (ProfileEditAccountsFrg) adapter.getItem(2);
                                if (fragment != null) {
                                    fragment.authorizationComplete(model);
                                }
                            }
                        });

                    }else if("error".equals(answer)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProfileEditActivity.this, "объединение " + model.getTitle() + " аккаунт", Toast.LENGTH_SHORT).show();
                                ProfileEditAccountsFrg fragment = (ProfileEditAccountsFrg) adapter.getItem(2);
                                if (fragment != null) {
                                    fragment.showConfirmDialog("Объединить аккаунты?", model, 2);
                                }
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProfileEditActivity.this, "что-то пошло не так", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ProfileEditActivity.this, "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors addAccount with a DeleteAccount request. On "ok" the account leaves the User
     * singleton and the accounts tab is told. An "error" reply only shows a toast; no dialog is
     * offered.
     */
    public void deleteAccount(final UserAccountModel model){

        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new DeleteAccount(model)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if(responseObject!=null && responseObject.getData()!=null && !responseObject.getClass().equals(EmptyPackage.class))
                {
                    final String answer = (String)responseObject.getData();
                    if("ok".equals(answer)){
                        User.getInstance().deleteAccount(model);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProfileEditAccountsFrg fragment = (ProfileEditAccountsFrg) adapter.getItem(2);
                                if (fragment != null) {
                                    fragment.socAccountDeleted(model);
                                }
                            }
                        });
                    }else if("error".equals(answer)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProfileEditActivity.this, "сервер намекает на ошибку", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProfileEditActivity.this, "что-то пошло не так", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ProfileEditActivity.this, "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Without a current Facebook token it starts a login with four read permissions. The result
     * then goes onActivityResult → callbackManager → onSuccess → loadFbAccountInfoV2. With a token
     * it skips straight to loading the account info.
     */
    public void loginToFacebook(){
        if(AccessToken.getCurrentAccessToken()==null) {
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()==null");
            LoginManager.getInstance().logInWithReadPermissions(ProfileEditActivity.this, Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        }else{
            Log.d(TAG, "onClick: AccessToken.getCurrentAccessToken()!=null");
            loadFbAccountInfoV2();
        }
    }

    public void loginToVk(){
        // The outcome arrives in onActivityResult. A successful login goes on to
        // loadVkAccountInfo.
        VK.login(this, sMyScope);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        if (item != null) {
            switch (item.getItemId()) {
                // The toolbar's up arrow, enabled in setupActionBar, acts like the back button.
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.action_save:
                    if(adapter!=null){
                        // The casts depend on the tab order set in setupViewPager.
                        ProfileEditProfileFrg frg1 = (ProfileEditProfileFrg) adapter.getItem(0);
                        ProfileEditMedicalCardFrg frg2 = (ProfileEditMedicalCardFrg) adapter.getItem(1);
                        ProfileEditAccountsFrg frg3 = (ProfileEditAccountsFrg) adapter.getItem(2);

                        com.quadaza.models.User user =  com.quadaza.models.User.getInstance();
                        // Old growth and weight are kept before the fragments overwrite them, so
                        // ProfileSaver can be told which of the two changed.
                        float old_weight = user.weight;
                        float old_growth = user.growth;

                        ProfileEditMedicalCardModel medicalCardModel = null;
                        // Equal wake-up and bed times block the whole save with a toast, and
                        // nothing is copied. The assignment inside the condition is the only place
                        // medicalCardModel is set.
                        if(frg2!=null && (medicalCardModel=frg2.getDataModel()) !=null && medicalCardModel.getWakeUpTime()==medicalCardModel.getBedTime()){
                            Toast.makeText(this, "Время пробуждения не должно совпадать со временем отхода ко сну", Toast.LENGTH_SHORT).show();
                        }else{
                            if(frg1!=null) {
                                ProfileEditProfileModel profileModel = frg1.getDataModel();
                                if (profileModel != null){
                                    // The checks below all run before any User setter. An early
                                    // return therefore leaves the singleton fully unchanged.
                                    if((profileModel.getName()==null || profileModel.getName().length()==0) || ((profileModel.getSurname()==null || profileModel.getSurname().length()==0))){
                                        Toast.makeText(this, "Вевдите имя и фамилию", Toast.LENGTH_SHORT).show();
                                        return super.onOptionsItemSelected(item);
                                    }
                                    if(profileModel.getNickName()==null || profileModel.getNickName().length()==0){
                                        Toast.makeText(this, "Выберите никнейм", Toast.LENGTH_SHORT).show();
                                        return super.onOptionsItemSelected(item);
                                    }
                                    // The phone number is optional. Empty or null passes, and
                                    // otherwise it needs at least 11 characters. Example: "12345"
                                    // (length 5) is rejected, while an 11-character number passes.
                                    if(profileModel.getPhoneNumber()!=null && profileModel.getPhoneNumber().length()>0
                                            && profileModel.getPhoneNumber().length()<11){
                                        Toast.makeText(this, "Номер телефона должен быть не короче 11ти символов", Toast.LENGTH_SHORT).show();
                                        return super.onOptionsItemSelected(item);
                                    }
                                    // Both country and city must be chosen with a positive id. A
                                    // null model, or an id of 0, rejects the save.
                                    if(!(profileModel.getCountryDataModel()!=null && profileModel.getCountryDataModel().getId()>0)
                                            || !(profileModel.getCityDataModel()!=null && profileModel.getCityDataModel().getId()>0)){
                                        Toast.makeText(this, "Выберите страну и город", Toast.LENGTH_SHORT).show();
                                        return super.onOptionsItemSelected(item);
                                    }

                                    user.setName(profileModel.getName());
                                    user.setSecondName(profileModel.getSurname());
                                    user.setFatherName(profileModel.getPatronymic());
                                    user.setNickName(profileModel.getNickName());
                                    user.setCountryDataModel(profileModel.getCountryDataModel());
                                    user.setCityDataModel(profileModel.getCityDataModel());
                                    user.setTelephoneNumber(profileModel.getPhoneNumber());
                                }
                            }

                            if(frg2!=null) {
                                ProfileEditMedicalCardModel medicalModel = frg2.getDataModel();
                                if (medicalModel != null){
                                    user.setBirthday(medicalModel.getDateOfBirthday().getTime());
                                    user.growth =  medicalModel.getHeight();
                                    user.weight = medicalModel.getWeight();
                                    user.setIsMale(medicalModel.isGender());
                                    user.setDiabet(medicalModel.isHaveDiabets());
                                    user.setStatDay(medicalModel.getWakeUpTime());
                                    user.setEndDay(medicalModel.getBedTime());

                                    // Stamped with the current time on every save that has a
                                    // medical model, even if the wake and bed times did not
                                    // change.
                                    user.setDayModeChanged(System.currentTimeMillis());
                                }
                            }

                            if(frg3!=null) {
                                ProfileEditAccountsModel accountsModel = frg3.getDataModel();
                                if (accountsModel != null){
                                    user.setNewsSubscription(accountsModel.isNewsDeliveryActive());
                                }
                            }

                            // The last two flags compare the floats exactly. Example: weight 70.0
                            // → 72.5 with growth unchanged gives growth flag false and weight flag
                            // true. The success toast shows once saveUser returns.
                            new ProfileSaver(this, true, old_growth!=user.growth, old_weight!=user.weight ).saveUser(user);
                            Toast.makeText(this, "Данные сохранены", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
        // Every branch ends here, including the validation returns, so the superclass still sees
        // the menu item.
        return super.onOptionsItemSelected(item);
    }

    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Set in initFacebook. onActivityResult hands it every result, so it must be created before
     * any result arrives.
     */
    CallbackManager callbackManager;
    private void initFacebook(){
        // The SDK is initialized before the callback manager is created and the login callback is
        // registered.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // The callback is registered on the LoginManager singleton. Only success continues, by
        // loading account info. Cancel and error are just logged.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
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
     * Only Facebook is set up here. VK needs no setup step in this class before loginToVk.
     */
    private void initFrameWorks(){
        initFacebook();
    }

    /**
     * Asks the Graph API for the current user with the fields set below. The reply JSON becomes
     * the account title. The account id comes from GetProfile, not from the reply, and the token
     * string becomes the authorization id. Links always pass isFromSettings = false.
     */
    private void loadFbAccountInfoV2() {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    // The token is read again here, after the request finished. The model is built
                    // only if it still has a user id.
                    if (AccessToken.getCurrentAccessToken().getUserId() != null) {
                        UserAccountModel model = new UserAccountModel();
                        model.setTitle(object.toString());
                        Log.d(TAG, "ON_COMPLETED: " + object.toString());
                        model.setAccount_id(GetProfile.getFbAccountId());
                        Log.d(TAG, "ON_COMPLETED: " + model.getAccount_id());
                        model.setAuthorization_id(AccessToken.getCurrentAccessToken().getToken());
                        Log.d(TAG, "ON_COMPLETED: " + AccessToken.getCurrentAccessToken().getUserId());

                        if(isDeleteAccount){
                            deleteAccount(model);
                        }else{
                            addAccount(model, false);
                        }
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,link,birthday, email,timezone");
            // Parameters must be attached before executeAsync sends the request, or the field list
            // would not be sent.
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Same flow as the Facebook path. The title is the "response" object from VK, and the
     * authorization id is the token from the login callback. If "response" is missing, a
     * JSONException is printed and no request is sent.
     */
    private void loadVkAccountInfo(final VKAccessToken token) {
        VKUtils.loadVkAccountInfo(new VKApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                try {
                    JSONObject responseJson = jsonObject.getJSONObject("response");

                    UserAccountModel model = new UserAccountModel();
                    model.setTitle(responseJson.toString());
                    model.setAccount_id(GetProfile.getVkAccountId());
                    model.setAuthorization_id(token.getAccessToken());
                    if(isDeleteAccount){
                        deleteAccount(model);
                    }else{
                        addAccount(model, false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(@NotNull VKApiExecutionException e) {
                // A failed VK call is only printed. No account request is sent and the user sees
                // nothing.
                e.printStackTrace();
            }
        });
    }

    private void setTypefaceInTab() {
        final Typeface typeface = ValsaRexLifeApplication.getTypefaceByIndex(3);
        // The TabLayout's first child is the strip holding one ViewGroup per tab. The loops set
        // the typeface on every TextView directly inside each tab.
        final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        final int tabsCount = tabStrip.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            final ViewGroup vgTab = (ViewGroup) tabStrip.getChildAt(j);
            final int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                final View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    private void setupActionBar() {
        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);

        // Now get the support ActionBar from this Toolbar.
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // Shows the up arrow that onOptionsItemSelected handles through android.R.id.home.
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the indices 0, 1 and 2 that every getItem cast in
        // this class relies on.
        adapter.addFragment(ProfileEditProfileFrg.newInstance(), "ПРОФИЛЬ");
        adapter.addFragment(ProfileEditMedicalCardFrg.newInstance(), "МЕД. КАРТА");
        adapter.addFragment(ProfileEditAccountsFrg.newInstance(), "АККАУНТЫ");
        viewPager.setAdapter(adapter);
    }

}
