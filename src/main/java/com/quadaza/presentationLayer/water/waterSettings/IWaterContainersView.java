/*
 * Contract that the water settings screen implements and attaches to its presenter: it opens the
 * add, edit and goal dialogs, shows messages, and takes new container lists and goal values.
 */
package com.quadaza.presentationLayer.water.waterSettings;

import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.List;

public interface IWaterContainersView {
    void openAddWaterContainerView();
    void openEditWaterContainerView(WaterContainerDataModel waterContainerDataModel, int position);
    void openGoalPickerDialog(int currentGoal);
    void showToast(String text);
    void updateContainerListWithData(List<WaterContainerDataModel> containerRecords);
    /**
     * The goal arrives in milliliters, which WaterContainersFrg formats as liters.
     */
    void updateGoalWithData(int goal);

    void setSelected();
}
