package com.quadaza.domainLayer.water.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Data contract used to transfer data between Layers.
 * Contains models for:
 * <p/>
 * Goal for water, time (start, end, interval) and list of containers and values.
 * <p/>
 * 1. Water goal for day, for example 2000ml
 * <p/>
 * 2. The start time, end time and interval (only minutes) of reminder notifications
 * <p/>
 * 3. Container buttons, each containing a name and volume
 * <p/>
 * 4. List of button transactions and current sum of water
 */
public class WaterDataModel {
    private boolean alarmEnabled;
    private List<WaterContainerDataModel> waterContainerList; // number of buttons and their values
    private int alarmTimeEndInMinutes; // time of the last alarm
    private int alarmTimeIntervalInMinutes; // time between alarms
    private int alarmTimeStartInMinutes; // the time of the first alarm
    private float goalInMilliliters; // user daily goal
    private WaterListModel waterListModel; // list( consist of time and value) and water sum

    /**
     * Defaults: alarms on, all alarm times and the goal at zero, and empty container and
     * transaction lists, so the getters return non-null objects until a setter is given null.
     */
    public WaterDataModel() {
        alarmEnabled = true;
        alarmTimeEndInMinutes = 0;
        alarmTimeIntervalInMinutes = 0;
        alarmTimeStartInMinutes = 0;
        goalInMilliliters = 0;
        waterContainerList = new ArrayList<>();
        waterListModel = new WaterListModel();
    }

    public int getAlarmTimeEndInMinutes() {
        return alarmTimeEndInMinutes;
    }

    public void setAlarmTimeEndInMinutes(int alarmTimeEndInMinutes) {
        this.alarmTimeEndInMinutes = alarmTimeEndInMinutes;
    }

    public int getAlarmTimeIntervalInMinutes() {
        return alarmTimeIntervalInMinutes;
    }

    /**
     * The interval is in whole minutes, the same unit as the start and end values.
     */
    public void setAlarmTimeIntervalInMinutes(int alarmTimeIntervalInMinutes) {
        this.alarmTimeIntervalInMinutes = alarmTimeIntervalInMinutes;
    }

    public int getAlarmTimeStartInMinutes() {
        return alarmTimeStartInMinutes;
    }

    public void setAlarmTimeStartInMinutes(int alarmTimeStartInMinutes) {
        this.alarmTimeStartInMinutes = alarmTimeStartInMinutes;
    }

    public float getGoalInMilliliters() {
        return goalInMilliliters;
    }

    public void setGoalInMilliliters(float goalInMilliliters) {
        this.goalInMilliliters = goalInMilliliters;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this model.
     */
    public List<WaterContainerDataModel> getWaterContainerList() {
        return waterContainerList;
    }

    /**
     * Keeps the given list by reference; null is stored as is.
     */
    public void setWaterContainerList(List<WaterContainerDataModel> waterContainerList) {
        this.waterContainerList = waterContainerList;
    }

    public WaterListModel getWaterListModel() {
        return waterListModel;
    }

    /**
     * Keeps the given model by reference; its sum is recomputed from its own list when read.
     */
    public void setWaterListModel(WaterListModel waterListModel) {
        this.waterListModel = waterListModel;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    @Override
    public String toString() {
        return "WaterDataModel{" +
                "waterListModel=" + waterListModel +
                ", waterContainerList=" + waterContainerList +
                ", goalInMilliliters=" + goalInMilliliters +
                ", alarmEnabled=" + alarmEnabled +
                ", alarmTimeStartInMinutes=" + alarmTimeStartInMinutes +
                ", alarmTimeEndInMinutes=" + alarmTimeEndInMinutes +
                ", alarmTimeIntervalInMinutes=" + alarmTimeIntervalInMinutes +
                '}';
    }
}
