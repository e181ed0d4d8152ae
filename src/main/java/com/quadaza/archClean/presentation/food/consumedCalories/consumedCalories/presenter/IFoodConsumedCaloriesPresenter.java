/*
 * Presenter contract for the consumed-calories screen: the view calls loadData with a chosen date
 * and asks for the food dialog through createDialogFoodConsumedCalories.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.IFoodConsumedCaloriesView;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.Date;

public interface IFoodConsumedCaloriesPresenter extends IAbstractPresenter<IFoodConsumedCaloriesView> {
    public void  createDialogFoodConsumedCalories();
    void loadData(Date date);

}
