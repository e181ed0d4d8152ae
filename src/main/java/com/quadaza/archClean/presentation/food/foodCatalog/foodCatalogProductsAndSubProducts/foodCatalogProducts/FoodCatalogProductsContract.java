/*
 * Declares the view and presenter pair for the product category screen: the presenter loads
 * categories and hands them to showCategories.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogProducts;

import com.quadaza.food.models.CategoryImgTxt;

import java.util.ArrayList;

public interface FoodCatalogProductsContract {
    interface IFoodCatalogProductsView {
        void showCategories(ArrayList<CategoryImgTxt> resourceImgs);
    }

    interface IFoodCatalogProductsPresenter {
        void loadCategories();
    }
}
