/*
 * Fetches all food categories on an IO thread and hands them, on the main thread, to the attached
 * view's showCategories. If no view is attached when the result arrives, the list is dropped. It
 * keeps no state of its own beyond the view set through attachView.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogProducts;

import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodCatalogProductsPresenter extends AbstractPresenter<FoodCatalogProductsContract.IFoodCatalogProductsView>
        implements FoodCatalogProductsContract.IFoodCatalogProductsPresenter {

    @Override
    public void loadCategories() {
        FoodRX.getAllFoodCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories);
    }


    private void showCategories(final ArrayList<CategoryImgTxt> resourceImgs) {
        if (getView() != null) {
            getView().showCategories(resourceImgs);
        }
    }
}
