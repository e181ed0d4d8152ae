/*
 * Declares the sleep screen presenter: load sleep for a timestamp's day, check or toggle bracelet
 * sleep mode, and register the bracelet listener.
 */
package com.quadaza.archClean.presentation.sleep.presenter;

import com.quadaza.archClean.presentation.sleep.view.ISleepFrgView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface ISleepFrgPresenter extends IAbstractPresenter<ISleepFrgView> {
    void getSleepForDay(long dateTime);

    void checkBraceletMode();

    void checkBraceletModeAndSendActiveOrInactiveCommand();

    void initBraceletSleepBleManager();
}
