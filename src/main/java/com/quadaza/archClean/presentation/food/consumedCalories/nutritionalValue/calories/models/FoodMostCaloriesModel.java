/*
 * One food's name, optional portion text and calorie count, ordered by calories from highest to
 * lowest so that sorting a list puts the most caloric food first.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models;

public class FoodMostCaloriesModel implements Comparable<FoodMostCaloriesModel> {
    private String foodName;
    private String portionReduction;
    private double caloryCount;

    public FoodMostCaloriesModel(String foodName, String portionReduction, double caloryCount) {
        this.foodName = foodName;
        this.portionReduction = portionReduction;
        this.caloryCount = caloryCount;
    }

    /**
     * Leaves portionReduction null, so anything reading that getter has to handle a missing
     * portion.
     */
    public FoodMostCaloriesModel(String foodName, double caloryCount) {
        this.foodName = foodName;
        this.caloryCount = caloryCount;
    }

    @Override
    public int compareTo(FoodMostCaloriesModel foodMostCaloriesModel) {

        // Inverted comparison gives descending order: this at 300 against another at 500 returns
        // 1, so this sorts after it; equal counts return 0.
        if (foodMostCaloriesModel.getCaloryCount() > getCaloryCount())
            return 1;
        else if (foodMostCaloriesModel.getCaloryCount() < getCaloryCount())
            return -1;
        else
            return 0;
    }

    public double getCaloryCount() {
        return caloryCount;
    }

    public void setCaloryCount(double caloryCount) {
        this.caloryCount = caloryCount;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getPortionReduction() {
        return portionReduction;
    }

    public void setPortionReduction(String portionReduction) {
        this.portionReduction = portionReduction;
    }
}
