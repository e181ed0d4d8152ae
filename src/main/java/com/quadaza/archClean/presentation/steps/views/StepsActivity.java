/*
 * Hosts the steps screen. It sets up a toolbar titled "Шаги" whose arrow acts as the back button,
 * adds a StepsFragment into fragment_containerr, and offers helpers to add or replace fragments
 * there. Onboarding for the steps type is requested after the fragment transaction is committed.
 */
package com.quadaza.archClean.presentation.steps.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.talsanor.onetracklife.R;

public class StepsActivity extends AppCompatActivity {
    private static final String TAG = "StepsActivity";


    /**
     * Starts this activity from any FragmentActivity, with no extras.
     */
    public static void activityStart(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, StepsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views are inflated after the adjustment.
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.nik_steps_activity);
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        actionBarSettings("Шаги", toolbar);

        // On re-creation the fragment manager restores the existing StepsFragment under this tag,
        // so a new one is added only when none is found.
        if (getSupportFragmentManager().findFragmentByTag("StepsFragment") == null) {
            addFragment(new StepsFragment(), R.id.fragment_containerr, "StepsFragment");
        }
        Onboarding.show(OnboardingType.STEPS, getSupportFragmentManager(), getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void actionBarSettings(String title, Toolbar toolbar) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());
    }

    public void addFragment(Fragment fragment,
                                 int container,
                                 String tag) {
        FragmentTransaction ft;
        ft = getSupportFragmentManager().beginTransaction();
        ft.add(container, fragment, tag);
        // No back stack entry is added, so back leaves the activity instead of removing this
        // fragment.
        ft.commit();
    }

    public void replaceFragment(Fragment f, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_containerr, f, tag);
        // The back stack entry lets back restore the previous fragment; the container is always
        // fragment_containerr.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
