/*
 * Exposes the food data source to callers as RxJava Observables. Most methods wrap a synchronous
 * Data.food() call in Observable.defer. The database work therefore runs only when someone
 * subscribes, once per subscription, on the subscribing thread unless a scheduler is applied. The
 * three search and lookup methods instead hand back the data source's own Observable. The daily
 * calorie total also has a cache: getAllCaloriesInDayCache keeps one BehaviorSubject for one date
 * in static fields, and updateCaloriesCacheInBehaviorSubject pushes new totals into that subject.
 */
package com.quadaza.domainLayer.food;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

public class FoodRX {

    /**
     * The cached daily calorie total of behaviorSubjectDate. It is created lazily and created again
     * for another date.
     */
    private static BehaviorSubject<Integer> behaviorSubject;
    /**
     * The millisecond value the current subject was built for. It is compared by exact equality,
     * so 08:00 and 09:00 of the same day count as different dates and trigger a fresh load.
     */
    private static long behaviorSubjectDate;

    public static Observable<FoodListViewDataModel> getAllFavoriteFood() {
        return Observable.defer(() -> Observable.just(Data.food().getAllFavoriteFood()));
    }

    /**
     * Uncached: every subscription reads the day's sum afresh; getAllCaloriesInDayCache uses this
     * as its loader.
     */
    public static Observable<Integer> getAllCaloriesInDay(long timeInMillis) {
        return Observable.defer(() -> Observable.just(Data.food().getSumOfDayCalories(timeInMillis)));
    }

    public static Observable<ArrayList<CategoryImgTxt>> getAllFoodCategories() {
        return Observable.defer(() -> Observable.just(Data.food().getAllCategories()));
    }

    public static Observable<ArrayList<CategoryImgTxt>> getAllFoodSubCategoriesByCategoryID(String id) {
        return Observable.defer(() -> Observable.just(Data.food().getAllSubCategoriesByCategoryID(id)));
    }

    public static Observable<FoodListViewDataModel> getAllLastUsedFood() {
        return Observable.defer(() -> Observable.just(Data.food().getAllLastUsedFood()));
    }

