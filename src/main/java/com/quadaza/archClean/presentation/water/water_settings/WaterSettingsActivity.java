/*
 * addFragment fills the base activity's container with a fresh NewWaterSettingsFrg under the tag
 * "NewWaterSettingsFrg"; nothing else is added to the base activity.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import android.support.v4.app.FragmentTransaction;

import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.talsanor.onetracklife.R;

/**
 * Hosts NewWaterSettingsFrg, the water settings, opened from the app preferences.
 */
public class WaterSettingsActivity extends FragmentHostActivity {

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, new NewWaterSettingsFrg(), "NewWaterSettingsFrg");
    }
}
