/*
 * Presenter for the recent-food list, built like the favourite presenter but backed by FoodRX's
 * last-used food streams. Loads and deletes run on the io scheduler, and the resulting list goes
 * to the view on the main thread. loadDataByFoodIdAndFoodType stores the bundle's date and meal
 * type in fields, fetches the product and passes it to addFoodToMeal. addFoodToMeal reads those
 * shared fields, so it depends on that earlier call.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent;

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

public class FoodCatalogRecentPresenter extends AbstractPresenter<FoodCatalogRecentContract.IFoodCatalogRecentView>
                                        implements FoodCatalogRecentContract.IFoodCatalogRecentPresenter {
    /**
     * Meal date in epoch millis from the bundle's "date" entry.
     */
    private long date;
    /**
     * Meal type stored under the bundle's "title" key; null until a bundle is read.
     */
    private FatsecretFoodConstants.MealType mealType;
    public FoodCatalogRecentPresenter() {
    }

    @Override
    public void loadData() {
        // Fetches every last-used food item and shows it once on the main thread.
        FoodRX
                .getAllLastUsedFood()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodListViewDataModel -> showData(foodListViewDataModel));
    }

    @Override
    public void deleteData(List<String> selectedId) {
        // After removing the ids, the stream emits the remaining recent items to display.
        FoodRX
                .deleteLastUsedFood(selectedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodListViewDataModel -> showData(foodListViewDataModel));
    }

    @Override
    public void addFoodToMeal(FoodProductModel foodProductModel) {

        long date = this.date;

        // The Calendar starts as now and is then overwritten with the stored millis.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        Log.d("XXX", String.valueOf(instance.getTime()));
        foodProductModel.setDate(instance);

        Log.d("XXX", this.mealType.title());
        foodProductModel.setMealType(this.mealType);

        // A weight of 0 is treated as unset: default weight times coefficient, e.g. 50 and 3 give
        // 150.
        if (foodProductModel.getSelectedFoodProductListModel().getCurrentProductWeight() == 0) {
            foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(
                    foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight()
                            * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient()
            );
        }
        // Completion is routed to showSuccesAddFood, which does nothing with it.
        FoodRX
                .addFoodToMeal(foodProductModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateOfOperations -> showSuccesAddFood(stateOfOperations));
    }

    @Override
    public void loadDataByFoodIdAndFoodType(Bundle bundle, String currentFoodIdItem, int currentFoodTypeItem) {
        // Stored before the fetch so addFoodToMeal can read them when the product arrives.
        date = bundle.getLong("date");
        mealType = (FatsecretFoodConstants.MealType) bundle.getSerializable("title");

        String foodTypeName;
        // Only the id mapped to "VALSAREX_TYPE" selects that source. Any other id is treated as
        // "FATSECRET_TYPE".
        if (currentFoodTypeItem == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")) {
            foodTypeName = "VALSAREX_TYPE";
        } else {
            foodTypeName = "FATSECRET_TYPE";
        }

        // The fetched product flows directly into addFoodToMeal, using whichever date and meal
        // type are stored when it emits.
        FoodRX
                .getFoodByIdAndType(currentFoodIdItem, foodTypeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addFoodToMeal);

    }

    /**
     * Skips delivery if the view detached before the stream emitted.
     */
    private void showData(FoodListViewDataModel foodListViewDataModel) {
        if (getView() != null) {
            getView().showData(foodListViewDataModel);
        }
    }

    private void showSuccesAddFood(FoodSqlDbImpl.StateOfOperations stateOfOperations) {
    }
}
