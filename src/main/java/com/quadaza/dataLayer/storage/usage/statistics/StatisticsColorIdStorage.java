/*
 * Maps a category id to a color resource by array index; ids 0 and 1 share one color, and any id
 * outside 0 to 13 throws.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

import com.example.onboarding.R;

public class StatisticsColorIdStorage {
    private static int[] colors = {R.color.steps, R.color.steps,R.color.steps1,R.color.steps2,R.color.km2,R.color.new_sleep, R.color.new_balance,
            R.color.food, R.color.burned_calories ,R.color.weight,R.color.water1,R.color.pressure,R.color.pulse1 ,R.color.food1};
    public static int getColorById(int id) {
        return colors[id];
    }
}
