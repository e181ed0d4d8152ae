/*
 * Opens the daily statistics report. onCreate lets the base activity set itself up first, then
 * asks the onboarding to show its daily summary page through the support fragment manager.
 * addFragment adds a new report fragment to the container in the transaction it is handed, under
 * that fragment's own tag.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.views;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.talsanor.onetracklife.R;

/**
 * Hosts DailyStatisticsFragment, the daily statistics report.
 */
public class DailyStatisticsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also opened from the daily summary tutorial push, whose extras the onboarding reads.
        Onboarding.show(OnboardingSubType.DAILY_SUMMARY, getSupportFragmentManager(), getIntent());
    }

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, DailyStatisticsFragment.newInstance(), DailyStatisticsFragment.FRAGMENT_TAG);
    }
}
