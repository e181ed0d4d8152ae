/*
 * Screen callbacks that the power editor presenter drives during saving.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise;

interface IPowerExerciseEditorView {
    void showDuplicateError();

    void showLoading(Boolean b);

    void successSave();
}
