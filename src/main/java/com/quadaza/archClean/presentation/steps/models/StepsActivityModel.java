/*
 * Mutable holder for one day's step activity. It holds totals for walking, aerobic walking and
 * running, along with each mode's calories, distance and time. It also holds a step goal, the
 * active minutes, the bracelet type and a sport behaviour state. Two lists of StepsModel entries
 * hold finer-grained readings at two resolutions. The constructor sets only the timestamp;
 * everything else starts at its default and is filled through the setters.
 */
package com.quadaza.archClean.presentation.steps.models;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;

import java.util.ArrayList;
import java.util.List;

public class StepsActivityModel {
    private float aerobicCalories;
    private float aerobicDistance;
    private int aerobicTime;
    /**
     * These explicit zeros match Java's defaults, so unset totals read as 0 rather than missing.
     */
    private float distance = 0;
    private int goalsStespValue = 0;
    private float runCalories;
    private float runDistance;
    private int runTime;
    /**
     * Stays null until setSportBehaviorState is called; callers of the getter must allow for that.
     */
    private BehaviorState mSportBehaviorState;
    /**
     * Both lists start empty rather than null, so readers can iterate them before any setter runs.
     */
    private List<StepsModel> step10MinModels = new ArrayList<>();
    private List<StepsModel> step15MinModels = new ArrayList<>();
    private float stepsAllBurnCalories = 0;
    private int sumAerobicWalkingValue = 0;
    private int sumRunValue = 0;
    private int sumStepsValue = 0;
    private int sumWalkingValue = 0;
    private long time;
    private int timeActivMinutes = 0;
    /**
     * Defaults to TYPE_V2 when no bracelet type is set.
     */
    private BraceletType type = BraceletType.TYPE_V2;
    private float walkCalories;
    private float walkDistance;
    private int walkTime;

    public StepsActivityModel(long time) {

        this.time = time;

    }

    public float getAerobicCalories() {
        return aerobicCalories;
    }

    public void setAerobicCalories(float aerobicCalories) {
        this.aerobicCalories = aerobicCalories;
    }

    public float getAerobicDistance() {
        return aerobicDistance;
    }

    public void setAerobicDistance(float aerobicDistance) {
        this.aerobicDistance = aerobicDistance;
    }

    public int getAerobicTime() {
        return aerobicTime;
    }

    public void setAerobicTime(int aerobicTime) {
        this.aerobicTime = aerobicTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getGoalsStespValue() {
        return goalsStespValue;
    }

    public void setGoalsStespValue(int goalsStespValue) {
        this.goalsStespValue = goalsStespValue;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public BehaviorState getSportBehaviorState() {
        return mSportBehaviorState;
    }

    public void setSportBehaviorState(BehaviorState sportBehaviorState) {
        this.mSportBehaviorState = sportBehaviorState;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are visible in the model.
     */
    public List<StepsModel> getStep10MinModels() {
        return step10MinModels;
    }

    /**
     * Stores the given list as is, replacing the initial empty list; passing null makes the getter
     * return null.
     */
    public void setStep10MinModels(List step10MinModels) {
        this.step10MinModels = step10MinModels;
    }

    public List<StepsModel> getStep15MinModels() {
        return step15MinModels;
    }

    public void setStep15MinModels(List<StepsModel> step15MinModels) {
        this.step15MinModels = step15MinModels;
    }

    public float getStepsAllBurnCalories() {
        return stepsAllBurnCalories;
    }

    public void setStepsAllBurnCalories(float stepsAllBurnCalories) {
        this.stepsAllBurnCalories = stepsAllBurnCalories;
    }

    public int getSumAerobicWalkingValue() {
        return sumAerobicWalkingValue;
    }

    public void setSumAerobicWalkingValue(int sumAerobicWalkingValue) {
        this.sumAerobicWalkingValue = sumAerobicWalkingValue;
    }

    public int getSumRunValue() {
        return this.sumRunValue;
    }

    public void setSumRunValue(int sumRunValue) {
        this.sumRunValue = sumRunValue;
    }

    public int getSumStepsValue() {
        return sumStepsValue;
    }

    public void setSumStepsValue(int sumStepsValue) {
        this.sumStepsValue = sumStepsValue;
    }

    public int getSumWalkingValue() {
        return sumWalkingValue;
    }

    public void setSumWalkingValue(int sumWalkingValue) {
        this.sumWalkingValue = sumWalkingValue;
    }

    public long getTime() {
        return time;
    }

    /**
     * Replaces the timestamp given to the constructor.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Also written by setTimeActiv, so both setters update this one value.
     */
    public int getTimeActivMinutes() {
        return timeActivMinutes;
    }

    public void setTimeActivMinutes(int timeActivMinutes) {
        this.timeActivMinutes = timeActivMinutes;
    }

    public BraceletType getType() {
        return type;
    }

    public void setType(BraceletType type) {
        this.type = type;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    /**
     * Same effect as setTimeActivMinutes; the last call of either wins.
     */
    public void setTimeActiv(int timeActiv) {
        this.timeActivMinutes = timeActiv;
    }
}
