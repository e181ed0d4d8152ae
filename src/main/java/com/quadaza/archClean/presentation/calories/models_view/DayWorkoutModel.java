/*
 * Groups one day's workout entries with a calorie total.
 */
package com.quadaza.archClean.presentation.calories.models_view;

import java.util.List;

public class DayWorkoutModel {

    /**
     * Stored as given, not summed from listTrain, so it can disagree with the list if either one
     * is changed alone.
     */
    private int countSumCalories;

    /**
     * Package-private and held by reference, so the getter hands out the same list.
     */
    List<CaloriesBurnedFromWorkoutModel> listTrain;

    public DayWorkoutModel(int countSumCalories, List<CaloriesBurnedFromWorkoutModel> listTrain) {
        this.countSumCalories = countSumCalories;
        this.listTrain = listTrain;
    }

    public int getCountSumCalories() {
        return countSumCalories;
    }

    public void setCountSumCalories(int countSumCalories) {
        this.countSumCalories = countSumCalories;
    }

    public List<CaloriesBurnedFromWorkoutModel> getListTrain() {
        return listTrain;
    }

    public void setListTrain(List<CaloriesBurnedFromWorkoutModel> listTrain) {
        this.listTrain = listTrain;
    }

}
