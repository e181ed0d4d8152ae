/*
 * Forwards picker requests to the attached view and does nothing when no view is attached, for
 * example after detachView.
 */
package com.quadaza.archClean.presentation.food.food_new_product;

import com.quadaza.presentationLayer.AbstractPresenter;

public class FoodDialogNewProductPresenter extends AbstractPresenter<INewProductDialog> {


    public void createDialogController(int selectID, int type) {
        if (getView() != null)
        getView().showDialogController(selectID, type);
    }
}
