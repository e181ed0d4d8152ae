/*
 * Contract for workout queries that return burned calories filled in, plus a calorie sum over a
 * date range and raw per-day calorie data. Every method returns an Observable; results are wrapped
 * in ResponseRep except the per-day calorie list, which comes back bare.
 */
package com.quadaza.archClean.business.globalInteractor.exercises;

import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.List;

import rx.Observable;

public interface IExercisesCleanBusiness {
    Observable<ResponseRep<List<WorkoutContractModel>>> getAllWorkouts();

    Observable<ResponseRep<List<WorkoutContractModel>>> getRecentWorkouts(int limit);

    Observable<ResponseRep<Float>> getSumBurnedCaloriesFromAllWorkoutsByDate(final long dateFrom, final long dateTo);

    Observable<ResponseRep<WorkoutContractModel>> getWorkoutByID(long id);

    Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long dateFrom, long dateTo);

    Observable<ResponseRep<List<WorkoutContractModel>>> getWorkoutsByDate(long dateFrom, long dateTo);
}
