/*
 * Forwards each screen request to the attached ISettings view and does nothing when getView
 * returns null.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import com.quadaza.presentationLayer.AbstractPresenter;

public class FoodSettingsPresenter extends AbstractPresenter<ISettings> {
	public void createDialogBalanceNutrient(){
		if (getView() != null) {
			getView().showDialogBalanceNutrient();
		}
	}

	public void createDialogEditMeal(FoodTimeModel model){
		if (getView() != null) {
			getView().showDialogEditMeal(model);
		}
	}

	public void createDialogInputSelect(){
		if(getView() != null){
			getView().showDialogInputSelect();
		}
	}
}
