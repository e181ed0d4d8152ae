/*
 * A single row type for the built-in catalog list, holding either a header text or an exercise,
 * and it is created only through the two factories.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;

/**
 * One row of the exercise catalog: either a letter header or an exercise.
 */
public class DefaultCatalogModel {
    private final String header;
    private final ExerciseModel exercise;

    private DefaultCatalogModel(String header, ExerciseModel exercise) {
        this.header = header;
        this.exercise = exercise;
    }

    public static DefaultCatalogModel header(String header) {
        return new DefaultCatalogModel(header, null);
    }

    public static DefaultCatalogModel exercise(ExerciseModel exercise) {
        return new DefaultCatalogModel(null, exercise);
    }

    public boolean isHeader() {
        // Decided by a null exercise alone, so a row made by exercise(null) would also count as a
        // header.
        return exercise == null;
    }

    public String getHeader() {
        return header;
    }

    public ExerciseModel getExercise() {
        return exercise;
    }
}
