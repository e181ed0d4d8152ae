/*
 * Contract for loading, from one timestamp, the consumed-calories view model wrapped in a response
 * carrying a success or error status.
 */
package com.quadaza.archClean.business.interactor.consumed_calories;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IFoodConsumedCaloriesInteractor {
    Observable<ResponseRep<FoodConsumedCaloriesViewModel>> getFood(long time);
}
