/*
 * Declares the exercise-screen operations: listing the default, custom or all exercises, deleting
 * and saving one, handling duplicate names, and loading recent workouts. List results arrive
 * wrapped in ResponseRep so callers can tell success from failure.
 */
package com.quadaza.archClean.business.interactor.exercises;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IExercisesInteractor {
        ////////////settings exercise
        Observable<ResponseRep<List<ExerciseModel>>> getDefaultExerciseList();

        Observable<ResponseRep<List<ExerciseModel>>> getCustomExerciseList();

        Observable<ResponseRep<List<ExerciseModel>>> getAllExercises();

        /**
         * The id is passed to the repository's delete.
         */
        Observable<ResponseRep<Boolean>> delExercise(long id);

        Observable<ResponseRep<Boolean>> saveExercises(ExerciseModel m);

        /**
         * Both duplicate-name calls emit a plain Boolean with no ResponseRep wrapper.
         */
        Observable<Boolean> haveDuplicateNameInDB(ExerciseModel m);
        Observable<Boolean> replaceDuplicatedExercise(ExerciseModel m);

        /**
         * Each returned workout carries its burned kcal, computed from the current weight.
         */
        Observable<ResponseRep<List<WorkoutModel>>> getRecentWorkouts();
}
