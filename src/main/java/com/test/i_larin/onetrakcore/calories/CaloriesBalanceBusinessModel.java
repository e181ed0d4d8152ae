/*
 * Carries a calorie-balance snapshot as a mutable bean: burned and consumed totals, a balance, an
 * integer goal, and goal figures split by macronutrient and by meal as calories, percents and
 * weights. Nothing here computes anything: every getter returns its field as stored and every
 * setter overwrites it, so any link between fields, such as a difference or a share, must be kept
 * by whoever fills the object. A caller either passes six core figures to the full constructor or
 * starts empty and uses setters, and all other fields stay at 0 or false until set.
 */
package com.test.i_larin.onetrakcore.calories;

public class CaloriesBalanceBusinessModel {
    //<editor-fold desc="Fields">
    private float burningCaloriesCount;
    /**
     * Stored as given, not derived from burningCaloriesCount and goal, so changing either of those
     * afterwards leaves this value stale.
     */
    private float burningCaloriesWithGoal;
    private float consumedCaloriesCount;
    private float balanceInValue;
    /**
     * Neither constructor sets this field, so it reads 0 until setFactBalance runs.
     */
    private int factBalance;
    private int goal;
    /**
     * Held as its own field rather than computed, so after building with 800f here and then
     * calling setConsumedCaloriesCount(300f), the getter still returns 800f.
     */
    private float burningWithGoalMinusConsumed;

    /**
     * Macronutrient and meal goals in calories; no code ties the four meal values to any total,
     * and nothing checks that they add up.
     */
    private float goalsCaloriesProtein;
    private float goalsCaloriesFat;
    private float goalsCaloriesCarbohydrates;
    private float goalsCaloriesBreakfast;
    private float goalsCaloriesLunch;
    private float goalsCaloriesSupper;
    private float goalsCaloriesSnack;

    /**
     * Percent goals are free floats with no range check, so 150f or -5f are stored as they are,
     * and nothing checks that the meal or macronutrient shares total any fixed sum.
     */
    private float goalsPercentProtein;
    private float goalsPercentFat;
    private float goalsPercentCarbohydrates;
    private float goalsPercentBreakfast;
    private float goalsPercentLunch;
    private float goalsPercentSupper;
    private float goalsPercentSnack;

    /**
     * Weight goals sit apart from the calorie goals: setting goalsCaloriesFat does not update
     * goalsWeightFat, and the reverse holds too.
     */
    private float goalsWeightProtein;
    private float goalsWeightFat;
    private float goalsWeightCarbohydrates;

    /**
     * A second set of meal calorie goals alongside goalsCaloriesBreakfast and the rest; the two
     * sets are independent fields with no shared update.
     */
    private float goalsCaloriesBreakfastOnlyBMR;
    private float goalsCaloriesLunchOnlyBMR;
    private float goalsCaloriesSupperOnlyBMR;
    private float goalsCaloriesSnackOnlyBMR;
    /**
     * Defaults to false and changes only through its setter; no other field is consulted to set
     * it.
     */
    private boolean goalsCaloriesBalanceCompleted;

    //</editor-fold>

    //<editor-fold desc="Constructor">

    public CaloriesBalanceBusinessModel(){

    }

    /**
     * Argument order differs from field order: burned, consumed, balance, goal, burned-with-goal,
     * then the difference. Five parameters are floats, so swapped float arguments compile
     * silently, while a float passed as goal fails to compile. The constructor does no arithmetic:
     * passing 900f last stores 900f whether or not it equals burningCaloriesWithGoal minus
     * consumedCaloriesCount. factBalance and every goal breakdown field stay 0.
     */
    public CaloriesBalanceBusinessModel(float burningCaloriesCount, float consumedCaloriesCount, float balanceInValue, int goal, float burningCaloriesWithGoal, float burningWithGoalMinusConsumed){
        this.burningCaloriesCount = burningCaloriesCount;
        this.consumedCaloriesCount = consumedCaloriesCount;
        this.balanceInValue = balanceInValue;
        this.goal = goal;
        this.burningCaloriesWithGoal = burningCaloriesWithGoal;
        this.burningWithGoalMinusConsumed = burningWithGoalMinusConsumed;
    }
    //</editor-fold>

    //<editor-fold desc="getters, setters">

    public float getBalanceInValue() {
        return balanceInValue;
    }

    /**
     * Overwrites only this float; factBalance, the int balance field, is left as it was.
     */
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

    public int getGoal() {
        return goal;
    }

    /**
     * Takes an int, so a float goal must be cast by the caller, which drops the fraction: 1999.7f
     * becomes 1999.
     */
    public void setGoal(int goal) {
        this.goal = goal;
    }

    public float getGoalsCaloriesBreakfast() {
        return goalsCaloriesBreakfast;
    }

    public void setGoalsCaloriesBreakfast(float goalsCaloriesBreakfast) {
        this.goalsCaloriesBreakfast = goalsCaloriesBreakfast;
    }

    /**
     * Returns the breakfast figure from the second set, not goalsCaloriesBreakfast, so the two
     * getters can disagree.
     */
    public float getGoalsCaloriesBreakfastOnlyBMR() {
        return goalsCaloriesBreakfastOnlyBMR;
    }

    public void setGoalsCaloriesBreakfastOnlyBMR(float goalsCaloriesBreakfastOnlyBMR) {
        this.goalsCaloriesBreakfastOnlyBMR = goalsCaloriesBreakfastOnlyBMR;
    }

