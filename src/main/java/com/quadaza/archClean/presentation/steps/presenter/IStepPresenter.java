/*
 * Declares what a steps view can ask of its presenter: load step data for a day or an hour from a
 * timestamp, show data for a bracelet type, and open the steps help.
 */
package com.quadaza.archClean.presentation.steps.presenter;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.presentation.steps.views.IStepsView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IStepPresenter extends IAbstractPresenter<IStepsView>
{
    void getDataForStepsActivity(BraceletType braceletType);
    void getStepsForDay(long date);
    void getStepsForHour(long date);

    void openHelpStep();
}
