/*
 * Hosts the pulse screen. On creation it scales fonts, inflates the layout, sets up a toolbar
 * whose arrow acts like the back key, adds the main pulse fragment if the container is empty, and
 * shows the pulse onboarding. On destruction it clears the pulse dependency component.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.di.DI;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class PulseActivity extends AppCompatActivity {

    private static final String TAG = "PulseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the layout is inflated after the font scale is adjusted.
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_pulse);
        actionBarSettings();
        startFragment();

        Onboarding.show(OnboardingType.PULSE, getSupportFragmentManager(), getIntent());
    }

    @Override
    protected void onDestroy() {
        // Clears the pulse component held by the component manager so that it does not outlive
        // this activity, and does so before the superclass teardown.
        DI.getInstance().componentManager().clearPulseComponent();
        super.onDestroy();
    }

    private void actionBarSettings() {
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void startFragment() {
        Timber.d("startFragment: ");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // After a configuration change the fragment manager restores the existing fragment into
        // the container. A new fragment is therefore added only when none is found, which avoids a
        // second copy.
        if (fragment == null) {
            fragment = PulseFragment.newInstance();
            fm.beginTransaction().replace(R.id.fragment_container, fragment, "PulseFragment_TAG").commit();
        }
    }
}
