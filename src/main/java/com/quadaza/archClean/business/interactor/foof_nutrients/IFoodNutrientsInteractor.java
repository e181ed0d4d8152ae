/*
 * Contract that gives the nutrients screen model for a timestamp's day, wrapped in a response
 * carrying success or error state.
 */
package com.quadaza.archClean.business.interactor.foof_nutrients;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.FoodNutrientsViewModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IFoodNutrientsInteractor{
     Observable<ResponseRep<FoodNutrientsViewModel>> getNutrients(long date);
}
