package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

/**
 * Creates an own cardio exercise, or edits the one passed in EXERCISE_MODEL: title, description
 * and burned kcal per hour, either one value or one per intensity.
 */
public class CardioExerciseEditorActivity extends AppCompatActivity implements ICardioExerciseEditorView {
    public static final String EXERCISE_MODEL = "exercise_model";

    @Inject
    CardioExerciseEditorPresenter mPresenter;

    private CardioExerciseModel editedModel;
    private EditText title, description, defValue, low, middle, high;
    private CheckBox specifyType;
    private View intensityGroup, progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.ex_cardio_exercise_editor_activity);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectCardioExerciseEditorPresenter(this);
        mPresenter.attachView(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Кардио упражнение");
        }
        title = findViewById(R.id.ex_editor_title);
        description = findViewById(R.id.ex_editor_description);
        defValue = findViewById(R.id.ex_cardio_editor_def_value);
        low = findViewById(R.id.ex_cardio_editor_low);
        middle = findViewById(R.id.ex_cardio_editor_middle);
        high = findViewById(R.id.ex_cardio_editor_high);
        specifyType = findViewById(R.id.ex_cardio_editor_specify_type);
        intensityGroup = findViewById(R.id.ex_cardio_editor_intensity_group);
        progress = findViewById(R.id.ex_editor_progress);
        specifyType.setOnCheckedChangeListener((b, checked) -> showIntensityFields(checked));

        if (getIntent().getSerializableExtra(EXERCISE_MODEL) instanceof CardioExerciseModel) {
            editedModel = (CardioExerciseModel) getIntent().getSerializableExtra(EXERCISE_MODEL);
            title.setText(editedModel.getTitle());
            description.setText(editedModel.getDescription());
            specifyType.setChecked(editedModel.isSpecifyType());
            defValue.setText(format(editedModel.getDefValue()));
            low.setText(format(editedModel.getLow()));
            middle.setText(format(editedModel.getMiddle()));
            high.setText(format(editedModel.getHigh()));
        }
        showIntensityFields(specifyType.isChecked());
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
        CardioExerciseModel model = new CardioExerciseModel();
        model.setId(editedModel != null ? editedModel.getId() : now);
        model.setTitle(name)
                .setDescription(description.getText().toString().trim())
                .setCustomExercise(true)
                .setActive(true)
                .setLatestChange(now);
        model.setSpecifyType(specifyType.isChecked())
                .setDefValue(parse(defValue))
                .setLow(parse(low))
                .setMiddle(parse(middle))
                .setHigh(parse(high));
        if (editedModel != null) {
            model.setUseMet(editedModel.isUseMet());
        }
        mPresenter.saveData(model);
    }

    private void showIntensityFields(boolean specify) {
        intensityGroup.setVisibility(specify ? View.VISIBLE : View.GONE);
        defValue.setVisibility(specify ? View.GONE : View.VISIBLE);
    }

    private static String format(float value) {
        return value > 0 ? String.valueOf(Math.round(value)) : "";
    }

    private static float parse(EditText editText) {
        try {
            return Float.parseFloat(editText.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
