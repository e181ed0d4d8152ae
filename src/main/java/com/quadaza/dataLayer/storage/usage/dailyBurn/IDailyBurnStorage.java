/*
 * Contract for loading one day's burn data and BMR-based calories from a date onward.
 */
package com.quadaza.dataLayer.storage.usage.dailyBurn;

import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;

public interface IDailyBurnStorage {
    DailyBurnDataModel getDailyBurn(long day);
    double getCaloriesFromBMR(long date);
}
