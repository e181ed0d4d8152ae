/*
 * Contract a presenter uses to drive the product-info screen. It covers showing item data and
 * favorite state, opening the portion type and portion count dialogs and displaying the chosen
 * values, toggling progress, and closing the screen on error, on request, or after a successful
 * add.
 */
package com.quadaza.archClean.presentation.food.food_info_product.view;

import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;

import java.util.List;

public interface IFoodCatalogItem {

    void showData(FoodCatalogItemViewModel foodCatalogItemViewModel, boolean isFavorite);

    void showFavoriteOrNotFavoriteIcon(boolean isFavorite);

    void showPortionTypeDialog(List<FoodPortionTypeModel> portionUnitList);

    void showPortionCountDialog(FoodPortionTypeModel.PortionUnitType portionUnitType, float portionCountField);

    void showPortionType(FoodPortionTypeModel foodPortionTypeModel);

    void showPortionCount(double portionCount);

    void showProgress();

    void hideProgress();

    /**
     * Reports a failure to the user and closes the screen, while destroyView closes it without an
     * error message.
     */
    void showErrorAndDestroyView();

    void destroyView();

    void showSuccessFoodAddedAndOpenFoodCatalog();

}
