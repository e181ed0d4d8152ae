/*
 * Carries one day's calorie figures: eaten, passive and active burn, and BMR. It also holds sleep
 * minutes and a list of step entries for a graph. It is a plain mutable holder with no
 * calculations, and its numbers default to zero until set.
 */
package com.quadaza.domainLayer.dailyBurn.models;

import java.util.ArrayList;

public class DailyBurnDataModel {
    private double eatingCalories;
    private double burnPassive;
    private double burnActive;
    private double BMR;
    private int sleepTimeMinutes;

    /**
     * Stays null until setGraphData is called, so readers must check for null rather than expect
     * an empty list.
     */
    private ArrayList<StepsFor_15_MinutesModel> graphData = null;

    public double getBMR() {
        return BMR;
    }

    public void setBMR(double BMR) {
        this.BMR = BMR;
    }

    public double getBurnActive() {
        return burnActive;
    }

    public void setBurnActive(double burnActive) {
        this.burnActive = burnActive;
    }

    public double getBurnPassive() {
        return burnPassive;
    }

    public void setBurnPassive(double burnPassive) {
        this.burnPassive = burnPassive;
    }

    public double getEatingCalories() {
        return eatingCalories;
    }

    public void setEatingCalories(double eatingCalories) {
        this.eatingCalories = eatingCalories;
    }

    public ArrayList<StepsFor_15_MinutesModel> getGraphData() {
        // Returns the stored list itself, so any change the caller makes to it also changes this
        // model.
        return graphData;
    }

    public void setGraphData(ArrayList<StepsFor_15_MinutesModel> graphData) {
        // Keeps the given reference as it is, so the caller and this model share the same list.
        this.graphData = graphData;
    }

    public int getSleepTimeMinutes() {
        return sleepTimeMinutes;
    }

    public void setSleepTimeMinutes(int sleepTimeMinutes) {
        this.sleepTimeMinutes = sleepTimeMinutes;
    }
}
