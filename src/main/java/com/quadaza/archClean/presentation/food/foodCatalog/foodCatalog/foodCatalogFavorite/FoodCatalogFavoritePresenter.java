/*
 * Presenter for the favourite-food list: it loads favourites or deletes selected ids through
 * FoodRX streams that run on the io scheduler and deliver on the main thread, then pushes the
 * refreshed list to the view if one is attached. Adding a food to a meal is a two-step chain.
 * loadDataByFoodIdAndFoodType first stores the bundle's date and meal type in fields, then fetches
 * the product and hands it to addFoodToMeal. addFoodToMeal stamps the product from those shared
 * fields, so it needs a prior loadDataByFoodIdAndFoodType call; otherwise mealType is still null
 * when title() is read.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogFavorite;

import android.os.Bundle;
import android.util.Log;

import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.models.FoodHelper;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodCatalogFavoritePresenter extends AbstractPresenter<FoodCatalogFavoriteContract.IFoodCatalogFavoriteView>
        implements FoodCatalogFavoriteContract.IFoodCatalogFavoritePresenter {

    /**
     * Epoch milliseconds taken from the bundle's "date" key; 0 until loadDataByFoodIdAndFoodType
     * runs.
     */
    private long date;
    /**
     * Meal type read from the bundle's "title" key, not a display title.
     */
    private FatsecretFoodConstants.MealType mealType;

    public FoodCatalogFavoritePresenter() {

    }

    @Override
    public void loadFavoriteFood() {
        // Results are observed on the main thread so the list can be handed straight to the view.
        FoodRX
                .getAllFavoriteFood()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodListViewDataModel -> showFavoriteFood(foodListViewDataModel));
    }

    @Override
    public void deleteData(List<String> selectedId) {
        // The delete stream emits the remaining favourites, which replace the shown list.
        FoodRX
                .deleteFavoriteFood(selectedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodListViewDataModel -> showFavoriteFood(foodListViewDataModel));
    }

    @Override
    public void addFoodToMeal(FoodProductModel foodProductModel) {

        // Builds a Calendar from the stored millis; a stored 0 yields the epoch start.
        long date = this.date;

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        Log.d("XXX", String.valueOf(instance.getTime()));
        foodProductModel.setDate(instance);

        Log.d("XXX", this.mealType.title());
        foodProductModel.setMealType(this.mealType);

        // A zero weight means none was chosen, so default weight times coefficient is used, e.g.
        // 100 and 2 give 200.
        if (foodProductModel.getSelectedFoodProductListModel().getCurrentProductWeight() == 0) {
            foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(
                    foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight()
                            * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient()
            );
        }
        // The outcome goes to showSuccesAddFood, which calls nothing on the view.
        FoodRX
                .addFoodToMeal(foodProductModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateOfOperations -> showSuccesAddFood(stateOfOperations));
    }

    @Override
    public void loadDataByFoodIdAndFoodType(Bundle bundle, String currentFoodIdItem, int currentFoodTypeItem) {
        // These fields are read later by addFoodToMeal when the fetch emits, so they must be set
        // before subscribing.
        date = bundle.getLong("date");
        mealType = (FatsecretFoodConstants.MealType) bundle.getSerializable("title");

        String foodTypeName;
        // Every type id other than the one mapped to "VALSAREX_TYPE" is looked up as
        // "FATSECRET_TYPE".
        if (currentFoodTypeItem == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")) {
            foodTypeName = "VALSAREX_TYPE";
        } else {
            foodTypeName = "FATSECRET_TYPE";
        }

        // Each emitted product goes to addFoodToMeal, which reads the fields at emission time, so
        // overlapping calls with different bundles all use the last bundle stored.
        FoodRX
                .getFoodByIdAndType(currentFoodIdItem, foodTypeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addFoodToMeal);

    }


    public void showDialogNewProduct() {
        if (getView() != null) {
            getView().showDialogNewProduct();
        }
    }

    /**
     * The list can arrive after the view detaches, hence the null check.
     */
    private void showFavoriteFood(FoodListViewDataModel foodListViewDataModel) {
        if (getView() != null) {
            getView().showFavoriteFood(foodListViewDataModel);
        }
    }

    private void showSuccesAddFood(FoodSqlDbImpl.StateOfOperations stateOfOperations) {
    }
}
