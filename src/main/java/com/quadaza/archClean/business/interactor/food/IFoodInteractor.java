/*
 * Declares the Rx contract for working on a single food item: loading it by id or loading a meal,
 * supplying data for the count and portion dialogs, saving a portion type or count and getting
 * recalculated values back, toggling a favorite, and adding, saving or deleting the item in a
 * meal.
 */
package com.quadaza.archClean.business.interactor.food;

import android.support.v4.util.Pair;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.List;

import rx.Observable;

public interface IFoodInteractor {
    Observable<Pair<FoodPortionTypeModel.PortionUnitType, Float>> loadDataForCountDialog();
    Observable<List<FoodPortionTypeModel>> loadDataForPortionDialog();
    Observable<FoodCatalogItemViewModel> savePortionTypeAndRecalc(FoodPortionTypeModel foodPortionTypeModel);
    Observable<FoodCatalogItemViewModel> saveCountAndRecalc(double count, FoodPortionTypeModel.PortionUnitType portionUnitType);
    Observable<Boolean> saveOrDeleteFavorite(boolean favoriteValue);
    Observable<FoodSqlDbImpl.StateOfOperations> addFoodToMeal(long dateMs, FatsecretFoodConstants.MealType mealType);
    Observable<FoodCatalogItemViewModel> loadDataByFoodIdAndFoodType(String foodId, FoodCatalogItemViewModel.ViewMode viewMode,int amountPercentForInitModel);
    Observable<FoodMealViewModel> loadDataMeal(long dateMs, FatsecretFoodConstants.MealType mealType);
    /**
     * Neither this nor deleteFoodFromMeal takes a food or meal argument, so the item they act on
     * has to be held by the implementation from earlier calls.
     */
    Observable<FoodSqlDbImpl.StateOfOperations> saveChangesFoodToMeal();
    Observable<FoodSqlDbImpl.StateOfOperations> deleteFoodFromMeal();
}
