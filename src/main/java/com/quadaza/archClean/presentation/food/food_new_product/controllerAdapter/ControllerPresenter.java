/*
 * Fetches all food categories through FoodRX off the main thread and hands the list to the
 * attached IController view on the main thread. attachView must run before loadCategories, or the
 * result is dropped.
 */
package com.quadaza.archClean.presentation.food.food_new_product.controllerAdapter;

import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ControllerPresenter extends AbstractPresenter<IController> {

    public ControllerPresenter() {

    }

    /**
     * The query runs on the io scheduler and its result is delivered on the Android main thread,
     * so the view can update widgets directly.
     */
    public void loadCategories() {
        FoodRX.getAllFoodCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories);
    }

    private void showCategories(ArrayList<CategoryImgTxt> categoryImgTxtList) {
        if (getView() != null) {
            getView().showCategories(categoryImgTxtList);
        }
    }

}
