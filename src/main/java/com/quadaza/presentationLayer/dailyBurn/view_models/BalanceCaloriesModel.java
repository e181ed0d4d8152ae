/*
 * Compares consumed calories with burned calories adjusted by a goal percentage, and formats the
 * gap both as a calorie amount and as a signed percentage. Every result derives from the adjusted
 * burn that getBurningCaloriesWithGoal computes from the three fields.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

/**
 * Разница между заданной целью по калориям и фактическим значением
 */
public class BalanceCaloriesModel {

    private float burningCaloriesCount;
    private float consumedCaloriesCount;
    private int goalBalance; //Целевое значение баланса в процентах

    public BalanceCaloriesModel(float burningCaloriesCount, float consumedCaloriesCount, int goalBalance) {
        this.burningCaloriesCount = burningCaloriesCount;
        this.consumedCaloriesCount = consumedCaloriesCount;
        this.goalBalance = goalBalance;
    }

    /**
     * goalBalance stays 0 here, so the adjusted burn equals the raw burn until setGoalBalance is
     * called.
     */
    public BalanceCaloriesModel(float burningCaloriesCount, float consumedCaloriesCount) {
        this.burningCaloriesCount = burningCaloriesCount;
        this.consumedCaloriesCount = consumedCaloriesCount;
    }

    /**
     * Adjusted burn minus consumption, rounded: burning 2000 with goal -10 gives 1800, and
     * consuming 1500 then yields 300. A negative result means consumption exceeded the adjusted
     * burn.
     */
    public float getBalance() {
        return Math.round(getBurningCaloriesWithGoal(burningCaloriesCount, goalBalance) - consumedCaloriesCount);
    }

    /**
     * Фактическое отклонение в процентах
     */
    public int getBalanceFactInPercentage() {
        // With the ratio 1500/1800 = 0.833, round(83.3) = 83 and the result is -(100 - 83) = -17.
        // When the adjusted burn is not positive the ratio is 0, and this returns -100.
        return -(100 - Math.round(getBalanceInValue() * 100));
    }

    /**
     * Отношение потреблённых калорий к сожжённым с учётом цели
     */
    public float getBalanceInValue() {
        // The positive check avoids dividing by zero or by a negative number, as happens with zero
        // burn or a goal of -100 or below.
        float burningCaloriesWithGoal = getBurningCaloriesWithGoal(burningCaloriesCount, goalBalance);
        if (burningCaloriesWithGoal > 0)
            return consumedCaloriesCount/burningCaloriesWithGoal;
        else
            return 0;
    }

    public float getBurningCaloriesCount() {
        return burningCaloriesCount;
    }

    public void setBurningCaloriesCount(float burningCaloriesCount) {
        this.burningCaloriesCount = burningCaloriesCount;
    }

    public float getConsumedCaloriesCount() {
        return consumedCaloriesCount;
    }

    public void setConsumedCaloriesCount(float consumedCaloriesCount) {
        this.consumedCaloriesCount = consumedCaloriesCount;
    }

    /**
     * Drops the sign, so a surplus and a deficit of the same size read alike; getBalance gives the
     * direction.
     */
    public String getFormattedBalance(){
        return String.valueOf(Math.abs(Math.round(getBalance())));
    }

    public String getFormattedBurningCaloriesCount() {
        return Math.round(burningCaloriesCount) + " ккал";
    }

    public String getFormattedConsumedCaloriesCount() {
        return Math.round(consumedCaloriesCount) + " ккал";
    }

    public String getFormattedFactInPercentage() {
        int factPercentage = getBalanceFactInPercentage();
        // A plus is added only for positive values; negatives already carry their minus sign, and
        // zero prints as "0%".
        return  (factPercentage > 0 ? "+" : "") + getBalanceFactInPercentage() + "%";
    }

    public String getFormattedGoal(){
        return goalBalance + "%";
    }

    public String getFormattedGoalBalance(){
        return (goalBalance > 0 ? "+" : "") + goalBalance + "%";
    }

    public int getGoalBalance() {
        return goalBalance;
    }

    /**
     * Accepts a float but stores a rounded int; 12.5 becomes 13.
     */
    public void setGoalBalance(float goal) {
        goalBalance = Math.round(goal);
    }

    private static float getBurningCaloriesWithGoal(float burningCalories, float goalPercent)
    {
        return burningCalories + ((goalPercent * burningCalories) / 100);
    }
}
