/*
 * Callbacks the presenter uses to hand a day's calorie data, or a load failure, to the screen.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.FoodCaloriesViewModel;

public interface IFoodCaloriesView {

    void showDataFromChangedDate(FoodCaloriesViewModel food_caloriesViewModel);

    void showError();
}
