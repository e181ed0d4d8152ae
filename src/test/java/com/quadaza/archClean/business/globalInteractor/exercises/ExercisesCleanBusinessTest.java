/*
 * Checks that a day's burned calories come only from cardio workouts inside the asked time window,
 * weighted by the user's current weight and each workout's intensity. The repository is filled
 * first: two exercises, then four workouts that point at them. The weight is then read from the
 * app's weight contract, and the business object sums over that repository. Every save is blocked
 * on before the next one, so the sum only runs once all rows are stored.
 */
package com.quadaza.archClean.business.globalInteractor.exercises;

import static org.junit.Assert.assertEquals;

import com.quadaza.archClean.data.repositories.exercise_contract.ExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.ExerciseContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel.ExerciseType;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel.ExerciseIntensity;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractPersistence;
import com.quadaza.archClean.di.DI;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.state.ResponceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job exercise: a day's burn from workouts is minutes x body weight x the exercise's kcal/(kg h) at the chosen intensity / 60; strength sets burn nothing. */
@RunWith(StartApp.DeviceRunner.class)
public class ExercisesCleanBusinessTest {

    @Test
    public void cardioBurnsByIntensityAndWeightStrengthBurnsNothing() {
        // One repository serves both exercises and workouts, and the business object below reads
        // both through it.
        ExerciseContractRepository repository = new ExerciseContractRepository(new ExerciseContractPersistence(), new WorkoutContractPersistence());
        // The cardio exercise has kcal/(kg h) factors of 8 at default intensity and 10 at middle
        // intensity.
        ExercisesContractModel run = exercise(1, ExerciseType.CARDIO).setDefaultIntensity(8).setMiddleIntensity(10);
        ExercisesContractModel press = exercise(2, ExerciseType.POWER);
        // Blocking on the first emission makes each save finish before the workouts that refer to
        // the exercise are stored.
        repository.saveExercises(run).toBlocking().first();
        repository.saveExercises(press).toBlocking().first();
        // A fixed base time; the workouts' start times are offsets from it.
        long t = 1_700_000_000_000L;
        repository.saveWorkout(workout(11, run, t, 30, ExerciseIntensity.DEFAULT_INTENSITY)).toBlocking().first();
        repository.saveWorkout(workout(12, run, t + 1, 45, ExerciseIntensity.MIDDLE_INTENSITY)).toBlocking().first();
        // A strength workout inside the window; it must add nothing to the sum.
        repository.saveWorkout(workout(13, press, t + 2, 20, ExerciseIntensity.DEFAULT_INTENSITY)).toBlocking().first();
        // It starts 100,000,000 ms (about 28 h) after t, outside the queried window t..t+1000, so
        // it is left out.
        repository.saveWorkout(workout(14, run, t + 100_000_000L, 60, ExerciseIntensity.DEFAULT_INTENSITY)).toBlocking().first();

        IWeightContractValidate weight = DI.getInstance().componentManager().appComponent().getIWeightContractValidate();
        // The expected sum depends on whatever weight the app holds for now, so it is read here
        // instead of being fixed.
        float kg = weight.getActualWeightForTime(System.currentTimeMillis()).toBlocking().first().getValue();
        float burned = new ExercisesCleanBusiness(repository, weight, new ResponceUtils())
                .getSumBurnedCaloriesFromAllWorkoutsByDate(t, t + 1000).toBlocking().first().getData();

        // Each workout is cut to an int before adding. With 70 kg: 30·70·8/60 = 280 and
        // 45·70·10/60 = 525, so 805.
        assertEquals((int) (30 * kg * 8 / 60f) + (int) (45 * kg * 10 / 60f), burned, 0.001f);
    }

    private static ExercisesContractModel exercise(long id, ExerciseType type) {
        return new ExercisesContractModel().setDateTimeId(id).setType(type).setTitle("ex" + id).setDescription("").setCustomEx(true).setActiveEx(true);
    }

    private static WorkoutContractModel workout(long id, ExercisesContractModel exercise, long start, int minutes, ExerciseIntensity intensity) {
        return new WorkoutContractModel().setDateTimeID(id).setExercise(exercise).setExerciseID(exercise.getDateTimeId())
                .setStartTime(start).setDuration(minutes).setCurrentIntensity(intensity).setNote("").setActive(true);
    }
}
