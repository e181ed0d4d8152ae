/*
 * Holds a BehaviorState for each of six features, all DISABLED on construction. Only
 * goals-calories, nutrient balance and sport content can be read or changed, one at a time or
 * together through the two bulk methods.
 */
package com.quadaza.archClean.business.globalInteractor.behavior;

public class BehaviorModel {
    private BehaviorState stateDailyStats;
    private BehaviorState stateDetailed_Stats;
    private BehaviorState stateGlobalStats;
    private BehaviorState stateGoalsCalories;
    private BehaviorState stateNutrientBalance;
    private BehaviorState stateSportContent;

    /**
     * Starting from DISABLED means a model returned with no further setup shows every feature as
     * disabled.
     */
    public BehaviorModel() {
        this.stateDailyStats = BehaviorState.DISABLED;
        this.stateDetailed_Stats = BehaviorState.DISABLED;
        this.stateGlobalStats = BehaviorState.DISABLED;
        this.stateGoalsCalories = BehaviorState.DISABLED;
        this.stateNutrientBalance = BehaviorState.DISABLED;
        this.stateSportContent = BehaviorState.DISABLED;
    }

    /**
     * Resets just the three readable states; the daily, detailed and global stats states are left
     * as they are.
     */
    public void allBehaviorDisabled(){
        this.stateNutrientBalance = BehaviorState.DISABLED;
        this.stateSportContent = BehaviorState.DISABLED;
        this.stateGoalsCalories = BehaviorState.DISABLED;
    }

    /**
     * getBehaviors calls this before applying per-feature records, so a feature without a record
     * ends up ENABLED.
     */
    public void enabledAllBehavior(){
        this.stateNutrientBalance = BehaviorState.ENABLED;
        this.stateSportContent = BehaviorState.ENABLED;
        this.stateGoalsCalories = BehaviorState.ENABLED;
    }

    public BehaviorState getStateGoalsCalories() {
        return stateGoalsCalories;
    }

    public void setStateGoalsCalories(BehaviorState stateGoalsCalories) {
        this.stateGoalsCalories = stateGoalsCalories;
    }

    public BehaviorState getStateNutrientBalance() {
        return stateNutrientBalance;
    }

    public void setStateNutrientBalance(BehaviorState stateNutrientBalance) {
        this.stateNutrientBalance = stateNutrientBalance;
    }

    public BehaviorState getStateSportContent() {
        return stateSportContent;
    }

    public void setStateSportContent(BehaviorState stateSportContent) {
        this.stateSportContent = stateSportContent;
    }
}
