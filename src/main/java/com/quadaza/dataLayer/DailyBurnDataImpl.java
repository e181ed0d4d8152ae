/*
 * Gives daily energy-burn figures by forwarding to IDailyBurnStorage. The class and its
 * constructor are package-private, so only code in this package, such as Data, can create it.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.dailyBurn.IDailyBurnStorage;
import com.quadaza.domainLayer.dailyBurn.IDailyBurnData;
import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;

class DailyBurnDataImpl implements IDailyBurnData {

    private IDailyBurnStorage dailyBurnStorage;


    DailyBurnDataImpl(IDailyBurnStorage storage) {
        dailyBurnStorage = storage;
    }

    @Override
    public double getCaloriesFromBMR(long day) {
        // The day value is passed to storage unchanged, and the calorie figure comes back as is.
        return dailyBurnStorage.getCaloriesFromBMR(day);
    }

    @Override
    public DailyBurnDataModel getDailyBurn(long day) {
        return dailyBurnStorage.getDailyBurn(day);
    }
}
