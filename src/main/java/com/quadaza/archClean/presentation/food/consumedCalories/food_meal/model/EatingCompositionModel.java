/*
 * Holds one dish of a meal: foodName, restarauntName, portionReduction, foodID, caloryCount, an
 * integer foodType and portionCount. Each value can be read and replaced through its getter and
 * setter, and none of them is derived from another.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model;

/**
 * Содержит информацию об самом блюде
 */

public class EatingCompositionModel {
    private String foodName;
    private String restarauntName;
    private String portionReduction;
    /**
     * Not a constructor argument, so it stays 0.0 until setPortionCount is called.
     */
    private double portionCount;
    private double caloryCount;
    private int foodType;
    private String foodID;

    /**
     * The argument order differs from the field order: foodID comes before caloryCount, and
     * foodType comes last.
     */
    public EatingCompositionModel(String foodName, String restarauntName, String portionReduction, String foodID, double caloryCount, int foodType){
        this.foodName = foodName;
        this.restarauntName = restarauntName;
        this.portionReduction = portionReduction;
        this.foodID = foodID;
        this.caloryCount = caloryCount;
        this.foodType = foodType;
    }

    public double getCaloryCount() {
        return caloryCount;
    }

    public void setCaloryCount(double caloryCount) {
        this.caloryCount = caloryCount;
    }

    public String getFoodID() {
        return foodID;
    }

    public void setFoodID(String foodID) {
        this.foodID = foodID;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public double getPortionCount() {
        return portionCount;
    }

    public void setPortionCount(double portionCount) {
        this.portionCount = portionCount;
    }

    public String getPortionReduction() {
        return portionReduction;
    }

    public void setPortionReduction(String portionReduction) {
        this.portionReduction = portionReduction;
    }

    public String getRestarauntName() {
        return restarauntName;
    }

    public void setRestarauntName(String restarauntName) {
        this.restarauntName = restarauntName;
    }
}
