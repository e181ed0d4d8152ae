/*
 * Cardio kind of the exercise editor. onCreate runs the base setUp first so that editedModel is
 * known, then injects and attaches the presenter and binds the kcal fields. The checkbox switches
 * between one default value and three intensity values. Both sets are always read and saved,
 * including the hidden one. Values are shown rounded, with zero or negative values as empty
 * fields, and input that does not parse is saved as 0.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.ExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

/**
 * Creates an own cardio exercise, or edits the one passed in EXERCISE_MODEL: title, description
 * and burned kcal per hour, either one value or one per intensity.
 */
public class CardioExerciseEditorActivity extends ExerciseEditorActivity<CardioExerciseModel> implements ICardioExerciseEditorView {

    @Inject
    CardioExerciseEditorPresenter mPresenter;

    private EditText defValue, low, middle, high;
    private CheckBox specifyType;
    private View intensityGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.ex_cardio_exercise_editor_activity, "Кардио упражнение", CardioExerciseModel.class);
        // Injected after setUp, so mPresenter is still null while setUp runs; it is first used on
        // a save tap.
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectCardioExerciseEditorPresenter(this);
        // Attached here and detached in onDestroy, so the presenter talks to this screen only
        // while the screen lives.
        mPresenter.attachView(this);

        defValue = findViewById(R.id.ex_cardio_editor_def_value);
        low = findViewById(R.id.ex_cardio_editor_low);
        middle = findViewById(R.id.ex_cardio_editor_middle);
        high = findViewById(R.id.ex_cardio_editor_high);
        specifyType = findViewById(R.id.ex_cardio_editor_specify_type);
        intensityGroup = findViewById(R.id.ex_cardio_editor_intensity_group);
        specifyType.setOnCheckedChangeListener((b, checked) -> showIntensityFields(checked));

        if (editedModel != null) {
            specifyType.setChecked(editedModel.isSpecifyType());
            defValue.setText(format(editedModel.getDefValue()));
            low.setText(format(editedModel.getLow()));
            middle.setText(format(editedModel.getMiddle()));
            high.setText(format(editedModel.getHigh()));
        }
        // Setting the checkbox above already fires its listener. This call also covers a new
        // exercise, where the checkbox keeps its layout state.
        showIntensityFields(specifyType.isChecked());
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected CardioExerciseModel newModel() {
        CardioExerciseModel model = new CardioExerciseModel();
        model.setSpecifyType(specifyType.isChecked())
                .setDefValue(parse(defValue))
                .setLow(parse(low))
                .setMiddle(parse(middle))
                .setHigh(parse(high));
        // useMet has no field on this screen, so an edited exercise keeps its stored value and a
        // new one keeps the model's default.
        if (editedModel != null) {
            model.setUseMet(editedModel.isUseMet());
        }
        return model;
    }

    @Override
    protected void saveData(CardioExerciseModel model) {
        mPresenter.saveData(model);
    }

    private void showIntensityFields(boolean specify) {
        intensityGroup.setVisibility(specify ? View.VISIBLE : View.GONE);
        defValue.setVisibility(specify ? View.GONE : View.VISIBLE);
    }

    private static String format(float value) {
        // Example: 352.6 shows as "353", while 0 or a negative value leaves the field empty.
        return value > 0 ? String.valueOf(Math.round(value)) : "";
    }

    private static float parse(EditText editText) {
        try {
            // Accepts a decimal comma, so "12,5" parses as 12.5. An empty or non-numeric field
            // gives 0.
            return Float.parseFloat(editText.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
