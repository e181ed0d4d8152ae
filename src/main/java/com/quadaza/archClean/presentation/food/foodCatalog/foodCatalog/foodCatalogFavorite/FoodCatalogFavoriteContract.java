/*
 * Defines the two-way contract for the favourite-food screen: a presenter that loads, adds and
 * deletes favourite items by id, and a view it calls back to render the list or open the
 * new-product dialog.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogFavorite;

import android.os.Bundle;

import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;

import java.util.List;

public interface FoodCatalogFavoriteContract {
    interface IFoodCatalogFavoritePresenter {
        void loadFavoriteFood();

        void addFoodToMeal(FoodProductModel foodProductModel);

        void loadDataByFoodIdAndFoodType(Bundle bundle, String foodItemId, int foodType);

        void deleteData(List<String> foodItemId);
    }

    interface IFoodCatalogFavoriteView {
        void showFavoriteFood(FoodListViewDataModel foodListViewDataModel);

        void showDialogNewProduct();
    }
}
