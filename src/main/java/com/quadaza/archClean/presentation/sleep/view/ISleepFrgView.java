/*
 * Operations the sleep screen offers its caller: refresh indicator control, errors, sleep-mode
 * status display and data for a newly selected date.
 */
package com.quadaza.archClean.presentation.sleep.view;

import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel2;

public interface ISleepFrgView {
    void stopRefresh();

    void showError(String message);

    void showToastWithModeStatus(boolean status);

    void showSleepModeInactive();

    void showSleepModeActive();

    void showDataFromChangedDate(SleepFrgViewModel2 sleepFrgViewModel);

    void startRefresh();
}
