/*
 * Contract pairing the recent-food view, which only receives list data, with its presenter's load,
 * delete and add-to-meal operations.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent;

import android.os.Bundle;

import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;

import java.util.List;

public interface FoodCatalogRecentContract {

    interface IFoodCatalogRecentView {
        void showData(FoodListViewDataModel model);
    }

    interface IFoodCatalogRecentPresenter {
        void loadData();
        void deleteData(List<String> idToDelete);
        void addFoodToMeal(FoodProductModel foodProductModel);
        /**
         * The bundle carries the meal's "date" and "title" entries used when adding.
         */
        void loadDataByFoodIdAndFoodType(Bundle bundle, String currentFoodIdItem, int currentFoodTypeItem);
    }
}
