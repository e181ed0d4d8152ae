package com.quadaza.archClean.presentation.exercises.exercises_models;

import java.io.Serializable;

/**
 * Exercises with strength equipment such as dumbbells, kettlebells, half barbells, and hitting a hammer with a car sledgehammer
 */

public class PowerExerciseModel extends ExerciseModel implements Serializable{

    private static final ExerciseType type = ExerciseType.POWER;

    /**
     * Fixes the type to POWER. It adds no fields beyond the base model.
     */
    public PowerExerciseModel() {
        super.setType(type);
    }
}
