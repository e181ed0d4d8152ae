/*
 * Package-private view contract with a single method that displays a workout model.
 */
package com.quadaza.archClean.presentation.exercises.workout;

import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;

interface IView {
    void show(WorkoutModel model);
}
