/*
 * Supplies a DailyBurnDataModel and a BMR calorie figure, each for a given date.
 */
package com.quadaza.domainLayer.dailyBurn;

import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;

public interface IDailyBurnData {

    DailyBurnDataModel getDailyBurn (long date);
    double getCaloriesFromBMR(long timeDate);
}
