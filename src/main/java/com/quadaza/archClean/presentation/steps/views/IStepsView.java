/*
 * Callbacks a steps screen implements to receive daily or hourly data and errors, and to handle
 * refresh state, a dialog request and help.
 */
package com.quadaza.archClean.presentation.steps.views;

import com.quadaza.archClean.presentation.steps.models.HourStepsModel;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;

public interface IStepsView {
    void showData(StepsActivityModel stepsActivityModel);
    void showData(HourStepsModel hourStepsModel);
    void showError();
    void showDialog();
    void startRefresh();
    void stopRefresh();
    void openHelpStep();
}
