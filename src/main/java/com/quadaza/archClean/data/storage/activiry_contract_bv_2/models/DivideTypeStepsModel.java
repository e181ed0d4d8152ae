/*
 * Mutable holder for one movement type's metrics: calories burned as a float, and distance, step
 * count and time as ints. Its four fields match one group of DivideMetricsBV2ForTypeSteps, and
 * each starts at zero until it is set.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2.models;

public class DivideTypeStepsModel {

    private float burnCalories;
    private int distance;
    private int stepsCount;
    private int time;

    public float getBurnCalories() {
        return burnCalories;
    }

    public void setBurnCalories(float burnCalories) {
        this.burnCalories = burnCalories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
