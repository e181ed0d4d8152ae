package com.quadaza.presentationLayer.statistics;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.talsanor.onetracklife.R;

/**
 * Statistics overview: hosts StatisticsFrg. The statistics push opens it, and the overview
 * tutorial is shown on top of it.
 */
public class StatisticActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_toolbar_pattern);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // A recreated activity keeps the restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, StatisticsFrg.newInstance())
                    .commit();
        }
        Onboarding.show(OnboardingSubType.STATISTICS_OVERVIEW, getSupportFragmentManager(), getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
