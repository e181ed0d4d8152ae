/*
 * Declares exercise and workout storage operations: deletes, list queries, lookup by ID, queries
 * by date range, duplicate-name handling and saves.
 */
package com.quadaza.archClean.data.repositories.exercise_contract;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.List;

import rx.Observable;

public interface IExerciseContractRepository {

    Observable<ResponseRep<Boolean>> deleteExercises(long removeID);

    Observable<ResponseRep<Boolean>> deleteWorkout(long workoutId);

    Observable<ResponseRep<List<ExercisesContractModel>>> getAllExercises();

    Observable<ResponseRep<List<WorkoutContractModel>>> getAllWorkouts();

    Observable<ResponseRep<List<ExercisesContractModel>>> getCustomExerciseList();

    Observable<ResponseRep<List<ExercisesContractModel>>> getDefaultExerciseList();

    Observable<ResponseRep<List<WorkoutContractModel>>> getRecentWorkouts(int limit);

    Observable<ResponseRep<WorkoutContractModel>> getWorkoutByID(long id);

    /**
     * Unlike the other queries, this one returns the raw list without a ResponseRep.
     */
    Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long startTime, long endTime);

    Observable<ResponseRep<List<WorkoutContractModel>>> getWorkoutsByDate(long startDate, long endDate);

    /**
     * Takes the presentation-layer ExerciseModel rather than ExercisesContractModel, as
     * replaceDuplicatedExercise does, and both return a bare Boolean.
     */
    Observable<Boolean> haveDuplicateNameInDB(ExerciseModel defaultExercisesModel);

    Observable<Boolean> replaceDuplicatedExercise(ExerciseModel defaultExercisesModel);

    /**
     * Save and delete results are Booleans wrapped in ResponseRep.
     */
    Observable<ResponseRep<Boolean>> saveExercises(ExercisesContractModel model);

    Observable<ResponseRep<Boolean>> saveWorkout(WorkoutContractModel model);
}
