/*
 * Shows one power-type workout: a note, a duration in minutes, a start date and time, and a list
 * of approaches, all filled from each WorkoutModel the host activity emits. Edits go the other way
 * through IPowerFragmentCallBack: typing, picking a date or time, and adding or deleting
 * approaches are reported to the activity and not stored here. The showWork flag keeps
 * programmatic refills from being reported back as user edits. The date field is shared: setDate
 * loads it from the model, and both pickers read it, change part of it and report its millis.
 */
package com.quadaza.archClean.presentation.exercises.workout.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.presentation.exercises.TextWatcherWithPostfix;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.presentation.exercises.workout.PowerExSetsRVAdapter;
import com.quadaza.archClean.presentation.exercises.workout.dialogs.AddApproachDialog;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PowerWorkoutFragment extends Fragment implements View.OnClickListener {
    /**
     * Tag built from the POWER exercise type's enum name, so it reads "POWER".
     */
    public static final String FRAGMENT_TAG = ExerciseModel.ExerciseType.POWER.name();
    private static final String POSTFIX_FOR_DURATION_FIELD = " мин";
    private AddApproachDialog approachDialog;
    private RecyclerView mRecyclerView;
    private PowerExSetsRVAdapter mRVAdapter;
    private IPowerFragmentCallBack mFragmentCallBack;
    private EditText mNote;
    /**
     * True only while show() refills the fields; the text listeners check it so those writes are
     * not sent back to the activity.
     */
    public boolean showWork = false;
    /**
     * Current start time; setDate loads it from the model, and the pickers seed from it and write
     * into it.
     */
    Calendar date = Calendar.getInstance();
    /**
     * The one open date or time picker, or null; both pickers use this slot, so only one can be
     * open at a time.
     */
    private BaseDialogFragment mDialog;
    private EditText mDuration;
    private EditText mStartDate;
    private EditText mStartTime;
    private TextView addApproachBtn;
    private View rootLayout;
    /**
     * Holds the activity stream subscription for the current view.
     */
    public CompositeSubscription subscription = new CompositeSubscription();

    public static PowerWorkoutFragment newInstance() {
        return new PowerWorkoutFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast on a host that lacks the callback interface, because init casts the activity
        // to it unchecked.
        if (!(getActivity() instanceof IPowerFragmentCallBack)) {
            throw new RuntimeException("Неподдерживаемое активити");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ex_power_workout_fragment, container, false);
        init(v);

        // Each model the activity emits is drawn through show(); onCompleted and onError do
        // nothing.
        Subscription s = ((ICardioFragmentCallBack) getActivity()).subscribeToActivity().subscribe(new Subscriber<WorkoutModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WorkoutModel workoutModel) {
                show(workoutModel);
            }
        });
        subscription.add(s);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes but leaves the composite open, so the next onCreateView can add a
        // new subscription to it.
        subscription.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ex_power_workout_start_date:
                // A click while a picker is already open is ignored.
                if (mDialog == null) {
                    mDialog = DatePickerFragment.newInstance(date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH), date.get(Calendar.YEAR), 15552000000L);
                    mDialog.setCallback(new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object date) {
                            if (mDialog instanceof DatePickerFragment) {
                                Calendar calendar = (Calendar)date;
                                // Only day, month and year are copied, so the time of day in the
                                // date field is kept.
                                PowerWorkoutFragment.this.date.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                                PowerWorkoutFragment.this.date.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                                PowerWorkoutFragment.this.date.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                                mDialog.dismiss();
                                mDialog = null;
                                // The new start time goes to the activity; the fields change only
                                // when the activity emits an updated model.
                                mFragmentCallBack.setStartTime(PowerWorkoutFragment.this.date.getTimeInMillis());
                            }
                        }

                        @Override
                        public void doButtonClick2() {
                            // Cancel and dismiss clear the slot so the next click can open a
                            // picker again.
                            mDialog = null;
                        }

                        @Override
                        public void doByDismissed() {
                            mDialog = null;
                        }
                    });
                    // Both pickers are shown with the same tag on the activity's fragment manager.
                    mDialog.show(getActivity().getSupportFragmentManager(), "time_picker_dialog");
                }
                break;
            case R.id.ex_power_workout_start_time:
                if (mDialog == null) {
                    // Opens at the hour and minute of the current start time.
                    mDialog = TimePickerDialogFragment.newInstance(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
                    mDialog.setCallback(new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object time) {
                            if (mDialog instanceof TimePickerDialogFragment) {
                                Calendar calendar = (Calendar)time;
                                // Only hour and minute change. Seconds and milliseconds stay as
                                // they were in the last shown start time.
                                PowerWorkoutFragment.this.date.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                                PowerWorkoutFragment.this.date.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                                mDialog.dismiss();
                                mDialog = null;
                                mFragmentCallBack.setStartTime(PowerWorkoutFragment.this.date.getTimeInMillis());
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
                    mDialog.show(getActivity().getSupportFragmentManager(), "time_picker_dialog");
                }
                break;
        }
    }

    public void show(WorkoutModel model) {
        // Set before any field is written, because setText fires the text listeners right away.
        showWork = true;
        updateNote(model);
        updateDuration(model);
        mRVAdapter.setExercise(model.getApproachList());
        // Also reloads the shared date, so the next picker opens at the model's time.
        setDate(model.getStartTime());
        showWork = false;
    }

    @SuppressWarnings({"ConstantConditions"})
    void showAddApproachDlg(boolean add, Approach approach, final int position) {
        // Only one approach dialog at a time; every listener path below clears the field so
        // another can open.
        if (approachDialog == null) {
            approachDialog = AddApproachDialog.newInstance(add, approach, position);
            approachDialog.setListener(new AddApproachDialog.IApproachAdded() {
                @Override
                public void saveEvent(Approach approach) {
                    // Save and delete are passed to the activity; the list updates through the
                    // next emitted model.
                    mFragmentCallBack.addDistinctApproach(approach);
                    approachDialog = null;
                }

                @Override
                public void deleteEvent(long id) {
                    mFragmentCallBack.deleteApproach(id);
                    approachDialog = null;
                }

                @Override
                public void dismiss() {
                    approachDialog = null;
                }
            });
            approachDialog.show(getFragmentManager(), "ApproachDlg");
        }
    }

    private void init(View v) {
        mRecyclerView = v.findViewById(R.id.ex_power_workout_sets_list);
        addApproachBtn = v.findViewById(R.id.ex_power_workout_add_approach_btn);
        rootLayout = v.findViewById(R.id.ex_power_perform_frg);
        mNote = v.findViewById(R.id.ex_power_workout_note);
        mDuration = v.findViewById(R.id.ex_power_workout_duration);
        mStartDate = v.findViewById(R.id.ex_power_workout_start_date);
        mStartTime = v.findViewById(R.id.ex_power_workout_start_time);

        mDuration.setOnClickListener(this);
        mStartDate.setOnClickListener(this);
        mStartTime.setOnClickListener(this);

        // Assigned here, before any listener below can call it.
        mFragmentCallBack = (IPowerFragmentCallBack) getActivity();
        TextWatcherWithPostfix watcherWithPostfix = new TextWatcherWithPostfix(POSTFIX_FOR_DURATION_FIELD, mDuration);
        watcherWithPostfix.setListener(new TextWatcherWithPostfix.ITextWatcherListener() {
            @Override
            public void textChanged(String text) {
                // Writes back the text the postfix watcher produces.
                mDuration.setText(text);
            }

            @Override
            public void valueChanged(int duration) {
                // Duration changes that come from show() are not reported.
                if (!showWork)
                    mFragmentCallBack.setDuration(duration);
            }
        });
        // The add button opens the dialog in add mode with no approach and position 0.
        addApproachBtn.setOnClickListener(v1 -> showAddApproachDlg(true, null, 0));
        mDuration.addTextChangedListener(watcherWithPostfix);
        mNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole note text is sent on every keystroke, except during show().
                if (!showWork) {
                    mFragmentCallBack.setNote(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Lets the root layout take focus when touched.
        rootLayout.setFocusableInTouchMode(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRVAdapter = new PowerExSetsRVAdapter();
        mRecyclerView.setAdapter(mRVAdapter);
        ItemClickSupport.addTo(mRecyclerView)
                .setOnItemLongClickListener((recyclerView, position, view) -> {
                    // A long press opens the dialog in edit mode for the approach at that adapter
                    // position; returning true consumes the event.
                    showAddApproachDlg(false, mRVAdapter.getApproachList().get(position), position);
                    return true;
                });
    }

    private void setDate(long timeInMillis) {
        // Formats the same millis twice, once as a time and once as a date, using the device's
        // locale settings.
        date.setTimeInMillis(timeInMillis);

        String timeFormt = DateUtils.formatDateTime(getActivity().getApplicationContext(), timeInMillis,
                DateUtils.FORMAT_SHOW_TIME);

        String dateFormt = DateUtils.formatDateTime(getActivity().getApplicationContext(), timeInMillis,
                DateUtils.FORMAT_SHOW_DATE);
        mStartTime.setText(timeFormt);
        mStartDate.setText(dateFormt);
    }

    private void updateDuration(WorkoutModel workoutModel) {
        String oldText = mDuration.getText().toString();
        String newText = String.valueOf(workoutModel.getDuration()) + POSTFIX_FOR_DURATION_FIELD;

        // Writes only when the text differs. For example, a duration of 30 gives "30 мин", and if
        // the field already shows that, no setText happens and no watcher fires.
        if (!newText.equals(oldText)) {
            mDuration.setText(newText);
        }
    }

    private void updateNote(WorkoutModel workoutModel) {
        String noteFromModel = workoutModel.getNote();
        String noteFromField = mNote.getText().toString();

        // Same guard for the note, so a refill that matches what the user typed leaves the field
        // untouched.
        if (!noteFromField.equals(noteFromModel)) {
            mNote.setText(noteFromModel);
        }
    }
}
