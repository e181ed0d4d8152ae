/*
 * View contract through which ControllerPresenter delivers the loaded category list for display.
 */
package com.quadaza.archClean.presentation.food.food_new_product.controllerAdapter;

import com.quadaza.food.models.CategoryImgTxt;

import java.util.ArrayList;

public interface IController {

    void showCategories(ArrayList<CategoryImgTxt> категории);
}
