/*
 * Screen callbacks that the cardio editor presenter drives during saving.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

interface ICardioExerciseEditorView {
    void showDuplicateError();

    void showLoading(Boolean b);

    void successSave();
}
