/*
 * Groups food components under a title with a unit of measure, a stored total weight and a scaling
 * coefficient. The total is kept as set and scaled only when read, so changing the coefficient
 * rescales the reported weight without touching the stored value.
 */
package com.quadaza.food.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodComponentGroupModel implements Serializable {
    /**
     * Starts at 1 so an unscaled group reports its stored weight unchanged.
     */
    float multipleCoefficient = 1;
    float sumOfWeight = 0;
    String unitOfMeasure = null;
    private String title = null;
    private ArrayList<FoodComponentModel> foodComponentModelList = null;

    public FoodComponentGroupModel() {

    }

    public FoodComponentGroupModel(String title) {
        this.title = title;
    }

    public FoodComponentGroupModel(String title, ArrayList<FoodComponentModel> foodComponentModelList) {
        this.title = title;
        this.foodComponentModelList = foodComponentModelList;
        reCalcWeight();
    }

    public ArrayList<FoodComponentModel> getFoodComponentModelList() {
        return foodComponentModelList;
    }

    public void setFoodComponentModelList(ArrayList<FoodComponentModel> foodComponentModelList) {
        this.foodComponentModelList = foodComponentModelList;
        reCalcWeight();
    }

    public float getMultipleCoefficient() {
        return multipleCoefficient;
    }

    public void setMultipleCoefficient(float multipleCoefficient) {
        this.multipleCoefficient = multipleCoefficient;
    }

    /**
     * Scales on every read: a stored 200 with coefficient 1.5 returns 300, and coefficient 0
     * returns 0.
     */
    public float getSumOfWeight() {
        return sumOfWeight * multipleCoefficient;
    }

    /**
     * Stores the raw, unscaled total; getSumOfWeight applies the coefficient.
     */
    public void setSumOfWeight(float sumOfWeight) {
        this.sumOfWeight = sumOfWeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    private void reCalcWeight() {
    }
}
