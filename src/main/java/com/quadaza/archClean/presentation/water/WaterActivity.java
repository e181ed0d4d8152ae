/*
 * Screen that hosts the water-consumption fragment under a toolbar with an up button. onCreate
 * adjusts the font scale, sets the layout and configures the action bar. It then adds
 * NewWaterMainFrg if the container is empty. Last, it passes the fragment manager and the
 * launching intent to Onboarding for the WATER type.
 */
package com.quadaza.archClean.presentation.water;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.water.water_main.NewWaterMainFrg;
import com.talsanor.onetracklife.R;

public class WaterActivity extends AppCompatActivity {

    /**
     * Starts this activity from the given FragmentActivity with an explicit intent that carries no
     * extras.
     */
    public static void activityStart(FragmentActivity fragmentActivity) {
        final Intent intent = new Intent(fragmentActivity, WaterActivity.class);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it comes ahead of layout inflation.
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_new_water);
        setupActionBar();
        startFragment();
        Onboarding.show(OnboardingType.WATER, getSupportFragmentManager(), getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem != null) {
            // The toolbar up button arrives as android.R.id.home and is routed to back navigation;
            // the superclass result is still returned for every item.
            if (menuItem.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setupActionBar() {
        // The toolbar id comes from the onboarding module's R class, so the activity layout is
        // expected to contain a view with that id.
        final Toolbar toolbar = findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Fixed title string, not read from resources.
            actionBar.setTitle("Потребление воды");
        }
    }

    private void startFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.new_water_fragment_container);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only on first creation and pages are not stacked twice.
        if (fragment == null) {
            fragment = NewWaterMainFrg.newInstance();
            fm.beginTransaction()
                    .replace(R.id.new_water_fragment_container, fragment, "WaterConsumptionFrg")
                    .commit();
        }
    }
}
