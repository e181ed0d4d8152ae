/*
 * Screen actions the presenter asks its view to show as dialogs.
 */
package com.quadaza.archClean.presentation.food.food_settings;

public interface ISettings {
	void showDialogBalanceNutrient();
	void showDialogEditMeal(FoodTimeModel model);
	void showDialogInputSelect();
}
