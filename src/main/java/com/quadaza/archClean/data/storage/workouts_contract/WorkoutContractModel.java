/*
 * Mutable record of one workout as written and read by WorkoutContractPersistence. dateTimeID
 * serves as the workout row id and as the key of its approach rows. A workout carries either a
 * list of approaches, for strength exercises, or a current intensity, for cardio, chosen by the
 * type of its linked exercise. Most setters return this, so the cursor mapper can fill a model in
 * one chained expression.
 */
package com.quadaza.archClean.data.storage.workouts_contract;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;

import java.util.ArrayList;
import java.util.List;

public class WorkoutContractModel {


    /**
     * Constants are stored as their name() text in CURRENT_INTENSITY and parsed back with valueOf,
     * so renaming one makes rows holding the old name fail to load.
     */
    public enum ExerciseIntensity {
        DEFAULT_INTENSITY,
        LOW_INTENSITY,
        MIDDLE_INTENSITY,
        HIGH_INTENSITY
    }


    /*workout*/
    private long dateTimeID;
    /**
     * saveWorkout calls getExercise().getType(), so this must be set before saving; the cursor
     * mapper always sets it.
     */
    private ExercisesContractModel exercise;
    /**
     * Written to EXERCISE_ID on save, but the cursor mapper never sets it, so a loaded model
     * returns 0 here unless set later; the exercise's own id sits in the exercise object.
     */
    private long mExerciseID;
    private long startTime;
    private int duration;
    /**
     * Filled from CHANGED_WORKOUT when loading; saving ignores it and stamps the current time
     * instead.
     */
    private long latestChange;
    private String note;
    /**
     * Saving always writes 1 for this flag and deleteWorkout writes 0.
     */
    private boolean isActive;
    /**
     * Starts as an empty list so addApproach works at once; setApproaches stores the given list
     * itself.
     */
    private List<Approach> approaches = new ArrayList<>();
    private float burnedCalories;
    /*for cardio*/
    private ExerciseIntensity currentIntensity;

    public WorkoutContractModel addApproach(Approach approach) {
        this.approaches.add(approach);
        return this;
    }

    public List<Approach> getApproaches() {
        return approaches;
    }

    public WorkoutContractModel setApproaches(List<Approach> approaches) {
        this.approaches = approaches;
        return this;
    }

    public float getBurnedCalories() {
        return burnedCalories;
    }

    public void setBurnedCalories(float burnedCalories) {
        this.burnedCalories = burnedCalories;
    }

    public ExerciseIntensity getCurrentIntensity() {
        return currentIntensity;
    }

    public WorkoutContractModel setCurrentIntensity(ExerciseIntensity currentIntensity) {
        this.currentIntensity = currentIntensity;
        return this;
    }

    public long getDateTimeID() {
        return dateTimeID;
    }

    public WorkoutContractModel setDateTimeID(long dateTimeID) {
        this.dateTimeID = dateTimeID;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public WorkoutContractModel setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ExercisesContractModel getExercise() {
        return exercise;
    }

    public WorkoutContractModel setExercise(ExercisesContractModel exercise) {
        this.exercise = exercise;
        return this;
    }

    public long getExerciseID() {
        return mExerciseID;
    }

    public WorkoutContractModel setExerciseID(long mExerciseID) {
        this.mExerciseID = mExerciseID;
        return this;
    }

    public long getLatestChange() {
        return latestChange;
    }

    public WorkoutContractModel setLatestChange(long latestChange) {
        this.latestChange = latestChange;
        return this;
    }

    public String getNote() {
        return note;
    }

    public WorkoutContractModel setNote(String note) {
        this.note = note;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public WorkoutContractModel setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Reads and writes the same field as getExerciseID and setExerciseID.
     */
    public long getmExerciseID() {
        return mExerciseID;
    }

    public void setmExerciseID(long mExerciseID) {
        this.mExerciseID = mExerciseID;
    }

    public boolean isActive() {
        return isActive;
    }

    public WorkoutContractModel setActive(boolean active) {
        isActive = active;
        return this;
    }




}
