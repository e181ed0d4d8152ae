/*
 * Carries an active calorie total and an active time, optionally with a per-activity breakdown
 * held in an ActiveSportCaloriesModel.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

public class ActiveCaloriesModel {

    private ActiveSportCaloriesModel activeSportCaloriesModel;
    private int totalActiveCaloriesCount;
    private int totalActiveTime;

    public ActiveCaloriesModel(int totalActiveCaloriesCount, int totalActiveTime, ActiveSportCaloriesModel activeSportCaloriesModel) {
        this.totalActiveCaloriesCount = totalActiveCaloriesCount;
        this.totalActiveTime = totalActiveTime;
        this.activeSportCaloriesModel = activeSportCaloriesModel;
    }

    /**
     * Leaves the breakdown null, so callers of getActiveSportCaloriesModel must handle null or set
     * the breakdown afterwards.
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
     * Plain decimal text with no unit, unlike the breakdown's formatted values; 345 becomes "345".
     */
    public String getFormattedTotalActiveCaloriesCount(){
        return String.valueOf(totalActiveCaloriesCount);
    }

    public int getTotalActiveCaloriesCount() {
        return totalActiveCaloriesCount;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }
}
