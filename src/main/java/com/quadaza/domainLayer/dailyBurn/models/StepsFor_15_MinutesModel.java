/*
 * One timed entry of step counts, split into total, aerobic and running steps, together with a
 * calorie burn figure and a start time.
 */
package com.quadaza.domainLayer.dailyBurn.models;

public class StepsFor_15_MinutesModel {

    private long startTime;
    private int allSteps;
    private int aerobicSteps;
    private int runSteps;
    private double burn;

    public StepsFor_15_MinutesModel() {
    }

    /**
     * startTime and burn stay 0 with this constructor and must be set separately. The counts are
     * stored as given, with no check that aerobic plus running fits within allSteps.
     */
    public StepsFor_15_MinutesModel(int allSteps, int aerobicSteps, int runSteps) {
        this.allSteps = allSteps;
        this.aerobicSteps = aerobicSteps;
        this.runSteps = runSteps;
    }

    public int getAerobicSteps() {
        return aerobicSteps;
    }

    public void setAerobicSteps(int aerobicSteps) {
        this.aerobicSteps = aerobicSteps;
    }

    public int getAllSteps() {
        return allSteps;
    }

    public void setAllSteps(int allSteps) {
        this.allSteps = allSteps;
    }

    public double getBurn() {
        return burn;
    }

    public void setBurn(double burn) {
        this.burn = burn;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
