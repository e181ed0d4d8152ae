/*
 * Carries one eating occasion for display. It holds the occasion's name, date and time text, the
 * calories eaten and the calorie norm, fats, proteins and carbohydrates, a favorite flag,
 * breadCount, twoViewTypeModels rows and the dishes it contains. Values come from the constructors
 * or from setters. The only derived value is the gap between eaten calories and the norm, which is
 * computed on each call.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;

import java.util.Date;
import java.util.List;

/**
 * Факт представления, здесь описывается названия завтрака, обеда, ужина
 * Здесь содержится информация по единицы приёма евды
 */

public class FoodMealViewModel {
    private String eatingName;
    private Date dateOfEating;
    private float proteins;
    private float fats;
    private List<TwoViewTypeModel> twoViewTypeModels;
    /**
     * Kept as text rather than as a number, so any arithmetic on it needs parsing by the caller.
     */
    private String timeOfEatingInMinutes;
    private List<EatingCompositionModel> eatingCompositionModels;
    private boolean favorite;
    /**
     * The norm that getRecommendOrMoreCaloryCount compares caloryCount against.
     */
    private double normaCalories;
    private double caloryCount;
    private float carbohydrates;
    private String recommendCalories;
    private double recommendOrMoreCaloryCount;
    /**
     * Starts as DISABLED; neither constructor sets it, so only setStateNutrientBalance changes it.
     */
    private BehaviorState stateNutrientBalance = BehaviorState.DISABLED;
    private int breadCount;

    /**
     * Full constructor. The nutrient arguments come in the order fats, proteins, carbohydrates,
     * unlike the field order, and recommendCalories and stateNutrientBalance are left to their
     * setters.
     */
    public FoodMealViewModel(String eatingName, Date dateOfEating, double caloryCount, double normaCalories, boolean favorite, String timeOfEatingInMinutes, int breadCount, float fats, float proteins, float carbohydrates, List<TwoViewTypeModel> twoViewTypeModels, List<EatingCompositionModel> eatingCompositionModels){
        this.eatingName = eatingName;
        this.dateOfEating = dateOfEating;
        this.caloryCount = caloryCount;
        this.normaCalories = normaCalories;
        this.favorite = favorite;
        this.timeOfEatingInMinutes = timeOfEatingInMinutes;
        this.fats = fats;
        this.proteins = proteins;
        this.carbohydrates = carbohydrates;
        // Both lists are stored as given, not copied, so later changes made by the caller show
        // through the getters.
        this.twoViewTypeModels = twoViewTypeModels;
        this.eatingCompositionModels = eatingCompositionModels;
        this.breadCount = breadCount;
    }

    /**
     * Variant without the norm, favorite, time-of-eating and bread-count arguments; set those
     * through their setters.
     */
    public FoodMealViewModel(String eatingName, Date dateOfEating, double caloryCount, float fats, float proteins, float carbohydrates, List<TwoViewTypeModel> twoViewTypeModels, List<EatingCompositionModel> eatingCompositionModels){
        this.eatingName = eatingName;
        this.dateOfEating = dateOfEating;
        this.caloryCount = caloryCount;
        this.normaCalories = normaCalories;
        this.favorite = favorite;
        this.timeOfEatingInMinutes = timeOfEatingInMinutes;
        this.fats = fats;
        this.proteins = proteins;
        this.carbohydrates = carbohydrates;
        this.twoViewTypeModels = twoViewTypeModels;
        this.eatingCompositionModels = eatingCompositionModels;
        this.breadCount = breadCount;
    }

    public int getBreadCount() {
        return breadCount;
    }

    public void setBreadCount(int breadCount) {
        this.breadCount = breadCount;
    }

    public double getCaloryCount() {
        return caloryCount;
    }

    public void setCaloryCount(double caloryCount) {
        this.caloryCount = caloryCount;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(float carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public Date getDateOfEating() {
        return dateOfEating;
    }

    public void setDateOfEating(Date dateOfEating) {
        this.dateOfEating = dateOfEating;
    }

    public List<EatingCompositionModel> getEatingCompositionModels() {
        return eatingCompositionModels;
    }

    public void setEatingCompositionModels(List<EatingCompositionModel> eatingCompositionModels) {
        this.eatingCompositionModels = eatingCompositionModels;
    }

    public String getEatingName() {
        return eatingName;
    }

    public void setEatingName(String eatingName) {
        this.eatingName = eatingName;
    }

    public float getFats() {
        return fats;
    }

    public void setFats(float fats) {
        this.fats = fats;
    }

    public double getNormaCalories() {
        return normaCalories;
    }

    public void setNormaCalories(double normaCalories) {
        this.normaCalories = normaCalories;
    }

    public float getProteins() {
        return proteins;
    }

    public void setProteins(float proteins) {
        this.proteins = proteins;
    }

    public String getRecommendCalories() {
        return recommendCalories;
    }

    public void setRecommendCalories(String recommendCalories) {
        this.recommendCalories = recommendCalories;
    }

    /**
     * Returns the absolute gap between caloryCount and normaCalories, computed on each call. For
     * example, 650 eaten against a norm of 500 gives 150, 400 against 500 gives 100, and equal
     * values give 0. The result does not show which side of the norm the count is on, so callers
     * compare the two values themselves to find out.
     */
    public double getRecommendOrMoreCaloryCount() {
        if (caloryCount>normaCalories){
            return caloryCount - normaCalories;
        }else {
            return normaCalories - caloryCount;
        }
    }

    public void setRecommendOrMoreCaloryCount(double recommendOrMoreCaloryCount) {
        this.recommendOrMoreCaloryCount = recommendOrMoreCaloryCount;
    }

    public BehaviorState getStateNutrientBalance() {
        return stateNutrientBalance;
    }

    public void setStateNutrientBalance(BehaviorState stateNutrientBalance) {
        this.stateNutrientBalance = stateNutrientBalance;
    }

    public String getTimeOfEatingInMinutes() {
        return timeOfEatingInMinutes;
    }

    public void setTimeOfEatingInMinutes(String timeOfEatingInMinutes) {
        this.timeOfEatingInMinutes = timeOfEatingInMinutes;
    }

    public List<TwoViewTypeModel> getTwoViewTypeModels() {
        return twoViewTypeModels;
    }

    public void setTwoViewTypeModels(List<TwoViewTypeModel> twoViewTypeModels) {
        this.twoViewTypeModels = twoViewTypeModels;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

}
