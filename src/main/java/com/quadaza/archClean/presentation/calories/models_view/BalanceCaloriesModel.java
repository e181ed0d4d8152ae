/*
 * Holds a balance between burned and consumed calories together with its goal, all precomputed by
 * the caller, and renders these values as strings. No method here recalculates one value from
 * another, so the caller must keep them consistent. The completed flag is stored, not derived.
 */
package com.quadaza.archClean.presentation.calories.models_view;

public class BalanceCaloriesModel {
    private float balanceInValue;
    private float burningCaloriesCount;
    private float burningCaloriesWithGoal;
    private float burningWithGoalMinusConsumed;
    private float consumedCaloriesCount;

    private boolean goalsCaloriesBalanceCompleted;

    private int factBalance;
    private int goal;

    public BalanceCaloriesModel(float burningCaloriesCount, float consumedCaloriesCount, float balanceInValue, float burningCaloriesWithGoal, float burningWithGoalMinusConsumed, int factBalance, int goal, boolean goalsCaloriesBalanceCompleted) {
        this.burningCaloriesCount = burningCaloriesCount;
        this.consumedCaloriesCount = consumedCaloriesCount;
        this.balanceInValue = balanceInValue;
        this.burningCaloriesWithGoal = burningCaloriesWithGoal;
        this.burningWithGoalMinusConsumed = burningWithGoalMinusConsumed;
        this.factBalance = factBalance;
        this.goal = goal;
        this.goalsCaloriesBalanceCompleted = goalsCaloriesBalanceCompleted;
    }

    public float getBalanceInValue() {
        return balanceInValue;
    }

    public void setBalanceInValue(float balanceInValue) {
        this.balanceInValue = balanceInValue;
    }

    public float getBurningCaloriesCount() {
        return burningCaloriesCount;
    }

    public void setBurningCaloriesCount(float burningCaloriesCount) {
        this.burningCaloriesCount = burningCaloriesCount;
    }

    public float getBurningCaloriesWithGoal() {
        return burningCaloriesWithGoal;
    }

    public void setBurningCaloriesWithGoal(float burningCaloriesWithGoal) {
        this.burningCaloriesWithGoal = burningCaloriesWithGoal;
    }

    public float getBurningWithGoalMinusConsumed() {
        return burningWithGoalMinusConsumed;
    }

    public void setBurningWithGoalMinusConsumed(float burningWithGoalMinusConsumed) {
        this.burningWithGoalMinusConsumed = burningWithGoalMinusConsumed;
    }

    public float getConsumedCaloriesCount() {
        return consumedCaloriesCount;
    }

    public void setConsumedCaloriesCount(float consumedCaloriesCount) {
        this.consumedCaloriesCount = consumedCaloriesCount;
    }

    public int getFactBalance() {
        return factBalance;
    }

    public void setFactBalance(int factBalance) {
        this.factBalance = factBalance;
    }

    /**
     * Shows the magnitude only: the value is rounded to the nearest whole number and its sign
     * dropped, so -123.6 becomes -124 and then "124". Whether the balance is a surplus or a
     * deficit must come from another field.
     */
    public String getFormattedBalance() {
        float balance = this.getBurningWithGoalMinusConsumed();
        return String.valueOf(Math.abs(Math.round(balance)));
    }

    /**
     * Rounds half up before appending the unit, so 1234.5 gives "1235 ккал". Unlike the sport
     * models, no smaller span is applied.
     */
    public String getFormattedBurningCaloriesCount() {
        return Math.round(this.burningCaloriesCount) + " ккал";
    }

    public String getFormattedConsumedCaloriesCount() {
        return Math.round(this.consumedCaloriesCount) + " ккал";
    }

    /**
     * Adds a plus sign only for positive values: 5 gives "+5%", 0 gives "0%", and -3 gives "-3%"
     * through the int's own minus sign.
     */
    public String getFormattedGoal() {
        return (this.getGoal() > 0 ? "+" : "") + this.getGoal() + "%";
    }

    /**
     * Treats the stored value as a fraction: 0.853 times 100 is 85.3, which rounds to 85 and gives
     * "85%".
     */
    public String getFromattedBalanceInValue() {
        return Math.round(this.balanceInValue * 100) + "%";
    }

    /**
     * Applies the same sign rule as getFormattedGoal to the fact balance.
     */
    public String getFromattedFactBalance() {
        return (this.getFactBalance() > 0 ? "+" : "") + this.getFactBalance() + "%";

    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public boolean isGoalsCaloriesBalanceCompleted() {
        return goalsCaloriesBalanceCompleted;
    }

    public void setGoalsCaloriesBalanceCompleted(boolean goalsCaloriesBalanceCompleted) {
        this.goalsCaloriesBalanceCompleted = goalsCaloriesBalanceCompleted;
    }
}
