/*
 * Mutable holder for one meal type's calorie total, its display colour and a percentage. The meal
 * type is set at construction and can be replaced later; the other fields stay at zero until their
 * setters run.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

public class FoodCaloryEatingModel {
    private double caloryCount;
    private float percentage;
    /**
     * Packed colour int that setDataInChart applies to this item's pie slice, kept in the same
     * order as the slice entries.
     */
    private int color;
    private FatsecretFoodConstants.MealType mMealType;

    public FoodCaloryEatingModel(FatsecretFoodConstants.MealType mealType) {
        this.mMealType = mealType;
    }

    public double getCaloryCount() {
        return caloryCount;
    }

    public void setCaloryCount(double caloryCount) {
        this.caloryCount = caloryCount;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public FatsecretFoodConstants.MealType getMealType() {
        return mMealType;
    }

    public void setMealType(FatsecretFoodConstants.MealType mealType) {
        mMealType = mealType;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
