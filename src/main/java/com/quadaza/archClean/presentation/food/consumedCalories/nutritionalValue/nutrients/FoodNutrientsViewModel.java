/*
 * Holds the nutrient figures shown for one date. For each of fats, proteins and carbohydrates it
 * keeps the eaten percentage, calories and total weight, plus a weight goal and a percentage goal,
 * along with a balance state and a list of row models. Nothing here computes or checks values:
 * whoever builds the object fills it through the setters. FoodNutrientsPresenter reads only the
 * state, to decide whether the view gets the whole object or the no-data path.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;

import java.util.List;

public class FoodNutrientsViewModel {


    /**
     * Figures for what was eaten; unset floats stay 0, so a partly filled model shows zeros rather
     * than failing.
     */
    private float fatsPercentage;
    private float fatsCalories;
    private float fatsTotalWeight;

    private float proteinsPercentage;
    private float proteinsCalories;
    private float proteinsTotalWeight;


    private float carbohydratesPercentage;
    private float carbohydratesCalories;
    private float carbohydratesTotalWeight;


    /**
     * Goal figures are kept beside the eaten ones so the view can compare them; the setters accept
     * any float, including negative values or percentages above 100.
     */
    private float fatsTotalWeightGoal;
    private float fatsPercentageGoals;

    private float proteinsTotalWeightGoal;
    private float proteinsPercentageGoals;

    private float carbohydratesTotalWeightGoal;
    private float carbohydratesPercentageGoals;


    /**
     * Starts as DISABLED, so if the builder never sets the state, FoodNutrientsPresenter sends the
     * model to showNoSportData(false) instead of displaying it.
     */
    private BehaviorState stateNutrientBalance = BehaviorState.DISABLED;

    /**
     * This stays null until setTwoViewTypeModels is called, and the getter returns the stored
     * reference as is, so callers must be ready for null.
     */
    private List<TwoViewTypeModel> twoViewTypeModels;

    /**
     * The getters and setters below are plain field access, with no rounding or validation.
     */
    public float getCarbohydratesCalories() {
        return carbohydratesCalories;
    }

    public void setCarbohydratesCalories(float carbohydratesCalories) {
        this.carbohydratesCalories = carbohydratesCalories;
    }

    public float getCarbohydratesPercentage() {
        return carbohydratesPercentage;
    }

    public void setCarbohydratesPercentage(float carbohydratesPercentage) {
        this.carbohydratesPercentage = carbohydratesPercentage;
    }

    public float getCarbohydratesPercentageGoals() {
        return carbohydratesPercentageGoals;
    }

    public void setCarbohydratesPercentageGoals(float carbohydratesPercentageGoals) {
        this.carbohydratesPercentageGoals = carbohydratesPercentageGoals;
    }

    public float getCarbohydratesTotalWeight() {
        return carbohydratesTotalWeight;
    }

    public void setCarbohydratesTotalWeight(float carbohydratesTotalWeight) {
        this.carbohydratesTotalWeight = carbohydratesTotalWeight;
    }

    public float getCarbohydratesTotalWeightGoal() {
        return carbohydratesTotalWeightGoal;
    }

    public void setCarbohydratesTotalWeightGoal(float carbohydratesTotalWeightGoal) {
        this.carbohydratesTotalWeightGoal = carbohydratesTotalWeightGoal;
    }

    public float getFatsCalories() {
        return fatsCalories;
    }

    public void setFatsCalories(float fatsCalories) {
        this.fatsCalories = fatsCalories;
    }

    public float getFatsPercentage() {
        return fatsPercentage;
    }

    public void setFatsPercentage(float fatsPercentage) {
        this.fatsPercentage = fatsPercentage;
    }

    public float getFatsPercentageGoals() {
        return fatsPercentageGoals;
    }

    public void setFatsPercentageGoals(float fatsPercentageGoals) {
        this.fatsPercentageGoals = fatsPercentageGoals;
    }

    public float getFatsTotalWeight() {
        return fatsTotalWeight;
    }

    public void setFatsTotalWeight(float fatsTotalWeight) {
        this.fatsTotalWeight = fatsTotalWeight;
    }

    public float getFatsTotalWeightGoal() {
        return fatsTotalWeightGoal;
    }

    public void setFatsTotalWeightGoal(float fatsTotalWeightGoal) {
        this.fatsTotalWeightGoal = fatsTotalWeightGoal;
    }

    public float getProteinsCalories() {
        return proteinsCalories;
    }

    public void setProteinsCalories(float proteinsCalories) {
        this.proteinsCalories = proteinsCalories;
    }

    public float getProteinsPercentage() {
        return proteinsPercentage;
    }

    public void setProteinsPercentage(float proteinsPercentage) {
        this.proteinsPercentage = proteinsPercentage;
    }

    public float getProteinsPercentageGoals() {
        return proteinsPercentageGoals;
    }

    public void setProteinsPercentageGoals(float proteinsPercentageGoals) {
        this.proteinsPercentageGoals = proteinsPercentageGoals;
    }

    public float getProteinsTotalWeight() {
        return proteinsTotalWeight;
    }

    public void setProteinsTotalWeight(float proteinsTotalWeight) {
        this.proteinsTotalWeight = proteinsTotalWeight;
    }

    public float getProteinsTotalWeightGoal() {
        return proteinsTotalWeightGoal;
    }

    public void setProteinsTotalWeightGoal(float proteinsTotalWeightGoal) {
        this.proteinsTotalWeightGoal = proteinsTotalWeightGoal;
    }
    /**
     * FoodNutrientsPresenter compares this against DISABLED by identity; any other state lets the
     * full model reach the view.
     */
    public BehaviorState getStateNutrientBalance() {
        return stateNutrientBalance;
    }

    public void setStateNutrientBalance(BehaviorState stateNutrientBalance) {
        this.stateNutrientBalance = stateNutrientBalance;
    }

    public List<TwoViewTypeModel> getTwoViewTypeModels() {
        return twoViewTypeModels;
    }

    /**
     * Stores the given list itself, so later changes to that list are visible through
     * getTwoViewTypeModels.
     */
    public void setTwoViewTypeModels(List<TwoViewTypeModel> twoViewTypeModels) {
        this.twoViewTypeModels = twoViewTypeModels;
    }
}
