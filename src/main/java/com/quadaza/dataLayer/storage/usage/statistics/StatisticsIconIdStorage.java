/*
 * Maps a category id to an enabled or disabled icon drawable by indexing two parallel 14-entry
 * arrays, whose resources come from two generated R classes.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

import com.quadaza.obletix.R;

public class StatisticsIconIdStorage {
    /**
     * Positions must stay aligned with the title and color tables. Entries 1 to 3 are 0 in both
     * arrays, so those ids yield no drawable, and ids above 13 throw.
     */
    private static int[] icons = {R.drawable.ic_steps, 0, 0 ,0,com.example.onboarding.R.drawable.ic_distance,R.drawable.ic_sleep,com.example.onboarding.R.drawable.ic_balance, R.drawable.ic_food,
            com.example.onboarding.R.drawable.ic_burn ,com.example.onboarding.R.drawable.ic_weight,R.drawable.ic_water,com.example.onboarding.R.drawable.ic_bp,R.drawable.ic_pulse ,com.example.onboarding.R.drawable.ic_glucose};
    private static int[] iconsDisable = {com.example.onboarding.R.drawable.ic_steps_disable, 0, 0 ,0,com.example.onboarding.R.drawable.ic_distance_disable,com.example.onboarding.R.drawable.ic_sleep_disable,com.example.onboarding.R.drawable.ic_balance_disable, com.example.onboarding.R.drawable.ic_food_disable,
            com.example.onboarding.R.drawable.ic_burn_disable ,com.example.onboarding.R.drawable.ic_weight_disable,com.example.onboarding.R.drawable.ic_water_disable,com.example.onboarding.R.drawable.ic_bp_disable,com.example.onboarding.R.drawable.ic_pulse_disable ,com.example.onboarding.R.drawable.ic_glucose_disable};
    public static int getIconById(int id) {
        return icons[id];
    }
    public static int getIconDisableById(int id) {
        return iconsDisable[id];
    }
}
