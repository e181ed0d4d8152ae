/*
 * Holds the passive-calorie breakdown: total passive calories, plus minutes and calories for
 * active time and for sleep. It is a plain bean with no logic.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models.old_models;

public class BurnPassiveCaloriesModel {
    private double allPassiveBurnCalories;
    /**
     * A separate field from the one of the same name in BurnActiveCaloriesModel; the two models
     * are not linked.
     */
    private int activeTimeInMinutes;
    private double activeCalories;
    private int sleepTimeInMinutes;
    /**
     * Kept apart from sleepTimeInMinutes. Nothing here checks that allPassiveBurnCalories equals
     * activeCalories plus sleepCalories.
     */
    private double sleepCalories;

    public BurnPassiveCaloriesModel(){

    }

    /**
     * Sets every field. The three calorie arguments are ints widened to double, so fractional
     * calories can only come in through the setters, e.g. setSleepCalories(410.5).
     */
    public BurnPassiveCaloriesModel(int allPassiveBurnCalories, int activeTimeInMinutes, int activeCalories, int sleepTimeInMinutes, int sleepCalories){
        this.allPassiveBurnCalories = allPassiveBurnCalories;
        this.activeTimeInMinutes = activeTimeInMinutes;
        this.activeCalories = activeCalories;
        this.sleepTimeInMinutes = sleepTimeInMinutes;
        this.sleepCalories = sleepCalories;
    }

    public double getActiveCalories() {
        return activeCalories;
    }

    public void setActiveCalories(double activeCalories) {
        this.activeCalories = activeCalories;
    }

    public int getActiveTimeInMinutes() {
        return activeTimeInMinutes;
    }

    public void setActiveTimeInMinutes(int activeTimeInMinutes) {
        this.activeTimeInMinutes = activeTimeInMinutes;
    }

    public double getAllPassiveBurnCalories() {
        return allPassiveBurnCalories;
    }

    public void setAllPassiveBurnCalories(double allPassiveBurnCalories) {
        this.allPassiveBurnCalories = allPassiveBurnCalories;
    }

    public double getSleepCalories() {
        return sleepCalories;
    }

    public void setSleepCalories(double sleepCalories) {
        this.sleepCalories = sleepCalories;
    }

    public int getSleepTimeInMinutes() {
        return sleepTimeInMinutes;
    }

    public void setSleepTimeInMinutes(int sleepTimeInMinutes) {
        this.sleepTimeInMinutes = sleepTimeInMinutes;
    }
}
