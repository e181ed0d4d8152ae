/*
 * Holds the current and goal water intake in milliliters and a list of container models, and
 * offers static helpers that turn a milliliter amount into liters or into a number of containers.
 */
package com.quadaza.presentationLayer.water.viewModels;

import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

import java.util.List;

public class AddWaterDataModel {

    private float curVolumeInMilliliter;
    private float goalVolumeMilliliter;
    private List<WaterContainerDataModel> waterContainerList;

    public AddWaterDataModel(){

    }

    public float getCurVolumeInMilliliter() {
        return curVolumeInMilliliter;
    }

    public void setCurVolumeInMilliliter(float curVolumeInMilliliter) {
        this.curVolumeInMilliliter = curVolumeInMilliliter;
    }

    public float getGoalVolumeMilliliter() {
        return goalVolumeMilliliter;
    }

    public void setGoalVolumeMilliliter(float goalVolumeMilliliter) {
        this.goalVolumeMilliliter = goalVolumeMilliliter;
    }

    public List<WaterContainerDataModel> getWaterContainerList() {
        return waterContainerList;
    }

    public void setWaterContainerList(List<WaterContainerDataModel> waterContainerList) {
        this.waterContainerList = waterContainerList;
    }




    /**
     * Divides by 1000 with no rounding, so 1750 ml gives 1.75.
     */
    public static float milliliterToLiter(float value){
        return (value / 1000f);
    }

    /**
     * Result is a fractional count of containers, e.g. 750 ml with a 250 ml container gives 3.0;
     * because the division is in float, a container volume of zero yields Infinity, or NaN when
     * the amount is also zero.
     */
    public static float getCurInContainer(WaterContainerDataModel waterContainerDataModel, float curMiliLiter){
        return curMiliLiter / waterContainerDataModel.getVolume();
    }

    public static float getGoalInContainer(WaterContainerDataModel waterContainerDataModel, float goalMiliLiter){
        return goalMiliLiter / waterContainerDataModel.getVolume();
    }

}
