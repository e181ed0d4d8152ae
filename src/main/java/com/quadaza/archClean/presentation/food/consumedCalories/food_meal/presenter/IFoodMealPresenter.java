/*
 * Presenter contract for the meal screen: the base interface attaches an IFoodFragmentView, and
 * loadData requests the meal for a timestamp and meal type.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.IFoodFragmentView;
import com.quadaza.presentationLayer.IAbstractPresenter;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

public interface IFoodMealPresenter extends IAbstractPresenter<IFoodFragmentView> {
	void loadData(long timestamp, FatsecretFoodConstants.MealType mealType);
}
