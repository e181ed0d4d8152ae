/*
 * onCreate runs the base setup first, then asks Onboarding to show the statistics overview
 * tutorial with this activity's fragment manager and launching intent. addFragment adds a new
 * StatisticsFrg to fragment_container without a tag, so it can be found only by its container id.
 */
package com.quadaza.presentationLayer.statistics;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.talsanor.onetracklife.R;

/**
 * Statistics overview: hosts StatisticsFrg. The statistics push opens it, and the overview
 * tutorial is shown on top of it.
 */
public class StatisticActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Onboarding.show(OnboardingSubType.STATISTICS_OVERVIEW, getSupportFragmentManager(), getIntent());
    }

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, StatisticsFrg.newInstance());
    }
}
