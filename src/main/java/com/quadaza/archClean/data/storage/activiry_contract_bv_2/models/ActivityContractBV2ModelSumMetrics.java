/*
 * Mutable holder for one set of metric values over an interval: calories as a float, and distance,
 * jumps, movement minutes, run, walk, steps and four sleep minute counts as ints. It has only
 * getters and setters with no validation, so every field starts at zero and keeps whatever a
 * caller writes.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2.models;

public class ActivityContractBV2ModelSumMetrics {

    /**
     * A float, like the calories field of each ActivityContractBV2Model, so fractional totals are
     * kept.
     */
    private float caloriesForInterval;
    private int distanceForInterval;
    private int jumpsForInterval;
    /**
     * Movement minutes has no matching field in ActivityContractBV2Model, unlike the other metrics
     * here, so it cannot be copied straight from one of those records.
     */
    private int movementInMinsForInterval;
    private int runForInterval;
    /**
     * The total sleep minutes and the active, light and deep parts are separate fields. Nothing
     * checks that the parts add up to the total: a total of 480 with parts of 60, 300 and 120 is
     * accepted, and so is any other mix.
     */
    private int sleepInMinsForInterval;
    private int sleepActiveInMinsForInterval;
    private int sleepLightInMinsForInterval;
    private int sleepDeepInMinsForInterval;
    private int stepsForInterval;
    private int walkForInterval;

    public float getCaloriesForInterval() {
        return caloriesForInterval;
    }

    public void setCaloriesForInterval(float caloriesForInterval) {
        this.caloriesForInterval = caloriesForInterval;
    }

    public int getDistanceForInterval() {
        return distanceForInterval;
    }

    public void setDistanceForInterval(int distanceForInterval) {
        this.distanceForInterval = distanceForInterval;
    }

    public int getJumpsForInterval() {
        return jumpsForInterval;
    }

    public void setJumpsForInterval(int jumpsForInterval) {
        this.jumpsForInterval = jumpsForInterval;
    }

    public int getMovementInMinsForInterval() {
        return movementInMinsForInterval;
    }

    public void setMovementInMinsForInterval(int movementInMinsForInterval) {
        this.movementInMinsForInterval = movementInMinsForInterval;
    }

    public int getRunForInterval() {
        return runForInterval;
    }

    public void setRunForInterval(int runForInterval) {
        this.runForInterval = runForInterval;
    }

    public int getSleepActiveInMinsForInterval() {
        return sleepActiveInMinsForInterval;
    }

    public void setSleepActiveInMinsForInterval(int sleepActiveInMinsForInterval) {
        this.sleepActiveInMinsForInterval = sleepActiveInMinsForInterval;
    }

    public int getSleepDeepInMinsForInterval() {
        return sleepDeepInMinsForInterval;
    }

    public void setSleepDeepInMinsForInterval(int sleepDeepInMinsForInterval) {
        this.sleepDeepInMinsForInterval = sleepDeepInMinsForInterval;
    }

    public int getSleepInMinsForInterval() {
        return sleepInMinsForInterval;
    }

    public void setSleepInMinsForInterval(int sleepInMinsForInterval) {
        this.sleepInMinsForInterval = sleepInMinsForInterval;
    }

    public int getSleepLightInMinsForInterval() {
        return sleepLightInMinsForInterval;
    }

    public void setSleepLightInMinsForInterval(int sleepLightInMinsForInterval) {
        this.sleepLightInMinsForInterval = sleepLightInMinsForInterval;
    }

    public int getStepsForInterval() {
        return stepsForInterval;
    }

    public void setStepsForInterval(int stepsForInterval) {
        this.stepsForInterval = stepsForInterval;
    }

    public int getWalkForInterval() {
        return walkForInterval;
    }

    public void setWalkForInterval(int walkForInterval) {
        this.walkForInterval = walkForInterval;
    }

}
