/*
 * Mutable record of one step reading: a timestamp, a total step count, and separate walking,
 * aerobic walking and running counts. The ints carry no check that the parts add up to the total.
 */
package com.quadaza.archClean.presentation.steps.models;

public class StepsModel {
    private int aerobicWalkingValue;
    private int runValue;
    private int stepsValue;
    private long time;
    private int walkingValue;

    /**
     * Argument order is time, total steps, walking, aerobic walking, run, which differs from the
     * field order. For example, new StepsModel(t, 120, 80, 30, 10) sets stepsValue 120,
     * walkingValue 80, aerobicWalkingValue 30 and runValue 10.
     */
    public StepsModel(long time,
                      int stepsValue,
                      int walkingValue,
                      int aerobicWalkingValue,
                      int runValue) {
        this.time = time;
        this.stepsValue = stepsValue;
        this.walkingValue = walkingValue;
        this.aerobicWalkingValue = aerobicWalkingValue;
        this.runValue = runValue;
    }

    public int getAerobicWalkingValue() {
        return aerobicWalkingValue;
    }

    public void setAerobicWalkingValue(int aerobicWalkingValue) {
        this.aerobicWalkingValue = aerobicWalkingValue;
    }

    public int getRunValue() {
        return runValue;
    }

    public void setRunValue(int runValue) {
        this.runValue = runValue;
    }

    public int getStepsValue() {
        return stepsValue;
    }

    public void setStepsValue(int stepsValue) {
        this.stepsValue = stepsValue;
    }

    /**
     * Returns the timestamp exactly as passed in; no unit or time zone is applied here.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getWalkingValue() {
        return walkingValue;
    }

    public void setWalkingValue(int walkingValue) {
        this.walkingValue = walkingValue;
    }
}
