/*
 * Declares the operations a presenter uses to load, edit and save the automatic pulse alarm, each
 * returning an RxJava Observable of the resulting view state.
 */
package com.quadaza.archClean.business.interactor.pulse.auto_alarm;

import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model.AutoPulseModelState;

import java.util.Calendar;

import rx.Observable;

public interface IAutoAlermPulseInteractor {

    Observable<AutoPulseModelState> changeActiveState(boolean value);
    Observable<AutoPulseModelState> changeEndTime(Calendar calendar);
    Observable<AutoPulseModelState> changeRepeatDays(boolean[] values);
    Observable<AutoPulseModelState> changeStartTime(Calendar calendar);
    Observable<AutoPulseModelState> getAutoPulseAlarm();
    Observable<AutoPulseModelState> saveAlarm();
}
