/*
 * Plain data holder for one meal slot: a name, a time window in minutes, a recommended calorie
 * range, current and goal values for calories, proteins, fats and carbohydrates, and a bread count
 * and start time. It has no logic; values are set by one of two constructors or by setters and
 * read back unchanged. The short constructor fills only the name, window and recommended range,
 * leaving everything else at Java defaults. Nothing checks ranges or that a start value lies
 * before its end.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models;

public class FoodIngestionModel {
    private String ingestionName;
    private int timePeriodStartInMinute;
    private int timePeriodEndInMinutes;
    /**
     * Lower and upper ends of a recommended calorie range. They are stored as given, even if start
     * is above end.
     */
    private double caloriesRecomendPeriodStart;
    private double caloriesRecomendPeriodEnd;
    /**
     * Null when the object is built with the short constructor and this value is never set.
     */
    private String foodInIngestion;
    private double caloriesCount;
    private double caloriesCountGoals;
    private double proteinsCountCurrent;
    private double fatsCountCurrent;
    private double carbohydratesCountCurrent;
    private double proteinsCountGoal;
    private double fatsCountGoal;
    private double carbohydratesCountGoal;
    /**
     * Stored as an int, so the caller must round or truncate any fractional count before setting
     * it.
     */
    private int breadCount;
    /**
     * A separate int from timePeriodStartInMinute. The short constructor sets only the period
     * field and leaves this one at 0.
     */
    private int timeStartInMinute;

    /**
     * Builds a slot with no food yet: foodInIngestion stays null, and every count, goal,
     * breadCount and timeStartInMinute stays 0.
     */
    public FoodIngestionModel(String ingestionName, int timePeriodStartInMinute, int timePeriodEndInMinutes, double caloriesRecomendPeriodStart, double caloriesRecomendPeriodEnd) {
        this.ingestionName = ingestionName;
        this.timePeriodStartInMinute = timePeriodStartInMinute;
        this.timePeriodEndInMinutes = timePeriodEndInMinutes;
        this.caloriesRecomendPeriodStart = caloriesRecomendPeriodStart;
        this.caloriesRecomendPeriodEnd = caloriesRecomendPeriodEnd;
    }

    /**
     * Arguments do not follow field order: the recommended range comes after the calorie goal, and
     * the three time values come last, with timeStartInMinute before the period start and end.
     * Many neighbouring arguments share a type, so swapped arguments compile without error; for
     * example, passing the period end where the start belongs stores them reversed.
     */
    public FoodIngestionModel(String ingestionName, String foodInIngestion, double caloriesCount, double caloriesCountGoals, double caloriesRecomendPeriodStart, double caloriesRecomendPeriodEnd, double proteinsCountCurrent, double fatsCountCurrent, double carbohydratesCountCurrent, double proteinsCountGoal, double fatsCountGoal, double carbohydratesCountGoal, int breadCount, int timeStartInMinute, int timePeriodStartInMinute, int timePeriodEndInMinutes) {
        this.ingestionName = ingestionName;
        this.foodInIngestion = foodInIngestion;
        this.caloriesCount = caloriesCount;
        this.caloriesCountGoals = caloriesCountGoals;
        this.caloriesRecomendPeriodStart = caloriesRecomendPeriodStart;
        this.caloriesRecomendPeriodEnd = caloriesRecomendPeriodEnd;
        this.proteinsCountCurrent = proteinsCountCurrent;
        this.fatsCountCurrent = fatsCountCurrent;
        this.carbohydratesCountCurrent = carbohydratesCountCurrent;
        this.proteinsCountGoal = proteinsCountGoal;
        this.fatsCountGoal = fatsCountGoal;
        this.carbohydratesCountGoal = carbohydratesCountGoal;
        this.breadCount = breadCount;
        this.timeStartInMinute = timeStartInMinute;
        this.timePeriodStartInMinute = timePeriodStartInMinute;
        this.timePeriodEndInMinutes = timePeriodEndInMinutes;
    }

    public int getBreadCount() {
        return breadCount;
    }

    /**
     * Accepts any int, including negatives, with no range enforced.
     */
    public void setBreadCount(int breadCount) {
        this.breadCount = breadCount;
    }

    public double getCaloriesCount() {
        return caloriesCount;
    }

    public void setCaloriesCount(double caloriesCount) {
        this.caloriesCount = caloriesCount;
    }

    public double getCaloriesRecomendPeriodEnd() {
        return caloriesRecomendPeriodEnd;
    }

    public void setCaloriesRecomendPeriodEnd(double caloriesRecomendPeriodEnd) {
        this.caloriesRecomendPeriodEnd = caloriesRecomendPeriodEnd;
    }

    public double getCaloriesRecomendPeriodStart() {
        return caloriesRecomendPeriodStart;
    }

    public void setCaloriesRecomendPeriodStart(double caloriesRecomendPeriodStart) {
        this.caloriesRecomendPeriodStart = caloriesRecomendPeriodStart;
    }

    public double getCarbohydratesCountCurrent() {
        return carbohydratesCountCurrent;
    }

    public void setCarbohydratesCountCurrent(double carbohydratesCountCurrent) {
        this.carbohydratesCountCurrent = carbohydratesCountCurrent;
    }

    public double getCarbohydratesCountGoal() {
        return carbohydratesCountGoal;
    }

    public void setCarbohydratesCountGoal(double carbohydratesCountGoal) {
        this.carbohydratesCountGoal = carbohydratesCountGoal;
    }

    public double getFatsCountCurrent() {
        return fatsCountCurrent;
    }

    public void setFatsCountCurrent(double fatsCountCurrent) {
        this.fatsCountCurrent = fatsCountCurrent;
    }

    public double getFatsCountGoal() {
        return fatsCountGoal;
    }

    public void setFatsCountGoal(double fatsCountGoal) {
        this.fatsCountGoal = fatsCountGoal;
    }

    /**
     * Returns null for objects built with the short constructor unless setFoodInIngestion has run.
     */
    public String getFoodInIngestion() {
        return foodInIngestion;
    }

    public void setFoodInIngestion(String foodInIngestion) {
        this.foodInIngestion = foodInIngestion;
    }

    public String getIngestionName() {
        return ingestionName;
    }

    public void setIngestionName(String ingestionName) {
        this.ingestionName = ingestionName;
    }

    public double getProteinsCountCurrent() {
        return proteinsCountCurrent;
    }

    public void setProteinsCountCurrent(double proteinsCountCurrent) {
        this.proteinsCountCurrent = proteinsCountCurrent;
    }

    public double getProteinsCountGoal() {
        return proteinsCountGoal;
    }

    public void setProteinsCountGoal(double proteinsCountGoal) {
        this.proteinsCountGoal = proteinsCountGoal;
    }

    public int getTimePeriodEndInMinutes() {
        return timePeriodEndInMinutes;
    }

    public void setTimePeriodEndInMinutes(int timePeriodEndInMinutes) {
        this.timePeriodEndInMinutes = timePeriodEndInMinutes;
    }

    public int getTimePeriodStartInMinute() {
        return timePeriodStartInMinute;
    }

    public void setTimePeriodStartInMinute(int timePeriodStartInMinute) {
        this.timePeriodStartInMinute = timePeriodStartInMinute;
    }

    /**
     * Returns 0 for objects built with the short constructor unless setTimeStartInMinute has run.
     */
    public int getTimeStartInMinute() {
        return timeStartInMinute;
    }

    public void setTimeStartInMinute(int timeStartInMinute) {
        this.timeStartInMinute = timeStartInMinute;
    }
}
