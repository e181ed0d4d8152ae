/*
 * Reads workouts from the exercise repository and fills in burned calories from the user's weight
 * at the moment of the call. Each workout query zips the weight stream with the repository stream,
 * so a result comes only once both have emitted, and the lambda changes the returned models in
 * place before passing the same response on. Only CARDIO exercises get a computed value; others
 * get 0. The date-range sum reuses getWorkoutsByDate, so its total adds up these computed
 * calories.
 */
package com.quadaza.archClean.business.globalInteractor.exercises;

import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.List;

import rx.Observable;

public class ExercisesCleanBusiness implements IExercisesCleanBusiness {

    private IExerciseContractRepository exerciseContractRepository;
    /**
     * Supplies the weight in effect at a given time, which scales every calorie result.
     */
    private IWeightContractValidate weight;
    private IResponceUtils responceUtils;

    public ExercisesCleanBusiness(IExerciseContractRepository mExerciseContractRepository, IWeightContractValidate mIWeightContractValidate, IResponceUtils iResponceUtils) {
        this.exerciseContractRepository = mExerciseContractRepository;
        this.weight = mIWeightContractValidate;
        this.responceUtils = iResponceUtils;
    }

    /**
     * Calories are minutes × weight value × the exercise's value for the current intensity / 60,
     * truncated to a whole number but returned as a float: 30 minutes, weight 80 and value 5 give
     * 30*80*5/60 = 200. Non-cardio types give 0.
     */
    private float calculateAllBurnedCaloriesForExercise(WorkoutContractModel workoutContractModel, WeightContractModel weightContractModel) {
        if (workoutContractModel.getExercise().getType() == ExercisesContractModel.ExerciseType.CARDIO) {
            //вычисление сожженых калорий
            int minutes = workoutContractModel.getDuration();
            float value = minutes * weightContractModel.getValue() * workoutContractModel.getExercise().getIntensityValueByType(workoutContractModel.getCurrentIntensity()) / 60F;
            return (int) value;
        }
        return 0;
    }

    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getAllWorkouts() {
        // System.currentTimeMillis() is read once, when this Observable is built, not when it is
        // subscribed.
        return Observable.zip(weight.getActualWeightForTime(System.currentTimeMillis()),
                exerciseContractRepository.getAllWorkouts(),
                (actualWeight, workoutsResponse) -> {
                    // When isAllSucessfull rejects the response it is passed on unchanged;
                    // otherwise the calories of each workout are overwritten in place.
                    if (responceUtils.isAllSucessfull(workoutsResponse)) {
                        for (WorkoutContractModel workout : workoutsResponse.getData()) {
                            float calories = calculateAllBurnedCaloriesForExercise(workout, actualWeight);
                            workout.setBurnedCalories(calories);
                        }
                        return workoutsResponse;
                    }
                    return workoutsResponse;
                });
    }

    /**
     * Same calorie fill as getAllWorkouts, applied to the repository's recent workouts up to
     * limit.
     */
    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getRecentWorkouts(int limit) {
        return Observable.zip(weight.getActualWeightForTime(System.currentTimeMillis()),
                exerciseContractRepository.getRecentWorkouts(limit),
                (actualWeight, workoutsResponse) -> {
                    if (responceUtils.isAllSucessfull(workoutsResponse)) {
                        for (WorkoutContractModel workout : workoutsResponse.getData()) {
                            float calories = calculateAllBurnedCaloriesForExercise(workout, actualWeight);
                            workout.setBurnedCalories(calories);
                        }
                        return workoutsResponse;
                    }
                    return workoutsResponse;
                });
    }

    @Override
    public Observable<ResponseRep<Float>> getSumBurnedCaloriesFromAllWorkoutsByDate(final long dateFrom, final long dateTo) {
        // Adds up the calories already set by getWorkoutsByDate; a rejected response yields 0 with
        // its original type kept, so the type tells a real zero apart from a failure.
        return getWorkoutsByDate(dateFrom, dateTo)
                .map(listResponseRep -> {
                    float calories = 0;
                    if (responceUtils.isAllSucessfull(listResponseRep)) {
                        for (WorkoutContractModel workout : listResponseRep.getData()) {
                            calories += workout.getBurnedCalories();
                        }
                    }
                    return new ResponseRep<>(listResponseRep.getType(), calories);
                });
    }

    /**
     * Fills calories on a single workout; the weight lookup uses the time of this call, not the
     * workout's own date.
     */
    @Override
    public Observable<ResponseRep<WorkoutContractModel>> getWorkoutByID(long id) {
        return Observable.zip(weight.getActualWeightForTime(System.currentTimeMillis()),
                exerciseContractRepository.getWorkoutByID(id),
                (actualWeight, workoutResponse) -> {
                    if (responceUtils.isAllSucessfull(workoutResponse)) {
                        float calories = calculateAllBurnedCaloriesForExercise(workoutResponse.getData(), actualWeight);
                        workoutResponse.getData().setBurnedCalories(calories);
                        return workoutResponse;
                    }
                    return workoutResponse;
                });
    }

    @Override
    public Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long dateFrom, long dateTo) {
        // Passed straight through from the repository, with no weight-based recalculation.
        return exerciseContractRepository.getWorkoutCaloriesByDay(dateFrom, dateTo);
    }

    /**
     * Same fill as the other list queries; getSumBurnedCaloriesFromAllWorkoutsByDate relies on it
     * setting calories before summing.
     */
    @Override
    public Observable<ResponseRep<List<WorkoutContractModel>>> getWorkoutsByDate(long dateFrom, long dateTo) {
        return Observable.zip(weight.getActualWeightForTime(System.currentTimeMillis()),
                exerciseContractRepository.getWorkoutsByDate(dateFrom, dateTo),
                (actualWeight, workoutsResponse) -> {
                    if (responceUtils.isAllSucessfull(workoutsResponse)) {
                        for (WorkoutContractModel workout : workoutsResponse.getData()) {
                            float calories = calculateAllBurnedCaloriesForExercise(workout, actualWeight);
                            workout.setBurnedCalories(calories);
                        }
                        return workoutsResponse;
                    }
                    return workoutsResponse;
                });
    }

}
