/*
 * Callbacks the water presenter uses to push one day's totals and food-water list, and to drive
 * the loading spinner and error message.
 */
package com.quadaza.archClean.presentation.water.water_main;

import com.quadaza.archClean.presentation.water.data_models.WaterConsumptionDataModel;
import com.quadaza.archClean.presentation.water.data_models.WaterFromFoodModel;

import java.util.List;

public interface IWaterMainView {

    /**
     * Receives the day's consumption summary together with the water-from-food entries that should
     * be listed under it.
     */
    void show(WaterConsumptionDataModel waterConsumptionDataModel,
              List<WaterFromFoodModel> waterFromFoodModelList);

    void showError();

    void startRefresh();

    void stopRefresh();


}
