/*
 * Callbacks the presenter drives: start and stop the refresh indicator around a load, show the
 * loaded day's model, show an error message, and open the consumed-calories dialog.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;

public interface IFoodConsumedCaloriesView {
    void startRefresh();
    void stopRefresh();
    void showDataFromDateChanged(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel);
    void showErrorMsg();

    void showDialogFoodConsumedCalories();

}
