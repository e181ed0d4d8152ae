package com.quadaza.archClean.presentation.water.water_main;

import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IWaterMainPresenter extends IAbstractPresenter<IWaterMainView> {

    void loadData(long date);

    /**
     * isAdd chooses whether the volume of the container containerId is added to or removed from
     * the day given by currentDate.
     */
    void setData(int containerId, boolean isAdd, long currentDate);

    void setDate(long currentDate);

    /**
     * position is the long-clicked list row.
     */
    void deleteWaterFromFood(int position);


}
