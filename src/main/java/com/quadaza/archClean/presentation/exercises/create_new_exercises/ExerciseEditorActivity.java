/*
 * Shared base of the exercise editor screens. A subclass calls setUp from onCreate before it reads
 * editedModel or its own fields. setUp wires the toolbar, the shared title and description fields
 * and the save button, and takes a passed model of the subclass's kind as editedModel. Pressing
 * save checks the title, asks newModel for a model of the kind with its own fields filled in,
 * stamps the shared fields onto it and passes it to saveData. The presenter then answers through
 * showLoading, showDuplicateError or successSave.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.talsanor.onetracklife.R;

import java.io.Serializable;

/**
 * Creates an own exercise, or edits the one passed in EXERCISE_MODEL: the title and description
 * every kind has. The kinds add their own fields and save through their presenter.
 */
public abstract class ExerciseEditorActivity<M extends ExerciseModel> extends AppCompatActivity {
    public static final String EXERCISE_MODEL = "exercise_model";

    /**
     * Null when creating a new exercise; otherwise the passed model, whose id the saved copy
     * keeps.
     */
    protected M editedModel;
    private EditText title, description;
    private View progress;

    /**
     * A new model of this kind with the kind's own fields taken from the screen.
     */
    protected abstract M newModel();

    /**
     * Hands the model to the presenter.
     */
    protected abstract void saveData(M model);

    /**
     * Shows the layout under its toolbar title and keeps a passed model of the given kind as
     * editedModel, its title and description filled in.
     */
    protected void setUp(int layout, String screenTitle, Class<M> kind) {
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(screenTitle);
        }
        title = findViewById(R.id.ex_editor_title);
        description = findViewById(R.id.ex_editor_description);
        progress = findViewById(R.id.ex_editor_progress);
        Serializable passed = getIntent().getSerializableExtra(EXERCISE_MODEL);
        // isInstance is false for a missing extra or for a model of another kind, so such a screen
        // starts empty as a new exercise.
        if (kind.isInstance(passed)) {
            editedModel = kind.cast(passed);
            title.setText(editedModel.getTitle());
            description.setText(editedModel.getDescription());
        }
        findViewById(R.id.ex_editor_save_btn).setOnClickListener(v -> save());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showDuplicateError() {
        title.setError(getString(R.string.ex_editor_duplicate_error));
    }

    public void showLoading(Boolean b) {
        progress.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void successSave() {
        finish();
    }

    private void save() {
        String name = title.getText().toString().trim();
        // A blank or whitespace-only title stops the save with an error on the field, and nothing
        // reaches the presenter.
        if (name.isEmpty()) {
            title.setError(getString(R.string.ex_editor_empty_title));
            return;
        }
        long now = System.currentTimeMillis();
        M model = newModel();
        // A new exercise takes the current time in milliseconds as its id, so its id equals its
        // latest change. An edited one keeps its id and gets a new latest change.
        model.setId(editedModel != null ? editedModel.getId() : now);
        // Every saved exercise is marked as own and active, whatever the edited model held.
        model.setTitle(name)
                .setDescription(description.getText().toString().trim())
                .setCustomExercise(true)
                .setActive(true)
                .setLatestChange(now);
        saveData(model);
    }
}
