/*
 * Lets the presenter ask its dialog view to open a picker.
 */
package com.quadaza.archClean.presentation.food.food_new_product;

public interface INewProductDialog{
    void showDialogController(int selectID, int type);
}
