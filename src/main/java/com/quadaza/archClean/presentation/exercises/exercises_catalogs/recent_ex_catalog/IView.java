/*
 * Callback that a recent-exercises view implements to receive the workouts it should display.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog;

import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;

import java.util.List;

public interface IView {
    void show(List<WorkoutModel> list);
}
