/*
 * Operations the water settings screen calls on its presenter: loading containers, adding,
 * editing, saving or deleting one by list position, restoring defaults and changing the selected
 * container.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface INewWaterSettingsPresenter extends IAbstractPresenter<INewWaterSettingsView>{
    void tryAddNewWaterContainer();

    void loadData();

    void tryEditWaterContainer(int containerPosition);

    void tryDeleteContainer(int waterContainerPosition);

    void trySaveWaterContainer(WaterContainerDataModel waterContainer, int waterContainerPosition);

    void tryReturnToDefault();

    void changeSelectedContainer(int containerPosition);
}
