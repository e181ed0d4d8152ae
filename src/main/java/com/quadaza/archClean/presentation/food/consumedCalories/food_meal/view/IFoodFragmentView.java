/*
 * Callbacks the presenter uses either to push a loaded meal model or to ask the view to close when
 * there is no data.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;

public interface IFoodFragmentView {
    void showData(FoodMealViewModel foodMealModel);

    void dataNullUseBackPress();
}