    public static Observable<Integer> getAllCaloriesInDayCache(long timeInMillis) {
        // The first call, and each call for another timeInMillis than the previous one, loads
        // from the database. Calls for the same timeInMillis get whatever total the subject last held.
        if(behaviorSubject == null || behaviorSubjectDate != timeInMillis){
            // Replacing the subject leaves earlier subscribers attached to the old one, so they
            // receive neither the new date's total nor later updates.
            behaviorSubject = BehaviorSubject.create();
            behaviorSubjectDate = timeInMillis;
            // No scheduler is applied here, so the deferred query runs right away on the calling
            // thread. The subject has therefore already received the total, unless the load
            // failed, by the time it is returned.
            getAllCaloriesInDay(timeInMillis).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                // A failed load leaves the subject without a value, and it is not rebuilt for the
                // same date; subscribers get nothing until updateCaloriesCacheInBehaviorSubject
                // pushes a total.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    behaviorSubject.onNext(integer);
                }
            });
        }
        return behaviorSubject;
    }

    /**
     * Pushes the total into the current subject, whatever date that subject was built for; before
     * the first cache call it does nothing. Example: the cache is built for day A, then this is
     * called with 1500, and every subscriber to A's subject receives 1500.
     */
    public static void updateCaloriesCacheInBehaviorSubject(Integer calories){
        if(behaviorSubject != null){
            behaviorSubject.onNext(calories);
        }
    }

    public static Observable<ArrayList<BrandsRestaurantsModel>> getAllRestaurants() {
        return Observable.defer(() -> Observable.just(Data.food().getAllRestaurants()));
    }

    public static Observable<ArrayList<BrandsRestaurantsModel>> getAllBrands() {
        return Observable.defer(() -> Observable.just(Data.food().getAllBrands()));
    }

    public static Observable<ArrayList<BrandsRestaurantsModel>> getAllMarkets() {
        return Observable.defer(() -> Observable.just(Data.food().getAllMarkets()));
    }

    public static Observable<ArrayList<BrandsRestaurantsModel>> getAllHotels() {
        return Observable.defer(() -> Observable.just(Data.food().getAllHotels()));
    }

    public static Observable<ArrayList<BrandsRestaurantsModel>> getAllShools() {
        return Observable.defer(() -> Observable.just(Data.food().getAllSchools()));
    }

    public static Observable<FoodProductModel> getMyFoodByIdAndType(String foodID, String productType) {
        return Observable.defer(() -> Observable.just(Data.food().getMyFoodByIdAndType(foodID, productType)));
    }

    public static Observable<FoodListViewDataModel> deleteFavoriteFood(List<String> foodIds) {
        return Observable.defer(() -> Observable.just(Data.food().deleteFavoriteFood(foodIds)));
    }

    public static Observable<FoodListViewDataModel> deleteLastUsedFood(List<String> foodIds) {
        return Observable.defer(() -> Observable.just(Data.food().deleteLastUsedFood(foodIds)));
    }

    /**
     * No defer here: the data source is called as soon as this method is called, not at
     * subscription, and its Observable is returned as is.
     */
    public static Observable<FoodProductModel> getFoodByIdAndType(String foodID, String productType) {
        return Data.food().getFoodByIdAndType(foodID, productType);
    }

    /**
     * The page array and search type go straight to the data source, which also runs at call time.
     */
    public static Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndPageAndSearchType(String text, int[] page, FoodCatalogListOfItemsViewModel.SearchType searchType) {
        return Data.food().getFoodListByTextAndPageAndSearchType(text, page, searchType);
    }

    public static Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndSearchType(String text, FoodCatalogListOfItemsViewModel.SearchType searchType) {
        return Data.food().getFoodListByTextAndSearchType(text, searchType);
    }

    /**
     * Wraps getNutritionByDate, which IFoodData marks deprecated;
     * loadNutritionAndConsumedByChangedDate reads through getIngestionAndNutrition instead.
     */
    public static Observable<HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel>> loadNutritionByChangedDate(Date changedDate) {
        return Observable.defer(() -> Observable.just(Data.food().getNutritionByDate(changedDate)));
    }

    public static Observable<MyFoodDataModel> loadIngestionByChangedDate(Date changedDate) {
        return Observable.defer(() -> Observable.just(Data.food().getIngestionByDate(changedDate)));
    }

    public static Observable<FoodNutritionAndConsumedModel> loadNutritionAndConsumedByChangedDate(Date changedDate) {
        return Observable.defer(() -> Observable.just(Data.food().getIngestionAndNutrition(changedDate)));
    }

    /**
     * add in Local Data Base
     */
    public static Observable<FoodSqlDbImpl.StateOfOperations> addFoodToMeal(FoodProductModel foodProductModel) {
        return Observable.defer(() -> Observable.just(Data.food().addFoodToMeal(foodProductModel)));
    }

    /**
     * This is method for updating of table ingestion
     */
    public static Observable<FoodSqlDbImpl.StateOfOperations> saveChangesFoodToMeal(FoodProductModel foodProductModel) {
        return Observable.defer(() -> Observable.just(Data.food().saveChangesFoodToMeal(foodProductModel)));
    }

    /**
     * Forwards to deleteFoodFromMeal and emits the operation state it returns.
     */
    public static Observable<FoodSqlDbImpl.StateOfOperations> deteleFoodFromMeal(FoodProductModel foodProductModel) {
        return Observable.defer(() -> Observable.just(Data.food().deleteFoodFromMeal(foodProductModel)));
    }

    /**
     * Both flags are passed through unchanged; what they do is up to the data source.
     */
    public static Observable<FoodSqlDbImpl.StateOfOperations> saveOrDeleteFoodFromFavorite(boolean add, boolean checkIfExist, FoodProductModel foodProductModel) {
        return Observable.defer(() -> Observable.just(Data.food().saveOrDeleteFoodFromFavorite(add, checkIfExist, foodProductModel)));
    }
}
