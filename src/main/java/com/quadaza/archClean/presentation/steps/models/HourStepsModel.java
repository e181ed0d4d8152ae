/*
 * Mutable holder for one hour of activity: walk, aerobic and run counts, steps, distance,
 * calories, a timestamp and a list of finer StepsModel entries.
 */
package com.quadaza.archClean.presentation.steps.models;

import java.util.ArrayList;

public class HourStepsModel {
    private int walk;
    private int aerobic;
    private int run;
    private int steps;
    private int distance;
    private long datetime;
    private ArrayList<StepsModel> models2mins;
    private double calories;

    /**
     * Takes datetime as an int, which is widened to the long field; steps, distance and calories
     * start at 0 and models2mins stays null.
     */
    public HourStepsModel(int walk, int aerobic, int run, int datetime) {
        this.walk = walk;
        this.aerobic = aerobic;
        this.run = run;
        this.datetime = datetime;
    }

    /**
     * Sets only the timestamp, so every count is 0 and models2mins is null until set.
     */
    public HourStepsModel(long datetime) {
        this.datetime = datetime;
    }

    public int getAerobic() {
        return aerobic;
    }

    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public long getDatetime() {
        return datetime;
    }

    /**
     * Overloaded with setDatetime(long); an int argument picks this version and is widened, so
     * callers that pass a long timestamp must use the long overload to keep full range.
     */
    public void setDatetime(int datetime) {
        this.datetime = datetime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, possibly null, since neither constructor creates one.
     */
    public ArrayList<StepsModel> getModels2mins() {
        return models2mins;
    }

    public void setModels2mins(ArrayList<StepsModel> models2mins) {
        this.models2mins = models2mins;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }
}
