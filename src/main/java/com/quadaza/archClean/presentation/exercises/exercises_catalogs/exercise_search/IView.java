/*
 * Callback that a search view implements to receive the full list of exercise models it shows.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;

import java.util.ArrayList;

public interface IView {
    void setAllExercises(ArrayList<ExerciseModel> list);
}
