/*
 * Gives exercise and workout storage one entry point by delegating to two persistence objects.
 * Exercise calls go to the exercise persistence and workout calls to the workout persistence. Most
 * results are wrapped in a ResponseRep of type SUCCES, while the calorie query and the
 * duplicate-name check and replacement return persistence observables unchanged. No method here
 * produces an error type, so a persistence failure arrives as onError on the stream rather than as
 * a ResponseRep.
 */
package com.quadaza.archClean.data.repositories.exercise_contract;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.exercises_contract.IExerciseContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.IWorkoutContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.List;

import rx.Observable;

public class ExerciseContractRepository implements IExerciseContractRepository {

    /**
     * Handles exercise queries, saves, deletes and duplicate-name checks.
     */
    IExerciseContractPersistence mExerciseContractPersistence;
    /**
     * Handles workout queries, saves and deletes.
     */
    IWorkoutContractPersistence mWorkoutContractPersistence;


    public ExerciseContractRepository(IExerciseContractPersistence mExerciseContractPersistence,
                                      IWorkoutContractPersistence mWorkoutContractPersistence) {
        this.mExerciseContractPersistence = mExerciseContractPersistence;
        this.mWorkoutContractPersistence = mWorkoutContractPersistence;
    }


    @Override
    public Observable<ResponseRep<Boolean>> deleteExercises(long removeID) {
        // The Boolean from persistence is wrapped as SUCCES whatever its value, so a false result
        // still arrives with type SUCCES.
        return mExerciseContractPersistence.deleteExercises(removeID).map(res -> new ResponseRep<>(TypeResponseRep.SUCCES, res));
    }

    @Override
    public Observable<ResponseRep<Boolean>> deleteWorkout(long workoutId) {
        // Same wrapping as deleteExercises: a false deletion result is still typed SUCCES.
        return mWorkoutContractPersistence.deleteWorkout(workoutId).map(res -> new ResponseRep<>(TypeResponseRep.SUCCES, res));
    }

    @Override
    public Observable<ResponseRep<List<ExercisesContractModel>>> getAllExercises() {
        // Each emitted list becomes one SUCCES response, and an empty list is still SUCCES.
        return mExerciseContractPersistence.getAllExercises().map(exercisesContractModels -> new ResponseRep<>(TypeResponseRep.SUCCES, exercisesContractModels));
    }

    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getAllWorkouts() {
        return mWorkoutContractPersistence.getAllWorkouts().map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list));
    }

    @Override
    public Observable<ResponseRep<List<ExercisesContractModel>>> getCustomExerciseList() {
        return mExerciseContractPersistence.getCustomExerciseList().map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list));
    }

    @Override
    public Observable<ResponseRep<List<ExercisesContractModel>>> getDefaultExerciseList() {
        return mExerciseContractPersistence.getDefaultExerciseList().map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list));
    }

    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getRecentWorkouts(int limit) {
        // limit is passed on unchanged, and persistence decides how it bounds the result.
        return mWorkoutContractPersistence.getRecentWorkouts(limit).map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list));
    }

    @Override
    public Observable<ResponseRep<WorkoutContractModel>> getWorkoutByID(long id) {
        // Whatever model persistence emits becomes the data of a SUCCES response, with no check on
        // the model here.
        return mWorkoutContractPersistence.getWorkoutByID(id).map(model -> new ResponseRep<>(TypeResponseRep.SUCCES, model));
    }

    @Override
    public Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long startTime, long endTime) {
        // Unlike the other queries, this one is not wrapped in ResponseRep, so callers get the raw
        // list.
        return mWorkoutContractPersistence.getWorkoutCaloriesByDay(startTime, endTime);
    }

    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getWorkoutsByDate(long startDate, long endDate) {
        return mWorkoutContractPersistence.getWorkoutsByDate(startDate, endDate).map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list));
    }

    @Override
    public Observable<Boolean> haveDuplicateNameInDB(ExerciseModel defaultExercisesModel) {
        // Returned unchanged with no ResponseRep wrapping. This pairs with
        // replaceDuplicatedExercise below, which also returns the raw Boolean from persistence.
        return mExerciseContractPersistence.haveDuplicateNameInDB(defaultExercisesModel);
    }

    @Override
    public Observable<Boolean> replaceDuplicatedExercise(ExerciseModel defaultExercisesModel) {
        return mExerciseContractPersistence.replaceDuplicatedExercise(defaultExercisesModel);
    }

    @Override
    public Observable<ResponseRep<Boolean>> saveExercises(ExercisesContractModel model) {
        // As with the deletes, the Boolean result is typed SUCCES whether it is true or false.
        return mExerciseContractPersistence.saveExercises(model).map(res -> new ResponseRep<>(TypeResponseRep.SUCCES, res));
    }

    @Override
    public Observable<ResponseRep<Boolean>> saveWorkout(WorkoutContractModel model) {
        return mWorkoutContractPersistence.saveWorkout(model).map(res -> new ResponseRep<>(TypeResponseRep.SUCCES, res));
    }
}
