/*
 * Declares one Rx call that turns a timestamp into a calorie summary wrapped in a status-carrying
 * ResponseRep.
 */
package com.quadaza.archClean.business.interactor.food_calories;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.FoodCaloriesViewModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IFoodCaloriesInteractor {
    Observable<ResponseRep<FoodCaloriesViewModel>> getFoodCalories(long dateTime);
}
