package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.PowerExerciseModel;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

/**
 * Creates an own strength exercise, or edits the one passed in EXERCISE_MODEL: title and
 * description.
 */
public class PowerExerciseEditorActivity extends AppCompatActivity implements IPowerExerciseEditorView {
    public static final String EXERCISE_MODEL = "exercise_model";

    @Inject
    PowerExerciseEditorPresenter mPresenter;

    private ExerciseModel editedModel;
    private EditText title, description;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.ex_power_exercise_editor_activity);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectPowerExerciseEditorPresenter(this);
        mPresenter.attachView(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Силовое упражнение");
        }
        title = findViewById(R.id.ex_editor_title);
        description = findViewById(R.id.ex_editor_description);
        progress = findViewById(R.id.ex_editor_progress);
        if (getIntent().getSerializableExtra(EXERCISE_MODEL) instanceof PowerExerciseModel) {
            editedModel = (ExerciseModel) getIntent().getSerializableExtra(EXERCISE_MODEL);
            title.setText(editedModel.getTitle());
            description.setText(editedModel.getDescription());
        }
        findViewById(R.id.ex_editor_save_btn).setOnClickListener(v -> save());
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDuplicateError() {
        title.setError(getString(R.string.ex_editor_duplicate_error));
    }

    @Override
    public void showLoading(Boolean b) {
        progress.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successSave() {
        finish();
    }

    private void save() {
        String name = title.getText().toString().trim();
        if (name.isEmpty()) {
            title.setError(getString(R.string.ex_editor_empty_title));
            return;
        }
        long now = System.currentTimeMillis();
        PowerExerciseModel model = new PowerExerciseModel();
        model.setId(editedModel != null ? editedModel.getId() : now);
        model.setTitle(name)
                .setDescription(description.getText().toString().trim())
                .setCustomExercise(true)
                .setActive(true)
                .setLatestChange(now);
        mPresenter.saveData(model);
    }
}
