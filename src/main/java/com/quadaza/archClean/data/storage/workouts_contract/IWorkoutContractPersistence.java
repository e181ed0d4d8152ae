/*
 * Declares workout storage as RxJava Observables: lookups by id, all workouts, the most recent
 * count, a time range and changes since the last sync, a per-day calorie series, and delete and
 * save operations that emit true on success and false on failure.
 */
package com.quadaza.archClean.data.storage.workouts_contract;

import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.List;

import rx.Observable;

public interface IWorkoutContractPersistence {
    Observable<WorkoutContractModel> getWorkoutByID(long idWorkout);
    Observable<List<WorkoutContractModel>> getAllWorkouts();
    Observable<List<WorkoutContractModel>> getRecentWorkouts(int count);
    Observable<List<WorkoutContractModel>> getWorkoutsByDate(long timeFrom, long timeTo);
    Observable<Boolean> deleteWorkout(long id);
    Observable<Boolean> saveWorkout(WorkoutContractModel contractModel);
    Observable<List<WorkoutContractModel>> getWorkoutsChangedAfterLastSinc();
    Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long timeStart, long timeEnd);

}
