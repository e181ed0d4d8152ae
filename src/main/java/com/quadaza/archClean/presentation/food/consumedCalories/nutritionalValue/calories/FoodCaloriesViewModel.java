/*
 * Holds the figures for the calories screen: consumed calories, percent of goal and goal calories,
 * plus three lists of per-meal totals, per-meal goal shares and top-calorie foods. Nothing is
 * computed here. consumedPercentFromGoal is stored as given, so callers must keep it consistent
 * with consumedCalories and goalCalories. The getters hand back the stored list references, so
 * edits made through them change this model.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models.FoodCaloryEatingModel;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;

import java.util.List;

public class FoodCaloriesViewModel {
    /**
     * The floats start at 0 until their setters run, with either constructor.
     */
    private float consumedCalories;
    private float consumedPercentFromGoal;
    private float goalCalories;

    /**
     * All three lists are null after the no-argument constructor. The two-argument one leaves
     * foodCaloryEatingModelsGoals null.
     */
    private List<FoodCaloryEatingModel> foodCaloryEatingModelsToltal;
    private List<FoodCaloryEatingModel> foodCaloryEatingModelsGoals;
    private List<FoodDetailedModel> foodMostCaloriesModels;


    /**
     * Fills only the total and top-calorie lists; the goals list and the numbers must be set
     * afterwards.
     */
    public FoodCaloriesViewModel(List<FoodCaloryEatingModel> foodCaloryEatingModelsToltal, List<FoodDetailedModel> foodMostCaloriesModels) {
        this.foodCaloryEatingModelsToltal = foodCaloryEatingModelsToltal;
        this.foodMostCaloriesModels = foodMostCaloriesModels;
    }

    public FoodCaloriesViewModel() {

    }

    public float getConsumedCalories() {
        return consumedCalories;
    }

    public void setConsumedCalories(float consumedCalories) {

        this.consumedCalories = consumedCalories;
    }


    public float getConsumedPercentFromGoal() {
        return consumedPercentFromGoal;
    }

    public void setConsumedPercentFromGoal(float consumedPercentFromGoal) {
        this.consumedPercentFromGoal = consumedPercentFromGoal;
    }

    public List<FoodCaloryEatingModel> getFoodCaloryEatingModelsGoals() {
        return foodCaloryEatingModelsGoals;
    }

    public void setFoodCaloryEatingModelsGoals(List<FoodCaloryEatingModel> foodCaloryEatingModelsGoals) {
        this.foodCaloryEatingModelsGoals = foodCaloryEatingModelsGoals;
    }

    public List<FoodCaloryEatingModel> getFoodCaloryEatingModelsToltal() {
        return foodCaloryEatingModelsToltal;
    }

    public void setFoodCaloryEatingModelsToltal(List<FoodCaloryEatingModel> foodCaloryEatingModelsToltal) {
        this.foodCaloryEatingModelsToltal = foodCaloryEatingModelsToltal;
    }

    public List<FoodDetailedModel> getFoodMostCaloriesModels() {
        return foodMostCaloriesModels;
    }

    public void setFoodMostCaloriesModels(List<FoodDetailedModel> foodMostCaloriesModels) {
        this.foodMostCaloriesModels = foodMostCaloriesModels;
    }


    public float getGoalCalories() {
        return goalCalories;
    }

    public void setGoalCalories(float goalCalories) {
        this.goalCalories = goalCalories;
    }
}
