/*
 * Links the presenter, which loads data by a category string, to the view that receives the
 * finished view model.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories;

public interface FoodCatalogSubCategoriesContract {
    interface IFoodCatalogSubCategoriesPresenter {
        void loadDataByChangedSubCategories(String subCategoies);
    }
    interface IFoodCatalogSubCategoriesView {
        void showData(FoodCatalogSubCategoriesViewModel foodCatalogSubCategoriesViewModel);
    }
}
