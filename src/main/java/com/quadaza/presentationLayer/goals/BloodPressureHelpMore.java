/*
 * Overrides only addFragment: it adds a new BloodPressureHelpMoreFrg to fragment_container under
 * that fragment's FRAGMENT_TAG. It returns the same transaction for FragmentHostActivity to go on
 * with.
 */
package com.quadaza.presentationLayer.goals;

import android.support.v4.app.FragmentTransaction;

import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureHelpMoreFrg;
import com.talsanor.onetracklife.R;

/**
 * Blood pressure ranges opened from the pressure goal: hosts BloodPressureHelpMoreFrg, which sets
 * its own title.
 */
public class BloodPressureHelpMore extends FragmentHostActivity {

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, BloodPressureHelpMoreFrg.newInstance(), BloodPressureHelpMoreFrg.FRAGMENT_TAG);
    }
}
