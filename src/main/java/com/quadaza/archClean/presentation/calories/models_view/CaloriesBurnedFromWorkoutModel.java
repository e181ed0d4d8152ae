/*
 * Describes one workout entry, with its title, times, duration, calories and icon. There is no
 * constructor, so entries are built with setters. Each setter returns this, so a caller can write
 * new CaloriesBurnedFromWorkoutModel().setId(1).setCaloriesCount(250f) in one expression.
 */
package com.quadaza.archClean.presentation.calories.models_view;

import com.example.onboarding.R;

public class CaloriesBurnedFromWorkoutModel {

    /**
     * These are drawable resource ids offered for iconID, but setIconID accepts any int, so
     * nothing limits the value to these two.
     */
    public static final int POWER_ICON = R.drawable.ic_lift_ex;
    public static final int CARDIO_ICON = R.drawable.ic_cardio_ex;

    private String exerciseTitle;
    /**
     * The start time is kept twice, as display text and as milliseconds, and each setter updates
     * only its own field. A caller changing one must also change the other.
     */
    private String startTime;
    private String workoutDuration;
    /**
     * The two millisecond values are not used to fill workoutDuration here; that string is set
     * separately.
     */
    private long endTimeMs;
    private long startTimeMs;
    /**
     * The numeric count and the burnedCalories text are independent fields with no conversion
     * between them.
     */
    private float caloriesCount;
    private long id;
    private String burnedCalories;

    private int iconID;

    public String getBurnedCalories() {
        return burnedCalories;
    }

    public CaloriesBurnedFromWorkoutModel setBurnedCalories(String burnedCalories) {
        this.burnedCalories = burnedCalories;
        return this;
    }

    public float getCaloriesCount() {
        return caloriesCount;
    }

    public CaloriesBurnedFromWorkoutModel setCaloriesCount(float caloriesCount) {
        this.caloriesCount = caloriesCount;
        return this;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public CaloriesBurnedFromWorkoutModel setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
        return this;
    }

    public String getExerciseTitle() {
        return exerciseTitle;
    }

    public CaloriesBurnedFromWorkoutModel setExerciseTitle(String exerciseTitle) {
        this.exerciseTitle = exerciseTitle;
        return this;
    }

    public int getIconID() {
        return iconID;
    }

    public CaloriesBurnedFromWorkoutModel setIconID(int iconID) {
        this.iconID = iconID;
        return this;
    }

    public long getId() {
        return id;
    }

    public CaloriesBurnedFromWorkoutModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public CaloriesBurnedFromWorkoutModel setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public CaloriesBurnedFromWorkoutModel setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
        return this;
    }

    public String getWorkoutDuration() {
        return workoutDuration;
    }

    public CaloriesBurnedFromWorkoutModel setWorkoutDuration(String workoutDuration) {
        this.workoutDuration = workoutDuration;
        return this;
    }
}
