/*
 * Holds the figures for one active-calorie screen: burned calories, active minutes, step counts by
 * walking style, a total step count and a list of 15-minute step entries for a graph. It is a
 * plain bean with no logic, so callers either fill it through the full constructor or build it
 * empty and use the setters.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models.old_models;

import com.quadaza.domainLayer.dailyBurn.models.StepsFor_15_MinutesModel;

import java.util.ArrayList;

public class BurnActiveCaloriesModel {
    private int allActiveBurnCalories;
    private int activeTimeInMinutes;
    private int standardSteps;
    private int aerobicSteps;
    private int runSteps;
    /**
     * The full constructor does not take this value, so it stays 0 until setAllSteps is called.
     * Nothing here sums the three step fields into it.
     */
    private int allSteps;

    /**
     * Null after the no-arg constructor until a list is set. The getter and setter pass the list
     * reference itself, so changes a caller makes to that list show up in this model.
     */
    private ArrayList<StepsFor_15_MinutesModel> graphData = null;

    public BurnActiveCaloriesModel(){

    }

    public BurnActiveCaloriesModel(int allActiveBurnCalories, int activeTimeInMinutes, int standardSteps, int aerobicSteps, int runSteps, ArrayList<StepsFor_15_MinutesModel> graphData){
        this.allActiveBurnCalories = allActiveBurnCalories;
        this.activeTimeInMinutes = activeTimeInMinutes;
        this.standardSteps = standardSteps;
        this.aerobicSteps = aerobicSteps;
        this.runSteps = runSteps;
        this.graphData = graphData;

    }

    public int getActiveTimeInMinutes() {
        return activeTimeInMinutes;
    }

    public void setActiveTimeInMinutes(int activeTimeInMinutes) {
        this.activeTimeInMinutes = activeTimeInMinutes;
    }

    public int getAerobicSteps() {
        return aerobicSteps;
    }

    public void setAerobicSteps(int aerobicSteps) {
        this.aerobicSteps = aerobicSteps;
    }

    public int getAllActiveBurnCalories() {
        return allActiveBurnCalories;
    }

    public void setAllActiveBurnCalories(int allActiveBurnCalories) {
        this.allActiveBurnCalories = allActiveBurnCalories;
    }

    public int getAllSteps() {
        return allSteps;
    }

    public void setAllSteps(int allSteps) {
        this.allSteps = allSteps;
    }

    public ArrayList<StepsFor_15_MinutesModel> getGraphData() {
        return graphData;
    }

    public void setGraphData(ArrayList<StepsFor_15_MinutesModel> graphData) {
        this.graphData = graphData;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getStandardSteps() {
        return standardSteps;
    }

    public void setStandardSteps(int standardSteps) {
        this.standardSteps = standardSteps;
    }
}
