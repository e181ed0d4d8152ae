/*
 * Summary model for the sleep screen, holding the session list for the graph, total and goal
 * minutes, per-stage minute totals and float percentages for deep, light and active time. The
 * five-argument constructor fills the list, the total and the three percentages, and sets the
 * effective percentage from the deep share. The goal and the three stage minute totals start at 0
 * and are filled only through their setters, so callers set them after construction.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

import java.util.List;

public class SleepFrgViewModel2 {
    private int goalSleepCountInMinute;
    /**
     * Each SleepModel2 entry is one session; the list is held by reference and is null after the
     * no-argument constructor.
     */
    private List<SleepModel2> listOfSleepGraph;
    /**
     * These stage minute totals are never set by either constructor and read 0 until their setters
     * run.
     */
    private int totalActiveInMinute;
    private int totalDeepSleepInMinute;
    private int totalLightSleepInMinute;
    private int totalSleepCountInMinute;

    /**
     * Percentages are floats, so fractions such as 33.3 survive; nothing checks their range or
     * their sum.
     */
    private float sleepEffectivePercentage;
    private float totalDeepSleepPercentage;
    private float totalLightSleepPercentage;
    private float totalActivePercentage;

    /**
     * Leaves every number at 0 and the list null; all values must come from the setters.
     */
    public SleepFrgViewModel2() {
    }

    public SleepFrgViewModel2(List<SleepModel2> listOfSleepGraph, int totalSleepCountInMinute, float totalDeepSleepPercentage,
                              float totalLightSleepPercentage, float totalActivePercentage) {
        this.listOfSleepGraph = listOfSleepGraph;
        this.totalSleepCountInMinute = totalSleepCountInMinute;
        this.totalDeepSleepPercentage = totalDeepSleepPercentage;
        this.totalLightSleepPercentage = totalLightSleepPercentage;
        this.totalActivePercentage = totalActivePercentage;

        // The effective percentage is copied from the deep-sleep share, so a deep share of 42.5
        // gives 42.5 here. Later calls to setTotalDeepSleepPercentage do not update it; only
        // setSleepEffectivePercentage changes it.
        this.sleepEffectivePercentage = totalDeepSleepPercentage;
    }

    public int getGoalSleepCountInMinute() {
        return goalSleepCountInMinute;
    }

    public void setGoalSleepCountInMinute(int goalSleepCountInMinute) {
        this.goalSleepCountInMinute = goalSleepCountInMinute;
    }

    public List<SleepModel2> getListOfSleepGraph() {
        return listOfSleepGraph;
    }

    public void setListOfSleepGraph(List<SleepModel2> listOfSleepGraph) {
        this.listOfSleepGraph = listOfSleepGraph;
    }

    public float getSleepEffectivePercentage() {
        return sleepEffectivePercentage;
    }

    /**
     * Overwrites the value the constructor derived from the deep-sleep share.
     */
    public void setSleepEffectivePercentage(float sleepEffectivePercentage) {
        this.sleepEffectivePercentage = sleepEffectivePercentage;
    }

    public int getTotalActiveInMinute() {
        return totalActiveInMinute;
    }

    public void setTotalActiveInMinute(int totalActiveInMinute) {
        this.totalActiveInMinute = totalActiveInMinute;
    }

    public float getTotalActivePercentage() {
        return totalActivePercentage;
    }

    public void setTotalActivePercentage(float totalActivePercentage) {
        this.totalActivePercentage = totalActivePercentage;
    }

    public int getTotalDeepSleepInMinute() {
        return totalDeepSleepInMinute;
    }

    public void setTotalDeepSleepInMinute(int totalDeepSleepInMinute) {
        this.totalDeepSleepInMinute = totalDeepSleepInMinute;
    }

    public float getTotalDeepSleepPercentage() {
        return totalDeepSleepPercentage;
    }

    public void setTotalDeepSleepPercentage(float totalDeepSleepPercentage) {
        this.totalDeepSleepPercentage = totalDeepSleepPercentage;
    }

    public int getTotalLightSleepInMinute() {
        return totalLightSleepInMinute;
    }

    public void setTotalLightSleepInMinute(int totalLightSleepInMinute) {
        this.totalLightSleepInMinute = totalLightSleepInMinute;
    }

    public float getTotalLightSleepPercentage() {
        return totalLightSleepPercentage;
    }

    public void setTotalLightSleepPercentage(float totalLightSleepPercentage) {
        this.totalLightSleepPercentage = totalLightSleepPercentage;
    }

    public int getTotalSleepCountInMinute() {
        return totalSleepCountInMinute;
    }

    public void setTotalSleepCountInMinute(int totalSleepCountInMinute) {
        this.totalSleepCountInMinute = totalSleepCountInMinute;
    }

}
