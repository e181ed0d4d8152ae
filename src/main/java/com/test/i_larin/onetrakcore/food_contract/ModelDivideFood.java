/*
 * A mutable holder for calorie totals: one overall figure plus separate breakfast, lunch, snack
 * and supper amounts, each a float starting at 0. Setters store values as given, so nothing keeps
 * the parts summing to the overall total.
 */
package com.test.i_larin.onetrakcore.food_contract;

public class ModelDivideFood {

    private float breakfastCalories = 0;

    private float lunchCalories = 0;

    private float calories = 0;

    private float snackCalories = 0;

    /**
     * MealType has no SUPPER constant; its nearest meal name is DINNER.
     */
    private float supperCalories = 0;

    public float getBreakfastCalories() {
        return breakfastCalories;
    }

    public void setBreakfastCalories(float breakfastCalories) {
        this.breakfastCalories = breakfastCalories;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getLunchCalories() {
        return lunchCalories;
    }

    public void setLunchCalories(float lunchCalories) {
        this.lunchCalories = lunchCalories;
    }

    public float getSnackCalories() {
        return snackCalories;
    }

    public void setSnackCalories(float snackCalories) {
        this.snackCalories = snackCalories;
    }

    public float getSupperCalories() {
        return supperCalories;
    }

    public void setSupperCalories(float supperCalories) {
        this.supperCalories = supperCalories;
    }
}
