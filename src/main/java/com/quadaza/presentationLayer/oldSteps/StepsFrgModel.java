/*
 * Holds a summary for one time value: distance, a steps goal, calorie and active-minute totals,
 * per-kind sums, and the list of StepModel records. The constructor sets every number to zero and
 * starts with an empty list. The sums are plain fields that callers fill in through setters.
 * Nothing here derives them from the list or keeps them in step with it, so callers that change
 * the records must also update the sums.
 */
package com.quadaza.presentationLayer.oldSteps;

import java.util.ArrayList;

public class StepsFrgModel {

    private int distance; // пройденная дистанция
    private int goalsStespValue; //цель по шагам
    /**
     * getStepModels hands out this same list, so callers that add records change the model
     * directly. setStepModels replaces the list outright, and passing null would make later
     * getStepModels calls return null.
     */
    private ArrayList<StepModel> stepModels; // записи шагов
    private int stepsAllBurnCalories;
    private int sumAerobicWalkingValue;
    private int sumRunValue;
    private int sumStepsValue;
    private int sumWalkingValue;
    private long time;
    private int timeActivMinutes;

//--------------------------------------------------------


    public StepsFrgModel(long time) {
        distance = 0;
        goalsStespValue = 0;
        // A fresh empty list means a new model can be read or appended to before any records are
        // set.
        stepModels = new ArrayList<>();
        stepsAllBurnCalories = 0;
        sumAerobicWalkingValue = 0;
        sumRunValue = 0;
        sumStepsValue = 0;
        sumWalkingValue = 0;
        timeActivMinutes = 0;

        // Only time comes from the caller; every other value stays at zero until its setter runs.
        this.time = time;

    }

//--------------------------------------------------------

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getGoalsStespValue() {
        return goalsStespValue;
    }

    public void setGoalsStespValue(int goalsStespValue) {
        this.goalsStespValue = goalsStespValue;
    }

    public ArrayList<StepModel> getStepModels() {
        return stepModels;
    }

    public void setStepModels(ArrayList<StepModel> stepModels) {
        this.stepModels = stepModels;
    }

    public int getStepsAllBurnCalories() {
        return stepsAllBurnCalories;
    }

    public void setStepsAllBurnCalories(int stepsAllBurnCalories) {
        this.stepsAllBurnCalories = stepsAllBurnCalories;
    }

    public int getSumAerobicWalkingValue() {
        return sumAerobicWalkingValue;
    }

    public void setSumAerobicWalkingValue(int sumAerobicWalkingValue) {
        this.sumAerobicWalkingValue = sumAerobicWalkingValue;
    }

    public int getSumRunValue() {
        return sumRunValue;
    }

    public void setSumRunValue(int sumRunValue) {
        this.sumRunValue = sumRunValue;
    }

    public int getSumStepsValue() {
        return sumStepsValue;
    }

    public void setSumStepsValue(int sumStepsValue) {
        this.sumStepsValue = sumStepsValue;
    }

    public int getSumWalkingValue() {
        return sumWalkingValue;
    }

    public void setSumWalkingValue(int sumWalkingValue) {
        this.sumWalkingValue = sumWalkingValue;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTimeActivMinutes() {
        return timeActivMinutes;
    }

    /**
     * The setter name drops the Minutes suffix, but it writes timeActivMinutes, the value that
     * getTimeActivMinutes returns.
     */
    public void setTimeActiv(int timeActiv) {
        this.timeActivMinutes = timeActiv;
    }
}
