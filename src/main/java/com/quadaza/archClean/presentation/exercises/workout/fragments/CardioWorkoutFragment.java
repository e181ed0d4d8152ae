/*
 * Shows one cardio workout and sends the user's edits back to the host activity. After inflating
 * its layout, it subscribes to the host's WorkoutModel stream, and each emission refills the
 * duration, note, intensity and start date and time. Edits go out through ICardioFragmentCallBack
 * setters: note and duration from text watchers, intensity from the spinner, and start time from
 * picker dialogs that change the shared Calendar and report its millis. The showWork flag is
 * raised while show fills the fields, so the text watchers do not echo model values back. The host
 * must implement ICardioFragmentCallBack, and the stream subscription is cleared when the view is
 * destroyed.
 */
package com.quadaza.archClean.presentation.exercises.workout.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.quadaza.archClean.presentation.exercises.TextWatcherWithPostfix;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Свойства фрагмента:
 *  - Делегация событий родительскому активити
 *  - Ui взаимодействие с пользователем
 *  <p>
 *  Задачи фрагмента:
 *  - Отображение полученных данных из родительского активити
 *  - Передача данных из интерфейса в родительское активити
 */

public class CardioWorkoutFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Enum name() returns the constant's name, so the tag is the text CARDIO.
     */
    public static final String FRAGMENT_TAG = ExerciseModel.ExerciseType.CARDIO
            .name();
    private static final String TAG = "CardioWorkoutFragment";
    /**
     * updateDuration appends this to the number, so a duration of 30 is shown as "30 мин".
     */
    private static final String POSTFIX_FOR_DURATION_FIELD = " мин";
    /**
     * True only while show is filling the fields; the duration and note watchers skip their
     * callbacks while it is set.
     */
    public boolean showWork = false;
    /**
     * clear() in onDestroyView unsubscribes its contents but leaves the composite usable, so a
     * recreated view can add a new subscription.
     */
    public CompositeSubscription subscription = new CompositeSubscription();
    private View rootLayout;
    private View intensityArea;
    private EditText mExCardioPerformNote;
    private Spinner mCountCalMethod;
    private EditText mExCardioPerformDuration;
    /**
     * Holds the open picker dialog; null means none is open, and both picker cases open a dialog
     * only when it is null.
     */
    private BaseDialogFragment mDialog;
    private EditText mStartDate;
    private EditText mExCardioPerformStartTime;
    /**
     * Shared start moment: it starts at the current time, show overwrites it with the model's
     * start time, and each picker changes only its own fields.
     */
    private Calendar date;
    private ICardioFragmentCallBack mFragmentCallBack;

    {
        date = Calendar.getInstance();
    }

    public static CardioWorkoutFragment newInstance() {
        return new CardioWorkoutFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here at attach time is clearer than the ClassCastException the cast in init
        // would throw later.
        if (!(getActivity() instanceof ICardioFragmentCallBack)) {
            throw new RuntimeException("Неподдерживаемое активити");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_cardio_perform_fragment,
                container, false);
        // init must run before subscribing, because show uses the views and mFragmentCallBack that
        // init sets.
        init(view);
        // Each WorkoutModel emitted refills the UI through show. Errors are only logged, and after
        // onError an Rx stream delivers nothing more.
        Subscription subscription =
                mFragmentCallBack.subscribeToActivity().subscribe(new Subscriber<WorkoutModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.tag(TAG).d("onError: ");
            }

            @Override
            public void onNext(WorkoutModel workoutModel) {
                show(workoutModel);
            }
        });
        this.subscription.add(subscription);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops show from writing to views that no longer exist.
        subscription.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ex_cardio_perform_start_time:
                if (mDialog == null) {
                    // The picker opens at the hour and minute currently held in date.
                    mDialog = TimePickerDialogFragment.newInstance(date
                            .get(Calendar.HOUR_OF_DAY), date
                            .get(Calendar.MINUTE));
                    mDialog.setCallback(new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object object) {
                            if (mDialog instanceof TimePickerDialogFragment) {
                                Calendar c = ((Calendar) object);
                                // Only the hour and minute are copied, so the day is kept. For
                                // example, 5 March 08:00 with 18:30 picked becomes 5 March 18:30,
                                // and the full millis are then reported.
                                date.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                                date.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                                mDialog.dismiss();
                                // The reference is released before reporting, so the next tap can
                                // open a new dialog.
                                mDialog = null;
                                mFragmentCallBack.setStartTime(date.getTimeInMillis());
                            }
                        }

                        @Override
                        public void doButtonClick2() {
                            // Cancelling or dismissing only releases the guard; date and the host
                            // are left unchanged.
                            mDialog = null;
                        }

                        @Override
                        public void doByDismissed() {
                            mDialog = null;
                        }
                    });
                    mDialog.show(getActivity().getSupportFragmentManager(),
                            "time_picker_dialog");
                }
                break;
            case R.id.ex_cardio_perform_start_date:
                if (mDialog == null) {
                    // 30 days in ms is 2,592,000,000, which exceeds Integer.MAX_VALUE. The 1000L
                    // literal keeps the product in long, and 6 * monthMillis is 15,552,000,000.
                    long monthMillis = 1000L * 60 * 60 * 24 * 30;
                    mDialog = DatePickerFragment.newInstance(
                            date.get(Calendar.DAY_OF_MONTH),
                            date.get(Calendar.MONTH),
                            date.get(Calendar.YEAR),
                            6 * monthMillis);  // about six months
                    mDialog.setCallback(new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object object) {
                            if (mDialog instanceof DatePickerFragment) {
                                Calendar c = ((Calendar) object);
                                // Copies the day, month and year but keeps the time of day already
                                // in date, then reports the combined millis.
                                date.set(Calendar.DAY_OF_MONTH, c
                                        .get(Calendar.DAY_OF_MONTH));
                                date.set(Calendar.MONTH, c.get(Calendar
                                        .MONTH));
                                date.set(Calendar.YEAR, c.get(Calendar.YEAR));
                                mDialog.dismiss();
                                mDialog = null;
                                mFragmentCallBack.setStartTime(date.getTimeInMillis());
                            }
                        }

                        @Override
                        public void doButtonClick2() {
                            mDialog = null;
                        }

                        @Override
                        public void doByDismissed() {
                            mDialog = null;
                        }
                    });
                    mDialog.show(getActivity().getSupportFragmentManager(),
                            "time_picker_dialog");
                }
                break;
            case R.id.ex_cardio_perform_duration:
                break;
        }

    }

    public void show(WorkoutModel workoutModel) {
        showWork = true;
        // Both helpers set text only when it differs, so an emission that echoes the user's own
        // edit does not rewrite the field or fire its watcher again.
        updateDuration(workoutModel);
        updateNote(workoutModel);
        // The cast assumes the exercise is a CardioExerciseModel; any other type throws
        // ClassCastException.
        CardioExerciseModel cardioExerciseModel = (CardioExerciseModel) workoutModel.getExercise();
        // Without a specified type, the intensity area is hidden and the model's current intensity
        // is set from its current intensity type.
        if (!cardioExerciseModel.isSpecifyType()) {
            intensityArea.setVisibility(View.GONE);
            workoutModel.setCurrentIntensity(workoutModel.getCurrentIntensityType());
        } else {
            intensityArea.setVisibility(View.VISIBLE);
            // The spinner position is the enum ordinal, the same mapping setSpinners reads back
            // through values()[position]. The array resource must therefore list the intensities
            // in enum order.
            mCountCalMethod
                    .setSelection(workoutModel.getCurrentIntensityType().ordinal());
        }
        setDate(workoutModel.getStartTime());
        // The calendar is synced to the model so the next picker opens at the shown start time.
        date.setTimeInMillis(workoutModel.getStartTime());
        showWork = false;
    }

    private void init(View view) {
        rootLayout = view.findViewById(R.id.ex_cardio_perform_frg);
        intensityArea =
                view.findViewById(R.id.ex_cardio_perform_intensity_area);
        mExCardioPerformNote =
                (EditText) view.findViewById(R.id.ex_cardio_perform_note);
        mCountCalMethod = (Spinner) view.findViewById(R.id.ex_cardio_Intensity_type);
        mExCardioPerformDuration = (EditText) view.findViewById(R.id.ex_cardio_perform_duration);
        mStartDate = (EditText) view.findViewById(R.id.ex_cardio_perform_start_date);
        mExCardioPerformStartTime = (EditText) view.findViewById(R.id
                .ex_cardio_perform_start_time);
        mExCardioPerformDuration.setOnClickListener(this);
        mStartDate.setOnClickListener(this);
        mExCardioPerformStartTime.setOnClickListener(this);
        // The cast succeeds only because onAttach has already rejected hosts without this
        // interface.
        mFragmentCallBack = (ICardioFragmentCallBack) getActivity();
        TextWatcherWithPostfix watcherWithPostfix = new TextWatcherWithPostfix(POSTFIX_FOR_DURATION_FIELD,
                mExCardioPerformDuration);
        watcherWithPostfix.setListener(new TextWatcherWithPostfix.ITextWatcherListener() {
            @Override
            public void textChanged(String s) {
                mExCardioPerformDuration.setText(s);
            }

            @Override
            public void valueChanged(int duration) {
                if (!showWork)
                    mFragmentCallBack.setDuration(duration);
            }
        });
        mExCardioPerformDuration.addTextChangedListener(watcherWithPostfix);
        mExCardioPerformNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!showWork) {
                    // The note is forwarded on every text change, not only once editing ends.
                    mFragmentCallBack.setNote(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setSpinners();
        rootLayout.setFocusableInTouchMode(true);
    }

    private void setDate(long startTime) {
        // The same millis are formatted twice, once as a time for the time field and once as a
        // date for the date field.
        String timeText = DateUtils.formatDateTime(getActivity().getApplicationContext(), startTime,
                DateUtils.FORMAT_SHOW_TIME);
        String dateText = DateUtils.formatDateTime(getActivity().getApplicationContext(), startTime,
                DateUtils.FORMAT_SHOW_DATE);
        mExCardioPerformStartTime.setText(timeText);
        mStartDate.setText(dateText);
    }

    private void setSpinners() {
        // The spinner entries come from the intensity_types array resource.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R
                .array.intensity_types, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        mCountCalMethod.setAdapter(adapter);
        mCountCalMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes ExerciseIntensity.values(). This listener does not check
                // showWork, so selections made by show can also reach setIntensityType.
                mFragmentCallBack.setIntensityType(CardioExerciseModel.ExerciseIntensity.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void updateDuration(WorkoutModel workoutModel) {
        // The comparison covers the whole text, postfix included.
        String oldText = this.mExCardioPerformDuration.getText().toString();
        String newText = String
                .valueOf(workoutModel.getDuration()) + POSTFIX_FOR_DURATION_FIELD;
        if (!newText.equals(oldText)) {
            this.mExCardioPerformDuration.setText(newText);
        }
    }

    private void updateNote(WorkoutModel workoutModel) {
        String noteFromModel = workoutModel.getNote();
        String noteFromField = this.mExCardioPerformNote.getText().toString();
        // The field's text is compared with the model's note, and the field is rewritten only on a
        // mismatch.
        if (!noteFromField.equals(noteFromModel)) {
            this.mExCardioPerformNote.setText(noteFromModel);
        }
    }
}
