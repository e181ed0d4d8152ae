/*
 * Holds the same interval totals as ActivityContractModelSumMetrics, with the movement total named
 * movementForInterval, plus three float shares for active, light and deep sleep. It is a mutable
 * bean with only the implicit constructor, so every value starts at zero. Nothing is computed
 * inside; callers set each total and share through setters.
 */
package com.test.i_larin.onetrakcore.activity_cotract;

/**
 *   стандартная суммарная модель
 */

public class ModelSumMetrics {
    private int stepsForInterval;
    /**
     * Same int type as movementInMinsForInterval in ActivityContractModelSumMetrics, but the names
     * differ, so any copying between the two classes has to map this field by hand.
     */
    private int movementForInterval;
    /**
     * The only float total; the others are int and wrap past 2147483647.
     */
    private float caloriesForInterval;
    private int distanceForInterval;
    private int runForInterval;
    private int jumpsForInterval;
    private int walkForInterval;

    /**
     * Minute totals per sleep phase. The percent fields below are not derived from them and can
     * disagree if one side is updated alone.
     */
    private int sleepInMinsForInterval;
    private int sleepActiveInMinsForInterval;
    private int sleepLightInMinsForInterval;
    private int sleepDeepInMinsForInterval;

    /**
     * Shares of sleep time for each phase. No range is enforced, and the code does not fix whether
     * they run from 0 to 1 or from 0 to 100; for example, 90 active minutes of 450 sleep minutes
     * could be stored as 0.2 or 20.
     */
    private float sleepActivePercentForInterval;
    private float sleepLightPercentForInterval;
    private float sleepDeepPercentForInterval;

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

    public int getMovementForInterval() {
        return movementForInterval;
    }

    public void setMovementForInterval(int movementForInterval) {
        this.movementForInterval = movementForInterval;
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

    public float getSleepActivePercentForInterval() {
        return sleepActivePercentForInterval;
    }

    /**
     * Accepts any float, including the NaN or Infinity that float division yields when the sleep
     * total is zero.
     */
    public void setSleepActivePercentForInterval(float sleepActivePercentForInterval) {
        this.sleepActivePercentForInterval = sleepActivePercentForInterval;
    }

    public int getSleepDeepInMinsForInterval() {
        return sleepDeepInMinsForInterval;
    }

    public void setSleepDeepInMinsForInterval(int sleepDeepInMinsForInterval) {
        this.sleepDeepInMinsForInterval = sleepDeepInMinsForInterval;
    }

    public float getSleepDeepPercentForInterval() {
        return sleepDeepPercentForInterval;
    }

    public void setSleepDeepPercentForInterval(float sleepDeepPercentForInterval) {
        this.sleepDeepPercentForInterval = sleepDeepPercentForInterval;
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

    public float getSleepLightPercentForInterval() {
        return sleepLightPercentForInterval;
    }

    public void setSleepLightPercentForInterval(float sleepLightPercentForInterval) {
        this.sleepLightPercentForInterval = sleepLightPercentForInterval;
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
