/*
 * Holds a calorie-goal setting for display: a mode (lose, gain or maintain, typed by
 * GoalsCaloriesFrg constants) and separate lose and gain amounts. getGoalsCurrentCount picks the
 * amount that matches the mode. equals and clone let callers copy a setting and then tell whether
 * it has changed.
 */
package com.quadaza.presentationLayer.goals.viewModels;

import com.quadaza.presentationLayer.goals.GoalsCaloriesFrg;

public class GoalsCaloriesDataVisual {

    private static final String TAG = "GoalsCaloriesDataVisual";

    /**
     * The no-arg constructor keeps these defaults: gain 20, lose -20 and maintain mode.
     */
    private int GoalsCaloriesCaloriesGainValue = 20;
    private int goalsCaloriesCaloriesLoseValue = -20;
    @GoalsCaloriesFrg.ItemTypeGoals
    private int goalsCaloriesType = GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_MAINTAIN;

    public GoalsCaloriesDataVisual() {
    }

    /**
     * The lose value comes before the gain value in the parameter order.
     */
    public GoalsCaloriesDataVisual(@GoalsCaloriesFrg.ItemTypeGoals int goalsCaloriesType, int goalsCaloriesCaloriesLoseValue, int GoalsCaloriesCaloriesGainValue) {
        this.goalsCaloriesType = goalsCaloriesType;
        this.goalsCaloriesCaloriesLoseValue = goalsCaloriesCaloriesLoseValue;
        this.GoalsCaloriesCaloriesGainValue = GoalsCaloriesCaloriesGainValue;
    }

    /**
     * Builds a new instance from the three fields instead of calling Object.clone, so it needs no
     * Cloneable support.
     */
    @Override
    public GoalsCaloriesDataVisual clone() {
        return new GoalsCaloriesDataVisual(goalsCaloriesType, goalsCaloriesCaloriesLoseValue, GoalsCaloriesCaloriesGainValue);
    }

    /**
     * Equal only when the mode, lose value and gain value all match; anything that is not a
     * GoalsCaloriesDataVisual, including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoalsCaloriesDataVisual)) {
            return false;
        }
        return this.goalsCaloriesType == ((GoalsCaloriesDataVisual) obj).getGoalsCaloriesType()
                && this.goalsCaloriesCaloriesLoseValue == ((GoalsCaloriesDataVisual) obj).getGoalsCaloriesCaloriesLoseValue()
                && this.GoalsCaloriesCaloriesGainValue == ((GoalsCaloriesDataVisual) obj).getGoalsCaloriesCaloriesGainValue();
    }

    public int getGoalsCaloriesCaloriesGainValue() {
        return GoalsCaloriesCaloriesGainValue;
    }

    public void setGoalsCaloriesCaloriesGainValue(int goalsCaloriesCaloriesGainValue) {
        GoalsCaloriesCaloriesGainValue = goalsCaloriesCaloriesGainValue;
    }

    public int getGoalsCaloriesCaloriesLoseValue() {
        return goalsCaloriesCaloriesLoseValue;
    }

    public void setGoalsCaloriesCaloriesLoseValue(int goalsCaloriesCaloriesLoseValue) {
        this.goalsCaloriesCaloriesLoseValue = goalsCaloriesCaloriesLoseValue;
    }

    public int getGoalsCaloriesType() {
        return goalsCaloriesType;
    }

    public void setGoalsCaloriesType(@GoalsCaloriesFrg.ItemTypeGoals int goalsCaloriesType) {
        this.goalsCaloriesType = goalsCaloriesType;
    }

    /**
     * Returns the amount for the current mode: with the defaults, lose mode gives -20.0, gain mode
     * gives 20.0, and maintain or any other mode gives 0.
     */
    public float getGoalsCurrentCount() {
        float result;
        switch (getGoalsCaloriesType()) {
            case GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_lOSE:
                result = getGoalsCaloriesCaloriesLoseValue();
                break;

            case GoalsCaloriesFrg.ITEM_TYPE_GOALS_CALORIES_GAIN:
                result = getGoalsCaloriesCaloriesGainValue();
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
