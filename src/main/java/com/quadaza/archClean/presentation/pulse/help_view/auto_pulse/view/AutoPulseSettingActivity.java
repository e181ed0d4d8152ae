/*
 * An activity for editing the automatic pulse measuring alarm, working through an injected
 * presenter. Every user change goes to the presenter, and the view only redraws from the
 * AutoPulseModelState it gets back in showModel. The local state copy is what the time and day
 * pickers start from. The presenter is attached in onCreate, asked to load the current alarm and
 * detached in onDestroy. A state marked as saved and sent closes the screen.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model.AutoPulseModelState;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.IAutoPulsePresenter;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Settings of the bracelet's automatic pulse measuring: on/off, the daily interval and the repeat
 * days. Each change goes through the presenter; Save sends the alarm to the bracelet.
 */
public class AutoPulseSettingActivity extends AppCompatActivity implements IAutoPulseFrg {

    /**
     * Not private, because AutoPulseSettingActivity_MembersInjector assigns it directly.
     */
    @Inject
    IAutoPulsePresenter presenter;

    private Switch switchActive;
    private TextView timeStart;
    private TextView timeEnd;
    private TextView repeatDays;
    private ProgressBar progress;
    /**
     * Starts as an empty state so that picker taps before the first showModel still have values to
     * open with.
     */
    private AutoPulseModelState state = new AutoPulseModelState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before anything in onCreate uses the presenter.
        DI.getInstance().componentManager().pulseComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_pulse_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.auto_pulse_setting_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        switchActive = findViewById(R.id.auto_pulse_setting_switch_active);
        timeStart = findViewById(R.id.auto_pulse_setting_time_start);
        timeEnd = findViewById(R.id.auto_pulse_setting_time_end);
        repeatDays = findViewById(R.id.auto_pulse_setting_repeat_days);
        progress = findViewById(R.id.auto_pulse_setting_progress);
        Button save = findViewById(R.id.auto_pulse_setting_button_save);

        // The stored minutes are read when the picker opens, so it shows the latest value that
        // showModel received.
        timeStart.setOnClickListener(v -> pickTime(state.getTimeStartMin(), true));
        timeEnd.setOnClickListener(v -> pickTime(state.getTimeEndMin(), false));
        repeatDays.setOnClickListener(v -> pickDays());
        save.setOnClickListener(v -> presenter.saveAlarm());

        // Attached before the load request, so the presenter's first state has a view to reach.
        presenter.attachView(this);
        presenter.getAutoPulseAlarm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detached before destruction so that later presenter results do not reach this finished
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showModel(AutoPulseModelState autoPulseModelState) {
        // While loading, only the progress bar changes, and the previous state and fields are
        // kept.
        progress.setVisibility(autoPulseModelState.isLoading() ? View.VISIBLE : View.GONE);
        if (autoPulseModelState.isLoading()) {
            return;
        }
        // The message is shown, and the state is still applied below, so the fields reflect
        // whatever the error state holds.
        if (autoPulseModelState.isError() && autoPulseModelState.getError() != null) {
            Toast.makeText(this, autoPulseModelState.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
        state = autoPulseModelState;
        // The listener is removed while setChecked runs, so filling the switch from the state does
        // not call changeActiveState and start another round trip.
        switchActive.setOnCheckedChangeListener(null);
        switchActive.setChecked(state.isActive());
        switchActive.setOnCheckedChangeListener(
                (CompoundButton buttonView, boolean isChecked) -> presenter.changeActiveState(isChecked));
        timeStart.setText(state.getTimeStart());
        timeEnd.setText(state.getTimeEnd());
        repeatDays.setText(state.getRepeatFlags());
        // Finishing here means a successful save closes the screen after the toast.
        if (state.isSavedSend()) {
            Toast.makeText(this, R.string.auto_pulse_setting_saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Minutes since midnight are split for a 24-hour picker; 510 opens at 8:30.
     */
    private void pickTime(int minutes, final boolean isStart) {
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // A Calendar for now with the picked hour and minute; the date and seconds stay those
            // of the current moment.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            if (isStart) {
                presenter.changeStartTime(cal);
            } else {
                presenter.changeEndTime(cal);
            }
        }, minutes / 60, minutes % 60, true).show();
    }

    private void pickDays() {
        // The flags are cloned so that ticking boxes and then cancelling leaves the state
        // untouched; without flags, all seven days start unticked.
        final boolean[] days = state.getRepeatFlagsInt() != null
                ? state.getRepeatFlagsInt().clone() : new boolean[7];
        new AlertDialog.Builder(this)
                .setTitle(R.string.auto_pulse_setting_repeat)
                .setMultiChoiceItems(R.array.auto_pulse_setting_days, days,
                        (dialog, which, isChecked) -> days[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.changeRepeatDays(days))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
