/*
 * Contract for getting one day's combined calorie and nutrient balance view, keyed by a timestamp
 * that marks the day's start.
 */
package com.quadaza.archClean.business.interactor.calories_balance;

import com.quadaza.archClean.presentation.caloriesBalance.models_views.CaloriesBalanceModelView;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface ICaloriesBalanceInteractor {
    Observable<ResponseRep<CaloriesBalanceModelView>> getCaloriesBalanceData(long dayTimestamp);
}
