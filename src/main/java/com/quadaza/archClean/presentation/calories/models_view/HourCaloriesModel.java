/*
 * Combines rest calories and time, a diagram, a maximum value and a per-sport breakdown under one
 * dateTime, and sums the calories in getSumm. Only getSumm tolerates a missing breakdown.
 */
package com.quadaza.archClean.presentation.calories.models_view;

public class HourCaloriesModel {

    private ActiveSportCaloriesModel mActiveSportCaloriesModel;

    private int restTime;

    private int restValue;

    private float maxInDiagram;

    private DiagramModel mDiagramModel;

    private long dateTime;

    /**
     * Both constructors leave the sport breakdown null, so setActiveSportCaloriesModel must run
     * before the aero, run and walk getters, which read it without a null check.
     */
    public HourCaloriesModel() {}

    public HourCaloriesModel(long dateTime) {
        this.dateTime = dateTime;
    }

    public ActiveSportCaloriesModel getActiveSportCaloriesModel() {
        return mActiveSportCaloriesModel;
    }

    public void setActiveSportCaloriesModel(ActiveSportCaloriesModel activeSportCaloriesModel) {
        mActiveSportCaloriesModel = activeSportCaloriesModel;
    }

    public float getAeroValue() {
        return mActiveSportCaloriesModel.getAerobic();
    }

    public int getAeroWalkTime() {
        return mActiveSportCaloriesModel.getAerobicTime();
    }

    /**
     * Returns the mDiagramModel field; this getter and setter pair is named Calories2Min.
     */
    public DiagramModel getCalories2Min() {
        return this.mDiagramModel;
    }

    public void setCalories2Min(DiagramModel mDiagramModel) {
        this.mDiagramModel = mDiagramModel;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Independent of the DiagramModel's own maximum; the two are not kept in sync here.
     */
    public float getMaxInDiagram() {
        return maxInDiagram;
    }

    public void setMaxInDiagram(float maxInDiagram) {
        this.maxInDiagram = maxInDiagram;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getRestValue() {
        return restValue;
    }

    public void setRestValue(int restValue) {
        this.restValue = restValue;
    }

    public int getRunTime() {
        return mActiveSportCaloriesModel.getRunningTime();
    }

    public float getRunValue() {
        return mActiveSportCaloriesModel.getRunning();
    }

    /**
     * Adds walk, aerobic, running and rest calories, then rounds half up: 10.4 + 5.3 + 0 + 20 =
     * 35.7 gives 36. With no breakdown it returns restValue alone instead of failing.
     */
    public int getSumm() {
        if (mActiveSportCaloriesModel != null) {
            return Math.round(mActiveSportCaloriesModel.getWalk() + mActiveSportCaloriesModel.getAerobic() + mActiveSportCaloriesModel.getRunning() + restValue);
        } else {
            return restValue;
        }

    }

    public int getWalkTime() {
        return mActiveSportCaloriesModel.getWalkTime();
    }

    public float getWalkValue() {
        return mActiveSportCaloriesModel.getWalk();
    }
}
