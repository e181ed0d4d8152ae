/*
 * Contract for the presenter that fetches one hour's burned calories for the hour dialog view.
 */
package com.quadaza.archClean.presentation.calories.presenter;

import com.quadaza.archClean.presentation.calories.views.ICaloriesHourDialogView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface ICaloriesHourPresenter extends IAbstractPresenter<ICaloriesHourDialogView> {
    void getDailyBurnCaloriesForHour(long dateTimeInMils);
}
