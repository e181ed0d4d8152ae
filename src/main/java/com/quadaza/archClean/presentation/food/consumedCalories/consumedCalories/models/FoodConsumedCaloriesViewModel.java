/*
 * Holds the values a food calories view reads: a list of per-meal FoodIngestionModel2 entries plus
 * calorie, balance, percentage and nutrient figures. Every value is a plain field set through a
 * setter, and nothing is computed between fields. The meal list starts null; addAllToList creates
 * it lazily and setFoodIngestionModels replaces it outright. stateNutrientBalance starts as
 * BehaviorState.DISABLED.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FoodConsumedCaloriesViewModel {
    /**
     * Null until addAllToList or setFoodIngestionModels is called, so getFoodIngestionModels can
     * return null.
     */
    private List<FoodIngestionModel2> foodIngestionModels;
    private double consumedCalories;
    private double burnedCalories;
    private float burnedCaloriesWithGoals;
    private float balancePercentage;
    private float calorieBalance;
    private float proteinsBalance;
    private float fatsBalance;
    private float caborhydratesBalance;
    /**
     * Starts as DISABLED, so a model whose state is never set reports DISABLED rather than null.
     */
    private BehaviorState stateNutrientBalance = BehaviorState.DISABLED;
    private float proteinsPercentage;
    private float fatsPercentage;
    private float caborhydratesPercentage;

    /**
     * Creates the list on first use, then appends, keeping duplicates. After
     * setFoodIngestionModels, items are added to the caller's own list. A null collection makes
     * addAll throw NullPointerException.
     */
    public void addAllToList(Collection<FoodIngestionModel2> foodIngestionModel2) {
        if (foodIngestionModels == null) foodIngestionModels = new ArrayList<>();
        foodIngestionModels.addAll(foodIngestionModel2);
    }


    public float getBalancePercentage() {
        return balancePercentage;
    }

    public void setBalancePercentage(float balancePercentage) {
        this.balancePercentage = balancePercentage;
    }

    public double getBurnedCalories() {
        return burnedCalories;
    }

    public void setBurnedCalories(double burnedCalories) {
        this.burnedCalories = burnedCalories;
    }

    public float getBurnedCaloriesWithGoals() {
        return burnedCaloriesWithGoals;
    }

    public void setBurnedCaloriesWithGoals(float burnedCaloriesWithGoals) {
        this.burnedCaloriesWithGoals = burnedCaloriesWithGoals;
    }

    public float getCaborhydratesBalance() {
        return caborhydratesBalance;
    }

    /**
     * int overload of the float setter further down; both store into the same float field. A call
     * with an int argument, such as setCaborhydratesBalance(40), binds here. Ints above 16,777,216
     * may lose precision when stored as a float.
     */
    public void setCaborhydratesBalance(int caborhydratesBalance) {
        this.caborhydratesBalance = caborhydratesBalance;
    }

    public float getCaborhydratesPercentage() {
        return caborhydratesPercentage;
    }

    public void setCaborhydratesPercentage(float caborhydratesPercentage) {
        this.caborhydratesPercentage = caborhydratesPercentage;
    }

    public float getCalorieBalance() {
        return calorieBalance;
    }

    public void setCalorieBalance(float calorieBalance) {
        this.calorieBalance = calorieBalance;
    }

    public double getConsumedCalories() {
        return consumedCalories;
    }

    public void setConsumedCalories(double consumedCalories) {
        this.consumedCalories = consumedCalories;
    }

    public float getFatsBalance() {
        return fatsBalance;
    }

    public void setFatsBalance(float fatsBalance) {
        this.fatsBalance = fatsBalance;
    }

    public float getFatsPercentage() {
        return fatsPercentage;
    }

    public void setFatsPercentage(float fatsPercentage) {
        this.fatsPercentage = fatsPercentage;
    }

    public List<FoodIngestionModel2> getFoodIngestionModels() {
        return foodIngestionModels;
    }

    public void setFoodIngestionModels(List<FoodIngestionModel2> foodIngestionModels) {
        this.foodIngestionModels = foodIngestionModels;
    }

    public float getProteinsBalance() {
        return proteinsBalance;
    }

    public void setProteinsBalance(float proteinsBalance) {
        this.proteinsBalance = proteinsBalance;
    }

    public float getProteinsPercentage() {
        return proteinsPercentage;
    }

    public void setProteinsPercentage(float proteinsPercentage) {
        this.proteinsPercentage = proteinsPercentage;
    }

    public BehaviorState getStateNutrientBalance() {
        return stateNutrientBalance;
    }

    public void setStateNutrientBalance(BehaviorState stateNutrientBalance) {
        this.stateNutrientBalance = stateNutrientBalance;
    }

    /**
     * Lower-case alias of getBurnedCaloriesWithGoals; both read the same field.
     */
    public float getburnedCaloriesWithGoals() {
        return burnedCaloriesWithGoals;
    }

    /**
     * float overload of the int setter above. A float or double-cast argument binds here, and
     * whichever overload runs last sets the value.
     */
    public void setCaborhydratesBalance(float caborhydratesBalance) {
        this.caborhydratesBalance = caborhydratesBalance;
    }

    /**
     * Alias of setBurnedCaloriesWithGoals that writes the same field, so the last call of either
     * wins.
     */
    public void setburnedCaloriesWithGoals(float burnedCaloriesWithGoals) {
        this.burnedCaloriesWithGoals = burnedCaloriesWithGoals;
    }
}
