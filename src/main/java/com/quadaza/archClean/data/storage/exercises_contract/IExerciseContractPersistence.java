/*
 * Declares the storage operations for exercises, each returning an RxJava 1 Observable. In
 * ExerciseContractPersistence, the Boolean results of the write methods report whether the
 * provider batch applied. haveDuplicateNameInDB instead reports whether a name match exists.
 */
package com.quadaza.archClean.data.storage.exercises_contract;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;

import java.util.List;

import rx.Observable;

public interface IExerciseContractPersistence
{
    Observable<Boolean> deleteExercises(long idExercises);

    Observable<List<ExercisesContractModel>> getAllExercises();

    Observable<List<ExercisesContractModel>> getCustomExerciseList();

    Observable<List<ExercisesContractModel>> getDefaultExerciseList();

    Observable<List<ExercisesContractModel>> getExercisesByDate(long startTimeDate,
                                                                long endTimeDate);

    Observable<Boolean> haveDuplicateNameInDB(ExerciseModel exerciseModel);

    Observable<Boolean> replaceDuplicatedExercise(ExerciseModel exerciseModel);

    Observable<Boolean> saveExercises(ExercisesContractModel exercisesContractModel);

    Observable<Boolean> updateidExerciseWithError(List<Long> idExercisesDuplicated);
}
