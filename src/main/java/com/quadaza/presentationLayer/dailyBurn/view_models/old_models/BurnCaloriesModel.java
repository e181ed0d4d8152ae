/*
 * Holds the day's calorie summary: total burned, eaten, balance, and the passive and active shares
 * in percent. It is a plain bean. The full constructor takes ints and widens them to the double
 * fields, and the remaining values come only through setters.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models.old_models;

public class BurnCaloriesModel {
    private double allBurnCalories;
    private double goalInPercent;
    private double passiveBurn;
    /**
     * Stored as given. Nothing in this class derives it from allBurnCalories and eatCalories, so
     * keeping the three consistent is up to the caller.
     */
    private double balance;
    private double eatCalories;
    private double passiveInPercent;
    private double activeInPercent;

    public BurnCaloriesModel(){

    }

    /**
     * Leaves goalInPercent and passiveBurn at 0.0, so set them with their setters. Values arrive
     * here as whole numbers, e.g. 2100 becomes 2100.0, while the setters also accept fractions.
     */
    public BurnCaloriesModel(int allBurnCalories, int eatCalories, int balance, int passiveInPercent, int activeInPercent){
        this.allBurnCalories = allBurnCalories;
        this.eatCalories = eatCalories;
        this.balance = balance;
        this.passiveInPercent = passiveInPercent;
        this.activeInPercent = activeInPercent;
    }

    public double getActiveInPercent() {
        return activeInPercent;
    }

    public void setActiveInPercent(double activeInPercent) {
        this.activeInPercent = activeInPercent;
    }

    public double getAllBurnCalories() {
        return allBurnCalories;
    }

    public void setAllBurnCalories(double allBurnCalories) {
        this.allBurnCalories = allBurnCalories;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getEatCalories() {
        return eatCalories;
    }

    public void setEatCalories(double eatCalories) {
        this.eatCalories = eatCalories;
    }

    public double getGoalInPercent() {
        return goalInPercent;
    }

    public void setGoalInPercent(double goalInPercent) {
        this.goalInPercent = goalInPercent;
    }

    public double getPassiveBurn() {
        return passiveBurn;
    }

    public void setPassiveBurn(double passiveBurn) {
        this.passiveBurn = passiveBurn;
    }

    public double getPassiveInPercent() {
        return passiveInPercent;
    }

    public void setPassiveInPercent(double passiveInPercent) {
        this.passiveInPercent = passiveInPercent;
    }
}
