/*
 * One meal row read by RecyclerViewIngestionAdapter: the meal type, a food names string, summed
 * calories, nutrient weights, recommended-norms text, and start and end times both in minutes and
 * as display strings. The meal type is given at construction and can be changed by its setter. The
 * three nutrient weights can be written only together, through setNutrients.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

public class FoodIngestionModel2 {
    /**
     * Null by default. The adapter treats null or "" as a meal with no food and shows the add
     * control.
     */
    private String foodNames;
    /**
     * Defaults to "", so the adapter's contains() and setText calls work on a row whose norms were
     * never set.
     */
    private String recomendedNorms = "";
    private float sumCalories;
    private float proteinsWeight;
    private float fatsWeight;
    /**
     * Divided by 12 in the adapter for the bread count line; for example, 24 gives 2.
     */
    private float carbohydratesWeight;
    private FatsecretFoodConstants.MealType mealType;
    private int startTimeInMinutes;
    /**
     * Defaults to "", while endTimeInMinutesFormatted defaults to null. An unset start string
     * therefore shows as empty text, but an unset end string returns null.
     */
    private String startTimeInMinutesFormatted = "";
    private int endTimeInMinutes;
    private String endTimeInMinutesFormatted;

    public float getCarbohydratesWeight() {
        return carbohydratesWeight;
    }

    public int getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

    public void setEndTimeInMinutes(int endTimeInMinutes) {
        this.endTimeInMinutes = endTimeInMinutes;
    }

    public String getEndTimeInMinutesFormatted() {
        return endTimeInMinutesFormatted;
    }

    public void setEndTimeInMinutesFormatted(String endTimeInMinutesFormatted) {
        this.endTimeInMinutesFormatted = endTimeInMinutesFormatted;
    }

    public float getFatsWeight() {
        return fatsWeight;
    }

    public String getFoodNames() {
        return foodNames;
    }

    public void setFoodNames(String foodNames) {
        this.foodNames = foodNames;
    }

    public FatsecretFoodConstants.MealType getMealType() {
        return mealType;
    }

    public void setMealType(FatsecretFoodConstants.MealType mealType) {
        this.mealType = mealType;
    }

    public float getProteinsWeight() {
        return proteinsWeight;
    }

    /**
     * The only constructor, so every instance starts with the given meal type. The adapter calls
     * title() on it, so a null type there throws NullPointerException.
     */
    public FoodIngestionModel2(FatsecretFoodConstants.MealType mealType) {
        this.mealType = mealType;
    }

    public String getRecomendedNorms() {
        return recomendedNorms;
    }

    public void setRecomendedNorms(String recomendedNorms) {
        this.recomendedNorms = recomendedNorms;
    }

    public int getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public void setStartTimeInMinutes(int startTimeInMinutes) {
        this.startTimeInMinutes = startTimeInMinutes;
    }

    public String getStartTimeInMinutesFormatted() {
        return startTimeInMinutesFormatted;
    }

    public void setStartTimeInMinutesFormatted(String startTimeInMinutesFormatted) {
        this.startTimeInMinutesFormatted = startTimeInMinutesFormatted;
    }

    public float getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(float sumCalories) {
        this.sumCalories = sumCalories;
    }

    /**
     * The only way to set the three weights, so they always change together. All three start at 0.
     */
    public void setNutrients(float proteinsCount, float fatsCount, float carbohydratesCount) {
        this.proteinsWeight = proteinsCount;
        this.fatsWeight = fatsCount;
        this.carbohydratesWeight = carbohydratesCount;
    }
}
