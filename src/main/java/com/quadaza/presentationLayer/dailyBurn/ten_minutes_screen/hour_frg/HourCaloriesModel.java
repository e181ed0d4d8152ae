/*
 * Stores one time slot's activity breakdown: a time count and an integer value for each of four
 * activities, a map of long keys to float amounts, a diagram maximum and the slot timestamp.
 * getSumm is the only computed result. Everything else is stored as given, and the map is shared
 * by reference with callers.
 */
package com.quadaza.presentationLayer.dailyBurn.ten_minutes_screen.hour_frg;

import java.util.HashMap;

public class HourCaloriesModel {

    private int walkTime;
    private int aeroWalkTime;
    private int runTime;
    private int restTime;

    /**
     * Only these four value fields feed getSumm; the matching time fields are never added into it.
     */
    private int walkValue;
    private int aeroValue;
    private int runValue;
    private int restValue;

    /**
     * Neither constructor sets this, so it stays 0 until setMaxInDiagram is called.
     */
    private float maxInDiagram;

    /**
     * The empty map serves the timestamp-only constructor; the full constructor replaces it with
     * whatever map the caller passes, null included.
     */
    private HashMap<Long, Float> calories2Min = new HashMap<>();
    private long dateTime;

    public HourCaloriesModel(int walkTime, int aeroWalkTime, int runTime, int restTime, int walkValue, int aeroValue, int runValue, int restValue, HashMap<Long, Float> calories2Min, long dateTime) {
        this.walkTime = walkTime;
        this.aeroWalkTime = aeroWalkTime;
        this.runTime = runTime;
        this.restTime = restTime;
        this.walkValue = walkValue;
        this.aeroValue = aeroValue;
        this.runValue = runValue;
        this.restValue = restValue;
        this.calories2Min = calories2Min;
        this.dateTime = dateTime;
    }

    /**
     * Leaves every time, value and maximum at 0 and the map empty, so getSumm returns 0 until
     * setters run.
     */
    public HourCaloriesModel(long dateTime)
    {
        this.dateTime = dateTime;
    }

    public int getAeroValue() {
        return aeroValue;
    }

    public void setAeroValue(int aeroValue) {
        this.aeroValue = aeroValue;
    }

    public int getAeroWalkTime() {
        return aeroWalkTime;
    }

    public void setAeroWalkTime(int aeroWalkTime) {
        this.aeroWalkTime = aeroWalkTime;
    }

    /**
     * Returns the stored map itself, so edits by the caller change this model's data.
     */
    public HashMap<Long, Float> getCalories2Min() {
        return calories2Min;
    }

    public void setCalories2Min(HashMap<Long, Float> calories2Min) {
        this.calories2Min = calories2Min;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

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
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getRunValue() {
        return runValue;
    }

    public void setRunValue(int runValue) {
        this.runValue = runValue;
    }

    /**
     * Adds the four value fields with int arithmetic: walk 30, aero 12, run 50 and rest 8 give
     * 100.
     */
    public int getSumm() {
        return walkValue + aeroValue + runValue + restValue;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    public int getWalkValue() {
        return walkValue;
    }

    public void setWalkValue(int walkValue) {
        this.walkValue = walkValue;
    }
}
