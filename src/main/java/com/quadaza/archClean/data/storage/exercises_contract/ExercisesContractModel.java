/*
 * Holds one exercise row as read from or written to the exercise table. Each fluent setter returns
 * this, so the persistence mapper can chain a whole row into one expression. The type decides
 * which fields are meaningful: the MET flag and the four intensity values are filled only for
 * CARDIO exercises and otherwise stay false and 0. getIntensityValueByType picks one of those
 * intensities for a workout's intensity level.
 */
package com.quadaza.archClean.data.storage.exercises_contract;

import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;

public class ExercisesContractModel {

    /**
     * The constant names are stored verbatim in the TYPE column and read back with valueOf.
     * Renaming a constant therefore breaks reading rows already stored under the old name.
     */
    public static enum ExerciseType {
        CARDIO,
        POWER
    }

    /**
     * Written to and read from the ID_EXERCISE column, serving as the exercise's key in the table.
     */
    private long         dateTimeId;
    private ExerciseType type;
    private String title;
    private String description;
    private boolean customEx;
    private boolean activeEx;
    private boolean isDuplicationError;
    private boolean useMet;
    private float   lowIntensity;
    private float   middleIntensity;
    private float   highIntensity;
    private float   defaultIntensity;
    /**
     * Set from CHANGED_EXERCISE, the time in milliseconds of the last write to the row.
     */
    private long    latestChange;

    public ExercisesContractModel setDateTimeId(long dateTimeId) {

        this.dateTimeId = dateTimeId;
        return this;
    }

    public ExercisesContractModel setDefaultIntensity(float defaultIntensity) {

        this.defaultIntensity = defaultIntensity;
        return this;
    }

    public ExercisesContractModel setDescription(String description) {

        this.description = description;
        return this;
    }

    public ExercisesContractModel setHighIntensity(float highIntensity) {

        this.highIntensity = highIntensity;
        return this;
    }

    public ExercisesContractModel setLatestChange(long latestChange) {

        this.latestChange = latestChange;
        return this;
    }

    public ExercisesContractModel setLowIntensity(float lowIntensity) {

        this.lowIntensity = lowIntensity;
        return this;
    }

    public ExercisesContractModel setMiddleIntensity(float middleIntensity) {

        this.middleIntensity = middleIntensity;
        return this;
    }

    public ExercisesContractModel setTitle(String title) {

        this.title = title;
        return this;
    }

    public ExercisesContractModel setType(ExerciseType type) {

        this.type = type;
        return this;
    }

    public ExercisesContractModel setCustomEx(boolean customEx) {

        this.customEx = customEx;
        return this;
    }

    public ExercisesContractModel setActiveEx(boolean activeEx) {

        this.activeEx = activeEx;
        return this;
    }

    public ExercisesContractModel setDuplicationError(boolean duplicationError) {

        isDuplicationError = duplicationError;
        return this;
    }

    public ExercisesContractModel setUseMet(boolean useMet) {

        this.useMet = useMet;
        return this;
    }

    public long getDateTimeId() {

        return dateTimeId;
    }

    public float getDefaultIntensity() {

        return defaultIntensity;
    }

    public String getDescription() {

        return description;
    }

    public float getHighIntensity() {

        return highIntensity;
    }

    public long getLatestChange() {

        return latestChange;
    }

    public float getLowIntensity() {

        return lowIntensity;
    }

    public float getMiddleIntensity() {

        return middleIntensity;
    }

    public String getTitle() {

        return title;
    }

    public ExerciseType getType() {

        return type;
    }

    public boolean isCustomEx() {

        return customEx;
    }

    public boolean isActiveEx() {

        return activeEx;
    }

    public boolean isDuplicationError() {

        return isDuplicationError;
    }

    public boolean isUseMet() {

        return useMet;
    }

    /**
     * Example: LOW_INTENSITY returns lowIntensity and HIGH_INTENSITY returns highIntensity, while
     * any constant not listed yields -1. A null argument throws NullPointerException, as any
     * switch on an enum does.
     */
    public float getIntensityValueByType(
      WorkoutContractModel.ExerciseIntensity intensityType) {
        float intensityValue;
        switch (intensityType) {
            case DEFAULT_INTENSITY:
                intensityValue = defaultIntensity;
                break;
            case MIDDLE_INTENSITY:
                intensityValue = middleIntensity;
                break;
            case HIGH_INTENSITY:
                intensityValue = highIntensity;
                break;
            case LOW_INTENSITY:
                intensityValue = lowIntensity;
                break;
            default:
                intensityValue = -1;
                break;
        }
        return intensityValue;
    }
}
