/*
 * Overrides only addFragment: it adds a new PulseFragmentHelp to fragment_container under the
 * literal tag "pulseHelp". It returns the same transaction for FragmentHostActivity to go on with.
 */
package com.quadaza.presentationLayer.goals;

import android.support.v4.app.FragmentTransaction;

import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.quadaza.archClean.presentation.pulse.help_view.view.PulseFragmentHelp;
import com.talsanor.onetracklife.R;

/**
 * Pulse help opened from the pulse goal: hosts PulseFragmentHelp, which sets its own title.
 */
public class PulseHelp extends FragmentHostActivity {

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, new PulseFragmentHelp(), "pulseHelp");
    }
}
