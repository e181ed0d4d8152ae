/*
 * Callbacks a water settings presenter uses to drive its screen: opening the add or edit dialog,
 * showing a toast, refreshing the container list or goal, opening a goal picker and marking
 * selection.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.List;

public interface INewWaterSettingsView {

    void openAddWaterContainerView();

    void showToast(String message);

    void updateContainerListWithData(List<WaterContainerDataModel> containers);

    void updateGoalWithData(int containerVolumeGoal);

    void openGoalPickerDialog(int containerVolumeGoal);

    void openEditWaterContainerView(WaterContainerDataModel waterContainerDataModel, int containerPosition);

    void setSelected();
}