    public float getGoalsCaloriesCarbohydrates() {
        return goalsCaloriesCarbohydrates;
    }

    public void setGoalsCaloriesCarbohydrates(float goalsCaloriesCarbohydrates) {
        this.goalsCaloriesCarbohydrates = goalsCaloriesCarbohydrates;
    }

    public float getGoalsCaloriesFat() {
        return goalsCaloriesFat;
    }

    public void setGoalsCaloriesFat(float goalsCaloriesFat) {
        this.goalsCaloriesFat = goalsCaloriesFat;
    }

    public float getGoalsCaloriesLunch() {
        return goalsCaloriesLunch;
    }

    public void setGoalsCaloriesLunch(float goalsCaloriesLunch) {
        this.goalsCaloriesLunch = goalsCaloriesLunch;
    }

    public float getGoalsCaloriesLunchOnlyBMR() {
        return goalsCaloriesLunchOnlyBMR;
    }

    public void setGoalsCaloriesLunchOnlyBMR(float goalsCaloriesLunchOnlyBMR) {
        this.goalsCaloriesLunchOnlyBMR = goalsCaloriesLunchOnlyBMR;
    }

    public float getGoalsCaloriesProtein() {
        return goalsCaloriesProtein;
    }

    public void setGoalsCaloriesProtein(float goalsCaloriesProtein) {
        this.goalsCaloriesProtein = goalsCaloriesProtein;
    }

    public float getGoalsCaloriesSnack() {
        return goalsCaloriesSnack;
    }

    public void setGoalsCaloriesSnack(float goalsCaloriesSnack) {
        this.goalsCaloriesSnack = goalsCaloriesSnack;
    }

    public float getGoalsCaloriesSnackOnlyBMR() {
        return goalsCaloriesSnackOnlyBMR;
    }

    public void setGoalsCaloriesSnackOnlyBMR(float goalsCaloriesSnackOnlyBMR) {
        this.goalsCaloriesSnackOnlyBMR = goalsCaloriesSnackOnlyBMR;
    }

    public float getGoalsCaloriesSupper() {
        return goalsCaloriesSupper;
    }

    public void setGoalsCaloriesSupper(float goalsCaloriesSupper) {
        this.goalsCaloriesSupper = goalsCaloriesSupper;
    }

    public float getGoalsCaloriesSupperOnlyBMR() {
        return goalsCaloriesSupperOnlyBMR;
    }

    public void setGoalsCaloriesSupperOnlyBMR(float goalsCaloriesSupperOnlyBMR) {
        this.goalsCaloriesSupperOnlyBMR = goalsCaloriesSupperOnlyBMR;
    }

    /**
     * Returns the percent exactly as set, with no scaling between 0-1 and 0-100 forms, so callers
     * must agree on which form they store.
     */
    public float getGoalsPercentBreakfast() {
        return goalsPercentBreakfast;
    }

    public void setGoalsPercentBreakfast(float goalsPercentBreakfast) {
        this.goalsPercentBreakfast = goalsPercentBreakfast;
    }

    public float getGoalsPercentCarbohydrates() {
        return goalsPercentCarbohydrates;
    }

    public void setGoalsPercentCarbohydrates(float goalsPercentCarbohydrates) {
        this.goalsPercentCarbohydrates = goalsPercentCarbohydrates;
    }

    public float getGoalsPercentFat() {
        return goalsPercentFat;
    }

    public void setGoalsPercentFat(float goalsPercentFat) {
        this.goalsPercentFat = goalsPercentFat;
    }

    public float getGoalsPercentLunch() {
        return goalsPercentLunch;
    }

    public void setGoalsPercentLunch(float goalsPercentLunch) {
        this.goalsPercentLunch = goalsPercentLunch;
    }

    public float getGoalsPercentProtein() {
        return goalsPercentProtein;
    }

    public void setGoalsPercentProtein(float goalsPercentProtein) {
        this.goalsPercentProtein = goalsPercentProtein;
    }

    public float getGoalsPercentSnack() {
        return goalsPercentSnack;
    }

    public void setGoalsPercentSnack(float goalsPercentSnack) {
        this.goalsPercentSnack = goalsPercentSnack;
    }

    public float getGoalsPercentSupper() {
        return goalsPercentSupper;
    }

    public void setGoalsPercentSupper(float goalsPercentSupper) {
        this.goalsPercentSupper = goalsPercentSupper;
    }

    public float getGoalsWeightCarbohydrates() {
        return goalsWeightCarbohydrates;
    }

    public void setGoalsWeightCarbohydrates(float goalsWeightCarbohydrates) {
        this.goalsWeightCarbohydrates = goalsWeightCarbohydrates;
    }

    public float getGoalsWeightFat() {
        return goalsWeightFat;
    }

    public void setGoalsWeightFat(float goalsWeightFat) {
        this.goalsWeightFat = goalsWeightFat;
    }

    public float getGoalsWeightProtein() {
        return goalsWeightProtein;
    }

    public void setGoalsWeightProtein(float goalsWeightProtein) {
        this.goalsWeightProtein = goalsWeightProtein;
    }

    public boolean isGoalsCaloriesBalanceCompleted() {
        return goalsCaloriesBalanceCompleted;
    }

    public void setGoalsCaloriesBalanceCompleted(boolean goalsCaloriesBalanceCompleted) {
        this.goalsCaloriesBalanceCompleted = goalsCaloriesBalanceCompleted;
    }

    //</editor-fold>

}
