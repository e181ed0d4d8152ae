/*
 * Forwards a new-recipe request from the recipe fragment back to its attached view, which opens
 * the creation dialog.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.food_catalog_recipes;

import com.quadaza.presentationLayer.AbstractPresenter;

public class FoodCatalogRecipePresenter extends AbstractPresenter<IFoodRecipe>{


    /**
     * Does nothing when getView returns null, so a click that arrives with no attached view is
     * dropped.
     */
    public void createDialogNewRecipe() {
        if (getView() != null) {
            getView().showDialogNewRecipe();
        }
    }
}
