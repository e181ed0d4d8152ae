/*
 * Declares the actions the auto pulse alarm screen asks of its presenter: load the alarm, change
 * the repeat days, the start and end times or the active switch, and save it.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter;

import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.IAutoPulseFrg;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.Calendar;

public interface IAutoPulsePresenter extends IAbstractPresenter<IAutoPulseFrg> {

    void getAutoPulseAlarm();

    void changeRepeatDays (boolean  []  daysInt);
    void changeStartTime(Calendar cal);
    void changeEndTime(Calendar cal);
    void changeActiveState( boolean  IsActive);
    void saveAlarm();
}
