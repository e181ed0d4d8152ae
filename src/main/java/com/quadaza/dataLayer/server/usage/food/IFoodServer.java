package com.quadaza.dataLayer.server.usage.food;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.food.models.FoodProductModel;

import rx.Observable;

/**
 * Food search and lookup. Each call returns an Observable. In FoodServerValsarexApiImpl failures
 * arrive as null items, and pageId is passed to the server unchanged.
 */
public interface IFoodServer {

    Observable<FoodProductModel> getFatsecretFoodById(String id);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByBrandNameAndPageFromValsarex(String text, int pageId);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByBrandNameFromValsarex(String text);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByNameAndPageFromValsarex(String text, int pageId);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByNameFromValsarex(String text);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByTextAndPageFromFatsecret(String text, int pageId);

    Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByTextFromFatsecret(String text);

    Observable<FoodProductModel> getValsarexFoodById(String id);
}
