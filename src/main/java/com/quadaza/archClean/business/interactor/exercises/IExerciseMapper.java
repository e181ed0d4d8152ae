/*
 * Declares the two-way conversions between storage contract models and presentation models that
 * the exercise and workout interactors depend on. One pair handles exercises and the other handles
 * workouts.
 */
package com.quadaza.archClean.business.interactor.exercises;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;

public interface IExerciseMapper {
    /**
     * Storage record to presentation model.
     */
    ExerciseModel convertExContractModelToExModel(ExercisesContractModel val);

    /**
     * Presentation model back to a storage record, as used before saving.
     */
    ExercisesContractModel convertExModelToExContractModel(ExerciseModel val);

    WorkoutModel convertWorkoutContractModelToWorkoutModel(WorkoutContractModel workCM);

    WorkoutContractModel convertWorkoutModelToWorkoutContractModel(WorkoutModel val);
}
