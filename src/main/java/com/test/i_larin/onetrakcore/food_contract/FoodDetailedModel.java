/*
 * A mutable bean for one food entry: names, a nutrient breakdown, an amount with its calories, a
 * meal slot and a default weight. Every setter stores its argument and every getter returns the
 * stored value. No field is validated or derived from another.
 */
package com.test.i_larin.onetrakcore.food_contract;

import com.test.i_larin.onetrakcore.food_contract.nutrient_value.NutrientValueModel;

public class FoodDetailedModel {

    private int idDB = 0;

    /**
     * Held by reference: setNutrientValueModel keeps the caller's object and the getter returns
     * that same instance, so edits made through either side are shared. It is null until set.
     */
    private NutrientValueModel mNutrientValueModel = null;

    private String servingName = null;

    private String foodName = null;

    private String brand = null;

    private float count = 0;

    /**
     * Stored as given, not computed from count or the nutrient model, so setCount leaves it
     * unchanged.
     */
    private float calcCalories = 0;

    /**
     * A plain int. FatsecretFoodConstants.getMealTypeById reads 1 to 5 as meal types and any other
     * value, including this default 0, as ALL_DAY.
     */
    private int mealId = 0;

    private float defaultWeight = 0;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public float getCalcCalories() {
        return calcCalories;
    }

    public void setCalcCalories(float calcCalories) {
        this.calcCalories = calcCalories;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public float getDefaultWeight() {
        return defaultWeight;
    }

    public void setDefaultWeight(float defaultWeight) {
        this.defaultWeight = defaultWeight;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getIdDB() {
        return idDB;
    }

    public void setIdDB(int idDB) {
        this.idDB = idDB;
    }

    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public NutrientValueModel getNutrientValueModel() {
        return mNutrientValueModel;
    }

    public void setNutrientValueModel(NutrientValueModel mNutrientValueModel) {
        this.mNutrientValueModel = mNutrientValueModel;
    }

    public String getServingName() {
        return servingName;
    }

    public void setServingName(String servingName) {
        this.servingName = servingName;
    }
}
