/*
 * Holds one workout session: the exercise it uses, a list of approaches, the duration, calorie
 * figures, an intensity and two timestamps. The exercise id is copied once at construction.
 * Workouts sort with the most recently changed first. setCurrentIntensity is the path that keeps
 * the intensity and the kcal-per-hour value in step, by reading the value from the cardio
 * exercise. The approach helpers change the held list in place and return that same list.
 */
package com.quadaza.archClean.presentation.exercises.exercises_models;

import android.support.annotation.NonNull;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel.ExerciseIntensity;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkoutModel implements Serializable, Comparable<WorkoutModel> {

    public enum WorkoutParams implements Serializable{
        NEW_WORKOUT, EDIT_WORKOUT, NEW_FROM_CREATED_WORKOUT
    }

    public static final String WORKOUT_PARAMS_TAG = "workout_params";

    private long id;
    private long exerciseID;
    private ExerciseModel mExercise;
    private String mNote;
    /**
     * Starts empty rather than null. addApproach and delApproach return this same instance, so a
     * caller holding the returned list sees later changes. setApproachList swaps in the caller's
     * list without copying it.
     */
    private ArrayList<Approach> mApproachList = new ArrayList<>();
    private int mDuration = 60;
    private float burningKcal;
    private float currentKcalPerHour;
    private boolean active = true;
    private ExerciseIntensity currentIntensityType;
    private long mStartTime; //время создания тренировки
    private long mLatestChangeTime; //время последнего взаимодействия

    /**
     * A null exercise throws NullPointerException here. The id is copied only now, so a later
     * setExercise leaves exerciseID pointing at the first exercise.
     */
    public WorkoutModel(ExerciseModel exercise) {
        this.mExercise = exercise;
        this.exerciseID = mExercise.getId();
    }

    public ArrayList<Approach> addApproach (Approach approach) {
        this.mApproachList.add(approach);
        return this.mApproachList;
    }

    // Most recently changed workouts come first
    @Override
    public int compareTo(@NonNull WorkoutModel workout) {
        // The arguments are reversed to sort newest first. Example: if this has time 200 and the
        // other has 100, Long.compare(100, 200) returns -1, so this workout sorts first.
        return Long.compare(workout.getLatestChangeTime(), this.getLatestChangeTime());
    }

    /**
     * Removes approaches whose id matches by scanning the list with an index.
     */
    public ArrayList<Approach> delApproach (long id) {
        for (int i=0; i<mApproachList.size(); i++)
            if (mApproachList.get(i).getId()==id) this.mApproachList.remove(i);
        return this.mApproachList;
    }

//  ==========Setters && getters ==================
    public ArrayList<Approach> getApproachList() {
        return mApproachList;
    }

    public WorkoutModel setApproachList(ArrayList<Approach> approachList) {
        this.mApproachList = approachList;
        return this;
    }

    public float getBurningKcal() {
        return burningKcal;
    }

    public WorkoutModel setBurningKcal(float burningKcal) {
        this.burningKcal = burningKcal;
        return this;
    }

    public ExerciseIntensity getCurrentIntensityType() {
        return currentIntensityType;
    }

    /**
     * Sets the field alone without looking up calories; setCurrentIntensity updates both values
     * together.
     */
    @Deprecated
    public WorkoutModel setCurrentIntensityType(ExerciseIntensity currentIntensityType) {
        this.currentIntensityType = currentIntensityType;
        return this;
    }

    public float getCurrentKcalPerHour() {
        return currentKcalPerHour;
    }

    @Deprecated
    public WorkoutModel setCurrentKcalPerHour(float currentKcalPerHour) {
        this.currentKcalPerHour = currentKcalPerHour;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    public WorkoutModel setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public ExerciseModel getExercise() {
        return mExercise;
    }

    public WorkoutModel setExercise(ExerciseModel exercise) {
        this.mExercise = exercise;
        return this;
    }

    public long getExerciseID() {
        return exerciseID;
    }

    public long getId() {
        return id;
    }

    public WorkoutModel setId(long id) {
        this.id = id;
        return this;
    }

    public long getLatestChangeTime() {
        return mLatestChangeTime;
    }

    public WorkoutModel setLatestChangeTime(long latestChangeTime) {
        this.mLatestChangeTime = latestChangeTime;
        return this;
    }

    public String getNote() {
        return mNote;
    }

    public WorkoutModel setNote(String note) {
        this.mNote = note;
        return this;
    }

    /**
     * Boxed on the way out; setStartTime unboxes its argument, so passing null throws
     * NullPointerException.
     */
    public Long getStartTime() {
        return mStartTime;
    }

    public WorkoutModel setStartTime(Long startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public WorkoutModel setActive(boolean active) {
        this.active = active;
        return this;
    }

    public WorkoutModel setCurrentIntensity(ExerciseIntensity intensityType) {
        // Applies only to cardio exercises; for a power exercise both fields stay unchanged. The
        // cast relies on the CARDIO tag, which only the cardio constructor sets in the shown code.
        // Example: HIGH_INTENSITY with high=700 sets currentKcalPerHour to 700.
        if (this.mExercise.getType() == ExerciseModel.ExerciseType.CARDIO) {
            this.currentIntensityType = intensityType;
            this.currentKcalPerHour = ((CardioExerciseModel) this.mExercise).getBurningCalByIntensityType(intensityType);
        }
        return this;
    }
}
