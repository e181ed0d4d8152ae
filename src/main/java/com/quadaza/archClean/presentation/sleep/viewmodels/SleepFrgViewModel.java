/*
 * Holds the figures for one sleep summary screen as plain integers: total and goal sleep minutes,
 * an effective-sleep percentage, the deep, light and active shares, and optionally a list of
 * per-session row models. Nothing is computed here; the caller fills every value through a
 * constructor or the setters, and the getters hand back exactly what was stored.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

import java.util.List;

/**
 * Marked deprecated; SleepFrgViewModel2 carries the same summary with float percentages and added
 * minute totals.
 */
@Deprecated
public class SleepFrgViewModel {
    private int totalSleepCountInMinute;
    private int goalSleepCountInMinute;
    /**
     * Stored as given, never derived from the three shares below, so it can disagree with them.
     */
    private int sleepEffectivePercentage;
    /**
     * The percentages are whole numbers and are not checked to add up to 100 or to stay within 0
     * to 100.
     */
    private int totalDeepSleepPercentage;
    private int totalLightSleepPercentage;
    private int totalActivePercentage;


    /**
     * Stays null when the six-argument constructor is used, until setSleepRecyclerViewModels is
     * called, so readers must allow for null.
     */
    private List<SleepRecyclerViewModel> sleepRecyclerViewModels;

    public SleepFrgViewModel(int totalSleepCountInMinute, int goalSleepCountInMinute, int sleepEffectivePercentage, int totalDeepSleepPercentage, int totalLightSleepPercentage, int totalActivePercentage) {
        this.totalSleepCountInMinute = totalSleepCountInMinute;
        this.goalSleepCountInMinute = goalSleepCountInMinute;
        this.sleepEffectivePercentage = sleepEffectivePercentage;
        this.totalDeepSleepPercentage = totalDeepSleepPercentage;
        this.totalLightSleepPercentage = totalLightSleepPercentage;
        this.totalActivePercentage = totalActivePercentage;
    }

    /**
     * Keeps the list reference it is given rather than a copy, so later changes to that list show
     * through getSleepRecyclerViewModels.
     */
    public SleepFrgViewModel(int totalSleepCountInMinute, int goalSleepCountInMinute, int sleepEffectivePercentage, int totalDeepSleepPercentage, int totalLightSleepPercentage, int totalActivePercentage, List<SleepRecyclerViewModel> sleepRecyclerViewModels) {
        this.totalSleepCountInMinute = totalSleepCountInMinute;
        this.goalSleepCountInMinute = goalSleepCountInMinute;
        this.sleepEffectivePercentage = sleepEffectivePercentage;
        this.totalDeepSleepPercentage = totalDeepSleepPercentage;
        this.totalLightSleepPercentage = totalLightSleepPercentage;
        this.totalActivePercentage = totalActivePercentage;
        this.sleepRecyclerViewModels = sleepRecyclerViewModels;
    }


    public int getGoalSleepCountInMinute() {
        return goalSleepCountInMinute;
    }

    public void setGoalSleepCountInMinute(int goalSleepCountInMinute) {
        this.goalSleepCountInMinute = goalSleepCountInMinute;
    }

    public int getSleepEffectivePercentage() {
        return sleepEffectivePercentage;
    }

    public void setSleepEffectivePercentage(int sleepEffectivePercentage) {
        this.sleepEffectivePercentage = sleepEffectivePercentage;
    }

    /**
     * Returns the stored reference itself; adding or removing rows through it changes this model.
     */
    public List<SleepRecyclerViewModel> getSleepRecyclerViewModels() {
        return sleepRecyclerViewModels;
    }

    public void setSleepRecyclerViewModels(List<SleepRecyclerViewModel> sleepRecyclerViewModels) {
        this.sleepRecyclerViewModels = sleepRecyclerViewModels;
    }

    public int getTotalActivePercentage() {
        return totalActivePercentage;
    }

    public void setTotalActivePercentage(int totalActivePercentage) {
        this.totalActivePercentage = totalActivePercentage;
    }

    public int getTotalDeepSleepPercentage() {
        return totalDeepSleepPercentage;
    }

    public void setTotalDeepSleepPercentage(int totalDeepSleepPercentage) {
        this.totalDeepSleepPercentage = totalDeepSleepPercentage;
    }

    public int getTotalLightSleepPercentage() {
        return totalLightSleepPercentage;
    }

    public void setTotalLightSleepPercentage(int totalLightSleepPercentage) {
        this.totalLightSleepPercentage = totalLightSleepPercentage;
    }

    public int getTotalSleepCountInMinute() {
        return totalSleepCountInMinute;
    }

    public void setTotalSleepCountInMinute(int totalSleepCountInMinute) {
        this.totalSleepCountInMinute = totalSleepCountInMinute;
    }
}
