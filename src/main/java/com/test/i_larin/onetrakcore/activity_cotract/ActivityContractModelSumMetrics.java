/*
 * Carries interval totals of activity and sleep metrics as a mutable bean with no constructor, so
 * every total starts at zero. It mirrors the numeric fields of ActivityContractModel under
 * ForInterval names, including walk. It also adds movementInMinsForInterval, which the per-record
 * model lacks. Nothing in the class sums values; callers set each total through its setter.
 */
package com.test.i_larin.onetrakcore.activity_cotract;

/**
 * Сумма всех метрик за интервал
 */

public class ActivityContractModelSumMetrics {
    /**
     * The counts are int, so a total past 2147483647 wraps to a negative number; whoever sums a
     * long interval has to keep within that range.
     */
    private int stepsForInterval;
    private int movementInMinsForInterval;
    /**
     * Calories stay a float like the per-record value, so sums keep fractions that the int fields
     * cannot.
     */
    private float caloriesForInterval;
    private int distanceForInterval;
    private int runForInterval;
    private int jumpsForInterval;
    private int walkForInterval;

    /**
     * As in the per-record model, the four sleep totals are set separately, and nothing ties the
     * phase minutes to sleepInMinsForInterval.
     */
    private int sleepInMinsForInterval;
    private int sleepActiveInMinsForInterval;
    private int sleepLightInMinsForInterval;
    private int sleepDeepInMinsForInterval;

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

    /**
     * Has no matching field in ActivityContractModel, so whoever fills this object has to derive
     * or supply it.
     */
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
