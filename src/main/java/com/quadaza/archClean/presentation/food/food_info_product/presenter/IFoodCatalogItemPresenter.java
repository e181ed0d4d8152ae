/*
 * Lists the calls the food-item screen makes on its presenter: one load carrying the food id, view
 * mode and numeric food type; two that fetch dialog choices; two that save a new count or portion
 * type and recalculate; and save, delete, add-to-meal and favorite toggling. Every call returns
 * void, and results reach the screen through IFoodCatalogItem callbacks.
 */
package com.quadaza.archClean.presentation.food.food_info_product.presenter;

import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.IFoodCatalogItem;
import com.quadaza.presentationLayer.IAbstractPresenter;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

public interface IFoodCatalogItemPresenter extends IAbstractPresenter<IFoodCatalogItem>{
    void loadDataByFoodIdAndFoodType(String foodId, FoodCatalogItemViewModel.ViewMode viewMode, int foodType);
    void loadDataForPortionDialog();
    void loadDataForCountDialog(float portionSize);
    void saveCountAndRecalc(double count, FoodPortionTypeModel.PortionUnitType currentUnitType);
    void savePortionTypeAndRecalc(FoodPortionTypeModel foodPortionTypeModel);
    void saveChangesFoodToMeal();
    void deleteFoodFromMeal();
    void addFoodToMeal(long mealId, FatsecretFoodConstants.MealType mealType);
    void saveOrDeleteFavorite(boolean currentFavoriteState);
    }
