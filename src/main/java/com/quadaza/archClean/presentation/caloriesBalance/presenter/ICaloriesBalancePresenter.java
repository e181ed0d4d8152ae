/*
 * Presenter contract for the calorie-balance screen: the view asks it to load the balance for a
 * given day's timestamp.
 */
package com.quadaza.archClean.presentation.caloriesBalance.presenter;

import com.quadaza.archClean.presentation.caloriesBalance.views.ICaloriesBalanceFragmentView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface ICaloriesBalancePresenter extends IAbstractPresenter<ICaloriesBalanceFragmentView> {

    void getCaloriesBalanceByDate(long timeInMillis);
}
