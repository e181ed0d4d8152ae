/*
 * Contract the host activity implements: the cardio fragment pushes each user edit through the
 * setters and gets WorkoutModel updates from the subscribed stream.
 */
package com.quadaza.archClean.presentation.exercises.workout.fragments;

import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;

import rx.Observable;

public interface ICardioFragmentCallBack {
    void setNote(String note);

    void setDuration(int duration);

    Observable<WorkoutModel> subscribeToActivity();

    void setIntensityType(CardioExerciseModel.ExerciseIntensity intensity);

    void setStartTime(long timeInMillis);
}
