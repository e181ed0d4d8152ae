/*
 * Aggregates the water screen state: the daily target, the amount consumed, the container list and
 * the rows of water from food. Both lists start empty rather than null. The list setters store the
 * given list itself, so later changes to that list show through here.
 */
package com.quadaza.archClean.presentation.water.data_models;

import java.util.ArrayList;
import java.util.List;

public class WaterConsumptionDataModel {
    List<WaterFromFoodModel> mNewWaterFromFoodModels = new ArrayList<>();
    private int amountOfWaterConsumed;
    private List<NewWaterContainerModel> mNewWaterContainerModelList = new ArrayList<>();
    private int waterTarget;

    public int getAmountOfWaterConsumed() {
        return amountOfWaterConsumed;
    }

    public WaterConsumptionDataModel setAmountOfWaterConsumed(int amountOfWaterConsumed) {
        this.amountOfWaterConsumed = amountOfWaterConsumed;
        return this;
    }

    public List<NewWaterContainerModel> getNewWaterContainerModelList() {
        return mNewWaterContainerModelList;
    }

    public WaterConsumptionDataModel setNewWaterContainerModelList(List<NewWaterContainerModel> newWaterContainerModelList) {
        this.mNewWaterContainerModelList = newWaterContainerModelList;
        return this;
    }

    public List<WaterFromFoodModel> getNewWaterFromFoodModels() {
        return mNewWaterFromFoodModels;
    }

    public void setNewWaterFromFoodModels(List<WaterFromFoodModel> newWaterFromFoodModels) {
        this.mNewWaterFromFoodModels = newWaterFromFoodModels;
    }

    /**
     * Scans the list in order and returns the first container whose id matches. Returns null when
     * none matches or the list is empty.
     */
    public NewWaterContainerModel getWaterContainerByID(int id) {
        NewWaterContainerModel containerModel = null;
        for (NewWaterContainerModel model : mNewWaterContainerModelList
                ) {
            if (model.getId() == id) {
                containerModel = model;
                break;
            }
        }
        return containerModel;
    }

    public int getWaterTarget() {
        return waterTarget;
    }

    public WaterConsumptionDataModel setWaterTarget(int waterTarget) {
        this.waterTarget = waterTarget;
        return this;
    }

}
