/*
 * Defines the category screen's two sides: a view that receives a list of image-and-text
 * categories, and a presenter that loads that list.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory;

import com.quadaza.food.models.CategoryImgTxt;

import java.util.ArrayList;

public interface FoodCatalogCategoryContract {
    interface IFoodCatalogCategoryView {
        void showData (ArrayList<CategoryImgTxt> listValues);
    }

    interface IFoodCatalogCategoryPrestenter {
        void loadData ();
    }
}
