/*
 * Holds one step record: a timestamp plus four int counters for steps, walking, aerobic walking
 * and running. All five are set together in the constructor and can be changed through setters,
 * with no range checks.
 */
package com.quadaza.presentationLayer.oldSteps;

public class StepModel {


    private int aerobicWalkingValue;
    private int runValue;
    private int stepsValue;
    /**
     * Stored as a long, unlike the int counters.
     */
    private long time;
    private int walkingValue;

//--------------------------------------------------------

    public StepModel(long time, int stepsValue, int walkingValue, int aerobicWalkingValue, int runValue) {
        // The parameter order is time, steps, walking, aerobic walking, run. This differs from the
        // field order above, so positional calls must follow the parameter list.
        this.time = time;
        this.stepsValue = stepsValue;
        this.walkingValue = walkingValue;
        this.aerobicWalkingValue = aerobicWalkingValue;
        this.runValue = runValue;
    }

//--------------------------------------------------------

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
