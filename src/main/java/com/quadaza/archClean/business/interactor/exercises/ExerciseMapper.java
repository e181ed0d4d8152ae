/*
 * Converts between storage contract models and presentation models for exercises and workouts, in
 * both directions. Exercise conversion chooses a cardio or power presentation class from the
 * stored type and then copies the shared fields. Workout conversion first converts the nested
 * exercise, then copies either the cardio intensity or the power approaches depending on that
 * exercise's type. Enum values cross between the layers by name, so each pair of enums must keep
 * matching constant names. The class holds no state.
 */
package com.quadaza.archClean.business.interactor.exercises;

import android.support.annotation.NonNull;

import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.PowerExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;

public class ExerciseMapper implements IExerciseMapper {

    @NonNull
    @Override
    public ExerciseModel convertExContractModelToExModel(ExercisesContractModel ecm) {
        ExerciseModel exerciseModel;
        // A stored default intensity of zero or less means the user picks a level. For example, a
        // default of 0 gives specifyType true with low, middle and high copied, while a default of
        // 5 gives specifyType false.
        if (ecm.getType() == ExercisesContractModel.ExerciseType.CARDIO) {
            exerciseModel = new CardioExerciseModel()
                    .setUseMet(ecm.isUseMet())
                    .setSpecifyType(ecm.getDefaultIntensity() <= 0)
                    .setDefValue(ecm.getDefaultIntensity())
                    .setLow(ecm.getLowIntensity())
                    .setMiddle(ecm.getMiddleIntensity())
                    .setHigh(ecm.getHighIntensity());
        } else {
            // Every non-cardio type becomes a power model, which gets only the shared fields
            // below.
            exerciseModel = new PowerExerciseModel();
        }
        // Shared fields are set after the subclass-specific ones. The presentation id is the
        // stored dateTimeId.
        exerciseModel
                .setTitle(ecm.getTitle())
                .setDescription(ecm.getDescription())
                .setCustomExercise(ecm.isCustomEx())
                .setActive(ecm.isActiveEx())
                .setDuplicationError(ecm.isDuplicationError())
                .setLatestChange(ecm.getLatestChange())
                .setId(ecm.getDateTimeId());
        return exerciseModel;
    }

    @NonNull
    @Override
    public ExercisesContractModel convertExModelToExContractModel(ExerciseModel model) {
        // The type crosses by enum name, so valueOf throws IllegalArgumentException if the
        // contract enum lacks that name.
        ExercisesContractModel exercise = new ExercisesContractModel()
                .setDateTimeId(model.getId())
                .setType(ExercisesContractModel.ExerciseType.valueOf(model.getType().name()))
                .setTitle(model.getTitle())
                .setDescription(model.getDescription())
                .setCustomEx(model.isCustomExercise())
                .setActiveEx(model.isActive())
                .setDuplicationError(model.isDuplicationError())
                .setLatestChange(model.getLatestChange());

        if (model.getType() == ExerciseModel.ExerciseType.CARDIO) {
            CardioExerciseModel cardioModel = (CardioExerciseModel) model;
            exercise
                    .setUseMet(cardioModel.isUseMet())
                    .setDefaultIntensity(cardioModel.isSpecifyType() ? 0 : cardioModel.getDefValue())
                    .setLowIntensity(cardioModel.isSpecifyType() ? cardioModel.getLow() : 0)
                    .setMiddleIntensity(cardioModel.isSpecifyType() ? cardioModel.getMiddle() : 0)
                    .setHighIntensity(cardioModel.isSpecifyType() ? cardioModel.getHigh() : 0);
        }
        return exercise;
    }

    @NonNull
    @Override
    public WorkoutModel convertWorkoutContractModelToWorkoutModel(WorkoutContractModel workCM) {
        // The nested exercise goes through convertExContractModelToExModel, so its type decides
        // which branch below runs.
        WorkoutModel workoutModel = new WorkoutModel(
                convertExContractModelToExModel(workCM.getExercise()))
                .setId(workCM.getDateTimeID())
                .setStartTime(workCM.getStartTime())
                .setDuration(workCM.getDuration())
                .setLatestChangeTime(workCM.getLatestChange())
                .setNote(workCM.getNote())
                .setActive(workCM.isActive());

        if (workoutModel.getExercise().getType() == ExerciseModel.ExerciseType.CARDIO) {
            // Intensity crosses by enum name from the contract enum to the cardio enum.
            workoutModel
                    .setCurrentIntensity(CardioExerciseModel.ExerciseIntensity.valueOf(workCM.getCurrentIntensity().name()));
        } else if (workoutModel.getExercise().getType() == ExerciseModel.ExerciseType.POWER) {
            // Power workouts copy each stored approach into the model in list order.
            for (Approach a :
                    workCM.getApproaches()) {
                workoutModel.addApproach(a);
            }
        }

        return workoutModel;
    }

    @Override
    public WorkoutContractModel convertWorkoutModelToWorkoutContractModel(WorkoutModel workoutModel) {
        // The nested exercise is converted, and the exercise id is copied separately from the
        // workout model.
        WorkoutContractModel workCM = new WorkoutContractModel()
                .setDateTimeID(workoutModel.getId())
                .setExercise(convertExModelToExContractModel(workoutModel.getExercise()))
                .setExerciseID(workoutModel.getExerciseID())
                .setStartTime(workoutModel.getStartTime())
                .setDuration(workoutModel.getDuration())
                .setLatestChange(workoutModel.getLatestChangeTime())
                .setNote(workoutModel.getNote())
                .setActive(workoutModel.isActive());

        if (workoutModel.getExercise().getType() == ExerciseModel.ExerciseType.CARDIO) {
            // Reads the intensity type by name. Approaches are written only for power workouts.
            workCM
                    .setCurrentIntensity(WorkoutContractModel.ExerciseIntensity.valueOf(workoutModel.getCurrentIntensityType().name()));
        } else if (workoutModel.getExercise().getType() == ExerciseModel.ExerciseType.POWER) {
            for (Approach a :
                    workoutModel.getApproachList()) {
                workCM.addApproach(a);
            }
        }
        return workCM;
    }
}
