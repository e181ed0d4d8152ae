/*
 * Carries a breakdown for carbohydrates, fat and protein, each as calories, share of calories,
 * weight and share of weight, plus a calorie sum. All thirteen fields are floats that start at 0
 * and are set one by one. The class computes none of them, so keeping the percentages consistent
 * with their totals falls to the code that fills it.
 */
package com.test.i_larin.onetrakcore.food_contract;

public class NutrientsFoodModel {

    private float carbohydratesCalories = 0;

    /**
     * Stored as given. Nothing here fixes its scale, so whether 0.25 or 25 means a quarter depends
     * on the writer, and the three calorie percents are not forced to add up.
     */
    private float carbohydratesCaloriesPercent = 0;

    private float carbohydratesWeight = 0;

    /**
     * Follows the same pattern as the calorie percent. Each WeightPercent field pairs with its
     * Weight field.
     */
    private float carbohydratesWeightPercent = 0;

    private float fatCalories = 0;

    private float fatCaloriesPercent = 0;

    private float fatWeight = 0;

    private float fatWeightPercent = 0;

    private float proteinCalories = 0;

    private float proteinCaloriesPercent = 0;

    private float proteinWeight = 0;

    private float proteinWeightPercent = 0;

    /**
     * Not derived from the three calorie fields, so it keeps whatever was last stored, or 0 for a
     * new instance. For example, after setting 40 carbohydrate, 90 fat and 20 protein calories,
     * getSumCalories still returns 0 until setSumCalories(150) is called.
     */
    private float sumCalories = 0;

    /**
     * The constructor is empty; the field initializers alone set every value to 0.
     */
    public NutrientsFoodModel() {
    }


    public float getCarbohydratesCalories() {
        return carbohydratesCalories;
    }

    public void setCarbohydratesCalories(float carbohydratesCalories) {
        this.carbohydratesCalories = carbohydratesCalories;
    }

    public float getCarbohydratesCaloriesPercent() {
        return carbohydratesCaloriesPercent;
    }

    public void setCarbohydratesCaloriesPercent(float carbohydratesCaloriesPercent) {
        this.carbohydratesCaloriesPercent = carbohydratesCaloriesPercent;
    }

    public float getCarbohydratesWeight() {
        return carbohydratesWeight;
    }

    public void setCarbohydratesWeight(float carbohydratesWeight) {
        this.carbohydratesWeight = carbohydratesWeight;
    }

    public float getCarbohydratesWeightPercent() {
        return carbohydratesWeightPercent;
    }

    public void setCarbohydratesWeightPercent(float carbohydratesWeightPercent) {
        this.carbohydratesWeightPercent = carbohydratesWeightPercent;
    }

    public float getFatCalories() {
        return fatCalories;
    }

    public void setFatCalories(float fatCalories) {
        this.fatCalories = fatCalories;
    }

    public float getFatCaloriesPercent() {
        return fatCaloriesPercent;
    }

    public void setFatCaloriesPercent(float fatCaloriesPercent) {
        this.fatCaloriesPercent = fatCaloriesPercent;
    }

    public float getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(float fatWeight) {
        this.fatWeight = fatWeight;
    }

    public float getFatWeightPercent() {
        return fatWeightPercent;
    }

    public void setFatWeightPercent(float fatWeightPercent) {
        this.fatWeightPercent = fatWeightPercent;
    }

    public float getProteinCalories() {
        return proteinCalories;
    }

    public void setProteinCalories(float proteinCalories) {
        this.proteinCalories = proteinCalories;
    }

    public float getProteinCaloriesPercent() {
        return proteinCaloriesPercent;
    }

    public void setProteinCaloriesPercent(float proteinCaloriesPercent) {
        this.proteinCaloriesPercent = proteinCaloriesPercent;
    }

    public float getProteinWeight() {
        return proteinWeight;
    }

    public void setProteinWeight(float proteinWeight) {
        this.proteinWeight = proteinWeight;
    }

    public float getProteinWeightPercent() {
        return proteinWeightPercent;
    }

    public void setProteinWeightPercent(float proteinWeightPercent) {
        this.proteinWeightPercent = proteinWeightPercent;
    }

    public float getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(float sumCalories) {
        this.sumCalories = sumCalories;
    }
}
