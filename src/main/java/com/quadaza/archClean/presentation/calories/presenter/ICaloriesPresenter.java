/*
 * Contract for the presenter that fetches one day's burned calories for the fragment view.
 */
package com.quadaza.archClean.presentation.calories.presenter;

import com.quadaza.archClean.presentation.calories.views.ICaloriesFragmentView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface ICaloriesPresenter extends IAbstractPresenter<ICaloriesFragmentView> {
    void getCalories(long time);
}
