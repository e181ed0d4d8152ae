/*
 * Dagger subcomponent that fills the injected members of the exercise screens (the catalog
 * fragments, the search dialog, the two editor activities and the workout activity) from
 * ExerciseModule. It declares no scope, and neither do ExerciseModule's bindings, so each object
 * resolved from that module is built fresh for every injection.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExerciseFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialog;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExercisesFragment;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ExerciseModule.class)
public interface ExComponent {
    /**
     * Dagger picks what to inject from the parameter type alone; the method name, which mentions a
     * presenter, has no effect on it.
     */
    void injectRecentExPresenter(RecentExercisesFragment target);
    void injectCustomExPresenter(CustomExercisesFragment target);
    void injectDefaultExPresenter(DefaultExerciseFragment target);
    void injectSearchDialogPresenter(SearchDialog target);
    void injectPowerExerciseEditorPresenter(PowerExerciseEditorActivity target);
    /**
     * Each call fills only the instance passed in; a new activity instance needs its own call.
     */
    void injectExercisePerformancePresenter(WorkoutActivity target);
    void injectCardioExerciseEditorPresenter(CardioExerciseEditorActivity target);
}
