/*
 * View contract the recipe presenter calls back into to open the new-recipe dialog.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.food_catalog_recipes;

public interface IFoodRecipe {

    void showDialogNewRecipe();
}
