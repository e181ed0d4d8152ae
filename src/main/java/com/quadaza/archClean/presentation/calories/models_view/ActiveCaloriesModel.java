/*
 * Holds one day's active-calorie totals for display, a calorie count and an active time, plus an
 * optional per-sport breakdown kept in an ActiveSportCaloriesModel.
 */
package com.quadaza.archClean.presentation.calories.models_view;

public class ActiveCaloriesModel {

    private int totalActiveCaloriesCount;
    private int totalActiveTime;

    private ActiveSportCaloriesModel activeSportCaloriesModel;

    /**
     * Stores the breakdown by reference, so later changes made through its setters show through
     * this model.
     */
    public ActiveCaloriesModel(int totalActiveCaloriesCount, int totalActiveTime, ActiveSportCaloriesModel activeSportCaloriesModel) {
        this.totalActiveCaloriesCount = totalActiveCaloriesCount;
        this.totalActiveTime = totalActiveTime;
        this.activeSportCaloriesModel = activeSportCaloriesModel;
    }

    /**
     * Leaves the sport breakdown null, and getActiveSportCaloriesModel returns null until
     * setActiveSportCaloriesModel is called.
     */
    public ActiveCaloriesModel(int totalActiveCaloriesCount, int totalActiveTime) {
        this.totalActiveCaloriesCount = totalActiveCaloriesCount;
        this.totalActiveTime = totalActiveTime;
    }

    public ActiveSportCaloriesModel getActiveSportCaloriesModel() {
        return activeSportCaloriesModel;
    }

    public void setActiveSportCaloriesModel(ActiveSportCaloriesModel activeSportCaloriesModel) {
        this.activeSportCaloriesModel = activeSportCaloriesModel;
    }

    /**
     * Returns the bare integer as decimal text with no unit, so 350 becomes "350".
     */
    public String getFormattedTotalActiveCaloriesCount() {
        return String.valueOf(totalActiveCaloriesCount);
    }

    public int getTotalActiveCaloriesCount() {
        return totalActiveCaloriesCount;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }
}
