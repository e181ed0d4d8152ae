/*
 * Decides where the app starts: with no stored session it opens ProfileActivity, when a sync is
 * still needed it shows the Splash fragment, and otherwise it goes straight to Main; in both
 * activity cases it finishes itself. Crashlytics is initialized before the layout is set and
 * routing runs. Back presses and activity results go first to the fragment on top of the stack,
 * and twitterLogin hands a login JSON object to that fragment.
 */
package com.quadaza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.ui.activity.interfaces.ILogin;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.OAuthWebViewFragment;
import com.quadaza.ui.fragment.Splash;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Стартовая активити приложения.
 * <p>
 * Последовательно создает фрагменты в зависимости от доступных
 * данных в БД и настроек в {@link ValsaRexLifePreferences} до
 * захода в {@link Main}.
 */
public class StartActivity extends BaseFragmentActivity implements ILogin {

    public static final String TAG = "StartActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_start_point);
        Log.i(TAG, "onCreate");
        checkFragmentForChange();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the top fragment whatever the request code, with no empty-stack
        // check or catch around it.
        stack.peek().onActivityResultCallback(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An intent carrying extra_finish set to true makes the activity close itself as soon as
        // it resumes.
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("extra_finish", false))
            finish();
    }

    @Override
    public void checkFragmentForChange() {
        Timber.tag("TAG").i("checkFragmentForChange: ");
        stack.clear();
        // With an empty stored session the profile activity opens and this one finishes, so none
        // of the sync checks below run.
        if ("".equals(ValsaRexLifePreferences.getSession())) {
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
        } else {
            final long currentTime = ValsaRexLifeUtils.curTimeRoundToMinAndDecrease5Min();
            Timber.tag("TAG").i("currentTime :" + currentTime);
            Timber.tag("TAG").i("!Splash.isSkipSync :" + !Splash.isSkipSync);
            Log.i(TAG, "!Splash.isSkipSync :" + !Splash.isSkipSync);
            // && binds tighter than ||, so the splash opens when SHOULD_SYNC is set whatever
            // isSkipSync is, or when sync is not skipped and the server or catalog sync time is
            // still 0. For example, isSkipSync true with both times 0 and SHOULD_SYNC false goes
            // straight to Main.
            if (!Splash.isSkipSync && (ValsaRexLifePreferences.getLastSyncServer() == 0 || ValsaRexLifePreferences.getLastSyncCatalog() == 0) || Prefs.SHOULD_SYNC.getBool()) {
                changeFragment(FragmentEnum.SPLASH, FragmentTransactionAnimationEnum.NONE, null);
            } else {
                Timber.tag("TAG").i("check ValsaRexLifeApplication maps: ");
                ControlAccessHelper.updateFromDB();
                Timber.tag(TAG + " ").i("checkFragmentForChange: ");
                startActivity(new Intent(StartActivity.this, Main.class));
                finish();
                // Called right after finish so the switch to Main runs without a transition
                // animation.
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The top fragment may consume the back press; if it does not and it is an OAuth web view,
        // the whole stack is cleared before the default back handling runs.
        if (!stack.isEmpty()) {
            if (stack.peek().onBackPressed())
                return;
            if (stack.peek() instanceof OAuthWebViewFragment) {
                stack.clear();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void twitterLogin(JSONObject object) {
        // Calls the superclass back handler directly, bypassing this class's override, so the
        // fragment's own back logic and the OAuth stack clearing are skipped. The new top
        // fragment, cast to BaseFragment, then receives the JSON object.
        super.onBackPressed();
        ((BaseFragment) stack.peek()).installObject(object);
    }

    @Override
    public void onClick(View view) {
    }
}
