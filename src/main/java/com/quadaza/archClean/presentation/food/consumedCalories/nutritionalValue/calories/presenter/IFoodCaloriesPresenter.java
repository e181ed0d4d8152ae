/*
 * Presenter contract for the calorie screen: the view supplies a date and the presenter loads that
 * day's data into it.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.IFoodCaloriesView;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.Date;

public interface IFoodCaloriesPresenter extends IAbstractPresenter<IFoodCaloriesView> {
    void loadDataFromDateChanged(Date date);


}
