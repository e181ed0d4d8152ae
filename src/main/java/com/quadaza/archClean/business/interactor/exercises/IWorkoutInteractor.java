/*
 * Declares the workout-editing session: start or load a workout, change its parts, then save or
 * delete it. Most calls return nothing and report their effect through the observable from
 * subscribeWorkoutModel instead.
 */
package com.quadaza.archClean.business.interactor.exercises;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IWorkoutInteractor {
    void newWorkout(ExerciseModel exerciseModel);

    void newWorkoutFromCreated(WorkoutModel workoutModel);

    /**
     * Loads asynchronously; the result arrives through subscribeWorkoutModel, not as a return
     * value.
     */
    void getWorkoutByID(long exID);

    Observable<WorkoutModel> subscribeWorkoutModel();

    /**
     * Adds an approach and replaces any existing one with the same id.
     */
    void addDistinctApproach(Approach approach);

    void deleteApproach(long approachID);

    void setDuration(int duration);

    /**
     * Both operate on the workout currently loaded in the session.
     */
    Observable<ResponseRep<Boolean>> delWorkout();

    Observable<ResponseRep<Boolean>> saveWorkout();

    void setIntensityType(CardioExerciseModel.ExerciseIntensity ei);


    void setNote(String note);

    void setStartTime(long time);
}
