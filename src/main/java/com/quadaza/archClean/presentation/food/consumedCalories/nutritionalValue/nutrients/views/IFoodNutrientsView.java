/*
 * Callbacks the nutrients presenter uses to push one date's results, or a no-data state with an
 * error flag, to its view.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.FoodNutrientsViewModel;

public interface IFoodNutrientsView {

    void showDataFromChangedDate(FoodNutrientsViewModel foodNutrientsViewModel);

    void showNoSportData(boolean hasError);
}
