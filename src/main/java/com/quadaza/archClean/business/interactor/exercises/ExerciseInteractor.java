/*
 * Turns repository-level exercise and workout records into presentation models for the exercise
 * screens, and sends deletes, saves and duplicate-name checks back to the repository. Each read
 * goes through the repository's observable and then a private mapper step. That step converts
 * every record with the injected IExerciseMapper and turns any non-success response into
 * ERROR_LOADING_FROM_NETWORK with no data. Recent workouts are also combined with the current body
 * weight so each one carries a burned-kcal figure. The fields hold only dependencies, and each
 * method builds a fresh observable, so nothing is cached between calls.
 */
package com.quadaza.archClean.business.interactor.exercises;

import android.support.annotation.NonNull;
import android.util.Log;

import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.IModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class ExerciseInteractor implements IExercisesInteractor {
    /**
     * How many recent workouts getRecentWorkouts asks the repository for.
     */
    public static final int COUNT_ITEM_RECENT_SHOW = 10;
    /**
     * Divisor in the kcal formula here; WorkoutInteractor also uses it as the starting duration of
     * a new workout.
     */
    public static final int DEFAULT_WORKOUT_DURATION = 60;

    IWeightContractValidate mIWeightContractValidate;
    IExerciseContractRepository mExerciseContractRepository;

    IExerciseMapper iExerciseMapper;

    public ExerciseInteractor(IWeightContractValidate iWeightContractValidate,
                              IExerciseContractRepository iExerciseContractRepository,
                              IExerciseMapper iExerciseMapper) {
        mIWeightContractValidate = iWeightContractValidate;
        mExerciseContractRepository = iExerciseContractRepository;
        this.iExerciseMapper = iExerciseMapper;
    }

    @Override
    @NonNull
    public Observable<ResponseRep<Boolean>> delExercise(long exerciseId) {
        // The repository's response comes back unchanged, because deletes need no model
        // conversion.
        return mExerciseContractRepository.deleteExercises(exerciseId);
    }

    @Deprecated
    @NonNull
    public Observable<IModel> findExerciseByID(long ID) {
        return Observable
                .just(ID)
                .map(val -> {
                    return null;
                });
    }

    @NonNull
    @Override
    public Observable<ResponseRep<List<ExerciseModel>>> getAllExercises() {
        // Maps the whole catalogue. The custom and default lists below take the same path through
        // exerciseMapperBDtoView.
        return mExerciseContractRepository.getAllExercises().map(this::exerciseMapperBDtoView);
    }

    @Override
    @NonNull
    public Observable<ResponseRep<List<ExerciseModel>>> getCustomExerciseList() {
        return mExerciseContractRepository.getCustomExerciseList().map(this::exerciseMapperBDtoView);
    }

    @Override
    @NonNull
    public Observable<ResponseRep<List<ExerciseModel>>> getDefaultExerciseList() {
        return mExerciseContractRepository.getDefaultExerciseList().map(this::exerciseMapperBDtoView);
    }

    @Override
    public Observable<ResponseRep<List<WorkoutModel>>> getRecentWorkouts() {
        // zip pairs the first weight with the first workout list, so nothing is emitted until both
        // sources emit, and an error from either ends the stream with no result. Weight is looked
        // up for the current moment, not for each workout's start time.
        return Observable.zip(
                getWeight(Calendar.getInstance().getTimeInMillis()),
                getRecentWorkout(COUNT_ITEM_RECENT_SHOW),
                (weight, respRecWorkouts) -> {
                    if (respRecWorkouts.getType() == TypeResponseRep.SUCCES) {
                        List<WorkoutModel> workoutModels = respRecWorkouts.getData();
                        for (WorkoutModel model : workoutModels) {
                            // Sets kcal in place on each mapped model as rate × duration × weight
                            // ÷ 60. For example, rate 8, duration 30 and weight 70 give 8 × 30 ×
                            // 70 / 60 = 280.
                            model.setBurningKcal(model.getCurrentKcalPerHour() * model.getDuration() * weight / (float) DEFAULT_WORKOUT_DURATION);
                        }
                    } else {
                        // A non-success response is reported as ERROR_LOADING_FROM_NETWORK with
                        // null data, and the fetched weight is not used.
                        respRecWorkouts = new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
                    }
                    return respRecWorkouts;
                });
    }

    @Override
    public Observable<Boolean> haveDuplicateNameInDB(ExerciseModel m) {
        // Duplicate checks and replacement pass the presentation model to the repository without
        // going through the mapper.
        return mExerciseContractRepository.haveDuplicateNameInDB(m);
    }

    @Override
    public Observable<Boolean> replaceDuplicatedExercise(ExerciseModel m) {
        return mExerciseContractRepository.replaceDuplicatedExercise(m);
    }

    @NonNull
    @Override
    public Observable<ResponseRep<Boolean>> saveExercises(ExerciseModel m) {
        // The presentation model is converted to a contract model before the repository receives
        // it.
        return mExerciseContractRepository.saveExercises(iExerciseMapper.convertExModelToExContractModel(m));
    }

    /**
     * Builds a new list by converting each record in order. A success response with an empty list
     * gives an empty success list, and any other type gives an error with null data.
     */
    private ResponseRep<List<ExerciseModel>> exerciseMapperBDtoView(ResponseRep<List<ExercisesContractModel>> response) {
        if (response.getType() == TypeResponseRep.SUCCES) {
            List<ExerciseModel> exerciseModelList = new ArrayList<>();
            for (ExercisesContractModel ecm : response.getData()) {
                exerciseModelList.add(iExerciseMapper.convertExContractModelToExModel(ecm));
            }
            return new ResponseRep<List<ExerciseModel>>(TypeResponseRep.SUCCES, exerciseModelList);
        } else {
            return new ResponseRep<List<ExerciseModel>>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
        }
    }

    /**
     * Reverse of exerciseMapperBDtoView. It converts presentation models to contract models under
     * the same success/error rule.
     */
    private ResponseRep<List<ExercisesContractModel>> exerciseMapperViewToBD(ResponseRep<List<ExerciseModel>> response) {
        if (response.getType() == TypeResponseRep.SUCCES) {
            List<ExercisesContractModel> exerciseModelList = new ArrayList<>();
            for (ExerciseModel ecm : response.getData()) {
                exerciseModelList.add(iExerciseMapper.convertExModelToExContractModel(ecm));
            }
            return new ResponseRep<List<ExercisesContractModel>>(TypeResponseRep.SUCCES, exerciseModelList);
        } else {
            return new ResponseRep<List<ExercisesContractModel>>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
        }
    }

    private Observable<ResponseRep<List<WorkoutModel>>> getRecentWorkout(int max) {
        // Records pass through workoutMapperBDtoView, so the type is either SUCCES or
        // ERROR_LOADING_FROM_NETWORK.
        return mExerciseContractRepository.getRecentWorkouts(max).map(this::workoutMapperBDtoView);
    }

    private Observable<Float> getWeight(long time) {
        // Unwraps the weight record to its float value. An error from the weight source passes
        // through unchanged.
        return mIWeightContractValidate.getActualWeightForTime(time)
                .map(weightContractModel -> {
                    Log.d("WTFUCK", "Interactor getWeight, map: ");
                    return weightContractModel.getValue();
                });
    }

    /**
     * Workout counterpart of exerciseMapperBDtoView. Each record's nested exercise is converted
     * along with it by the mapper.
     */
    private ResponseRep<List<WorkoutModel>> workoutMapperBDtoView(ResponseRep<List<WorkoutContractModel>> response) {
        if (response.getType() == TypeResponseRep.SUCCES) {
            List<WorkoutModel> workoutModelList = new ArrayList<>();
            for (WorkoutContractModel wcm : response.getData()) {
                workoutModelList.add(iExerciseMapper.convertWorkoutContractModelToWorkoutModel(wcm));
            }
            return new ResponseRep<List<WorkoutModel>>(TypeResponseRep.SUCCES, workoutModelList);
        } else {
            return new ResponseRep<List<WorkoutModel>>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
        }
    }

    /**
     * Reverse workout mapping under the same rule: success keeps the converted list, anything else
     * becomes an error with null data.
     */
    private ResponseRep<List<WorkoutContractModel>> workoutMapperViewToBD(ResponseRep<List<WorkoutModel>> response) {
        if (response.getType() == TypeResponseRep.SUCCES) {
            List<WorkoutContractModel> workoutModelList = new ArrayList<>();
            for (WorkoutModel wcm : response.getData()) {
                workoutModelList.add(iExerciseMapper.convertWorkoutModelToWorkoutContractModel(wcm));
            }
            return new ResponseRep<List<WorkoutContractModel>>(TypeResponseRep.SUCCES, workoutModelList);
        } else {
            return new ResponseRep<List<WorkoutContractModel>>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
        }
    }
}
