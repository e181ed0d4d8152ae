/*
 * Strength kind of the exercise editor, with no fields beyond the shared title and description.
 * onCreate runs the base setUp first, then injects the presenter and attaches this screen to it
 * until onDestroy. newModel returns a blank PowerExerciseModel that the base fills on save, and
 * saveData hands the result to the presenter.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise;

import android.os.Bundle;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.ExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.PowerExerciseModel;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

/**
 * Creates an own strength exercise, or edits the one passed in EXERCISE_MODEL: title and
 * description.
 */
public class PowerExerciseEditorActivity extends ExerciseEditorActivity<PowerExerciseModel> implements IPowerExerciseEditorView {

    @Inject
    PowerExerciseEditorPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ex_power_exercise_editor_activity, "Силовое упражнение", PowerExerciseModel.class);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectPowerExerciseEditorPresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected PowerExerciseModel newModel() {
        // Left empty: the base sets the id, title, description and flags before calling saveData.
        return new PowerExerciseModel();
    }

    @Override
    protected void saveData(PowerExerciseModel model) {
        mPresenter.saveData(model);
    }
}
