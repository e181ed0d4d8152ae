/*
 * newInstance puts the day and the starting weight into the arguments, and onCreate injects and
 * attaches the presenter and loads it from them. The pickers and the weight field push their
 * values to the presenter, and save asks it to store the result. After saving, the target
 * fragment's onActivityResult is called directly with RESULT_OK and the dialog closes.
 * showFutureError shows a short toast.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.weight.WeightModule;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Manual entry of a weight: the value, the day and the time of the weighing. Saving reports
 * RESULT_OK to the target fragment, which then reloads.
 */
public class WeightManualInputDialog extends DialogFragment implements IWeightManualInputView {
    public static final String TAG = "WeightManualInputDialog";
    private static final String DATE_ARG = "arg:date";
    private static final String WEIGHT_ARG = "arg:weight";

    @Inject
    WeightManualInputPresenter presenter;

    private EditText weightInput;
    /**
     * Only used to open the pickers at the current day and time: the date picker updates it, while
     * the time picker only informs the presenter.
     */
    private final Calendar calendar = Calendar.getInstance();

    public static WeightManualInputDialog newInstance(long date, float weight) {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        Bundle args = new Bundle();
        args.putLong(DATE_ARG, date);
        args.putFloat(WEIGHT_ARG, weight);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(this);
        presenter.attachView(this);
        Bundle args = getArguments();
        if (args != null) {
            // A missing date falls back to the current time, and a missing weight to 0.
            calendar.setTimeInMillis(args.getLong(DATE_ARG, System.currentTimeMillis()));
            presenter.loadData(calendar.getTimeInMillis(), args.getFloat(WEIGHT_ARG, 0f));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_weight_manual_input, container, false);
        weightInput = view.findViewById(R.id.weight_manual_input_value);
        Bundle args = getArguments();
        // A starting weight of 0, as when the weight screen had no data yet, leaves the field
        // empty instead of showing 0.0.
        if (args != null && args.getFloat(WEIGHT_ARG, 0f) > 0f) {
            weightInput.setText(String.valueOf(args.getFloat(WEIGHT_ARG)));
        }
        view.findViewById(R.id.weight_manual_input_date).setOnClickListener(v ->
                new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
                    // Calendar and the date picker both count months from zero, so the month
                    // passes straight through.
                    calendar.set(year, month, day);
                    presenter.setDate(year, month, day);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        // The final true opens the time picker in 24-hour mode.
        view.findViewById(R.id.weight_manual_input_time).setOnClickListener(v ->
                new TimePickerDialog(getActivity(), (picker, hourOfDay, minute) ->
                        presenter.setTime(hourOfDay, minute),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show());
        view.findViewById(R.id.weight_manual_input_save).setOnClickListener(v -> save());
        view.findViewById(R.id.weight_manual_input_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showFutureError() {
        Toast.makeText(getActivity(), R.string.weight_manual_input_future_error, Toast.LENGTH_SHORT).show();
    }

    private void save() {
        float weight;
        try {
            // A comma is accepted as the decimal mark, so "72,5" parses as 72.5. Text that still
            // does not parse, an empty field included, makes save return and leaves the dialog
            // open.
            weight = Float.parseFloat(weightInput.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }
        // The weight is handed over before saveResult so the stored result uses the value just
        // typed.
        presenter.setWeight(weight);
        presenter.saveResult();
        Fragment target = getTargetFragment();
        if (target != null) {
            // Called directly with no data instead of through an activity result; the target
            // reloads on this request code.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        dismiss();
    }
}
