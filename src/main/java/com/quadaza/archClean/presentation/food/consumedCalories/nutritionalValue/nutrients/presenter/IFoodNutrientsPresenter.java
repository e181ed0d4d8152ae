/*
 * Declares the one call through which the nutrients view asks its presenter to load data for a
 * given date.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.IFoodNutrientsView;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.Date;

public interface IFoodNutrientsPresenter extends IAbstractPresenter<IFoodNutrientsView> {

    void checkIsSportAndLoadDataFromDateChanged(Date d);


}
