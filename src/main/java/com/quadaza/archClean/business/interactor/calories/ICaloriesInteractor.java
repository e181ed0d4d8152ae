/*
 * Contract for reading burned calories for a given timestamp, either as a BurningCaloriesModel or
 * as an HourCaloriesModel, each wrapped in a ResponseRep carrying a load state.
 */
package com.quadaza.archClean.business.interactor.calories;

import com.quadaza.archClean.presentation.calories.models_view.BurningCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.HourCaloriesModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface ICaloriesInteractor {

    Observable<ResponseRep<BurningCaloriesModel>> getBurnCalories(final long date);
    Observable<ResponseRep<HourCaloriesModel>> getBurnCaloriesForHour(final long date);

}
