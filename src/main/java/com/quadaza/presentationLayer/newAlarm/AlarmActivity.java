/*
 * Hosts the alarm screens in one activity with a toolbar, choosing the fragment to show from the
 * intent's "frg" extra and showing the main alarm list when that extra is absent. A fragment is
 * added only when the container is empty, so a recreated activity keeps the fragment the system
 * restored instead of stacking a second one. The smart alarm onboarding is shown unless the intent
 * marks the launch as coming from onboarding. The back action, including the toolbar's up arrow,
 * asks the onboarding library before leaving.
 */
package com.quadaza.presentationLayer.newAlarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.presentationLayer.newAlarm.smartAlarmEdit.SmartAlarmEditFrg;
import com.talsanor.onetracklife.R;

public class AlarmActivity extends AppCompatActivity {

    private final String TAG = "AlarmActivity";

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_toolbar_pattern_v2);
        setupActionBar();

        // A "frg" value that matches neither tag adds no fragment.
        if (getIntent().getStringExtra("frg") != null) {
            if (getIntent().getStringExtra("frg").equals(AlarmMainFrg.FRAGMENT_TAG)) {
                startAlarmMainFrg();
            } else if (getIntent().getStringExtra("frg").equals(SmartAlarmEditFrg.FRAGMENT_TAG)){
                startAlarmEditSmartAlarmFrg();
            }

        } else {
            startAlarmMainFrg();
        }

        // A missing extra counts as false, so onboarding is skipped only when the flag is
        // explicitly true.
        if (!getIntent().getBooleanExtra("IS_FROM_ONBOARDING_INTENT_TAG", false)) {
            Onboarding.show(OnboardingType.SMART_ALARM, getSupportFragmentManager(), getIntent());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it obeys the same onboarding exit check; the
        // event still reaches the superclass afterwards.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        // The toolbar id is taken from the onboarding module's resources, not the app's own R.
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    private void startAlarmEditSmartAlarmFrg() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container);
        // Adding only into an empty container means that after rotation or recreation the restored
        // fragment is kept and no duplicate is laid over it.
        if (currentFragment == null) {
            currentFragment = SmartAlarmEditFrg.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, currentFragment, SmartAlarmEditFrg.FRAGMENT_TAG).commit();
        }
    }

    private void startAlarmMainFrg() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container);
        if (currentFragment == null) {
            currentFragment = AlarmMainFrg.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, currentFragment, AlarmMainFrg.FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // While the onboarding library reports that leaving is not allowed, the back press is
        // consumed and nothing happens.
        if (Onboarding.canExit(this)) {
            super.onBackPressed();
        }
    }

}
