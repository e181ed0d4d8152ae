/*
 * Routes food data requests either to local storage or to the remote Fatsecret and Valsarex
 * sources, and merges their search results. Storage reads and writes for meals, catalogs,
 * favorites and last-used food go straight to IFoodStorage, and their results come back unchanged.
 * Single-food lookups check storage first and fall back to a server call. Catalog searches pick
 * one or both remote sources by SearchType and page indexes. Each observable result is wrapped in
 * Observable.defer, so no server request starts before a subscriber arrives, and paired searches
 * are joined by Observable.zip and concatData.
 */
package com.quadaza.dataLayer;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel.SearchType;
import com.quadaza.dataLayer.server.usage.food.IFoodServer;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.food.IFoodStorage;
import com.quadaza.domainLayer.food.IFoodData;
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

/**
 * Holds no state besides the two collaborators passed to the constructor and keeps no cache, so
 * each call goes to storage or server anew.
 */
public class FoodDataImpl implements IFoodData {

    private IFoodStorage iFoodStorage;
    private IFoodServer iFoodServer;

    /**
     * Neither collaborator is checked for null here; a null one fails only when a method first
     * uses it.
     */
    public FoodDataImpl(IFoodStorage iFoodStorage,
                        IFoodServer iFoodServer) {
        this.iFoodStorage = iFoodStorage;
        this.iFoodServer = iFoodServer;
    }

    //GET STORAGE
    @Override
    public MyFoodDataModel getIngestionByDate(Date date) {
        // Like every storage getter in this class, this returns the storage result as is, with no
        // defaulting of null or empty results.
        return iFoodStorage.getIngestionByDate(date);
    }

    @Override
    public ArrayList<CategoryImgTxt> getAllSubCategoriesByCategoryID(String categoryID) {
        return iFoodStorage.getAllSubCategoriesByCategoryID(categoryID);
    }

    @Override
    public ArrayList<CategoryImgTxt> getAllCategories() {
        return iFoodStorage.getAllCategories();
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllBrands() {
        return iFoodStorage.getAllBrands();
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllHotels() {
        return iFoodStorage.getAllHotels();
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllSchools() {
        return iFoodStorage.getAllSchools();
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllMarkets() {
        return iFoodStorage.getAllMarkets();
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllRestaurants() {
        return iFoodStorage.getAllRestaurants();
    }

    @Override
    public HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getNutritionByDate(Date date) {
        return iFoodStorage.getNutritionByDate(date);
    }

    @Override
    public FoodNutritionAndConsumedModel getIngestionAndNutrition(Date date) {
        return iFoodStorage.getIngestionAndNutrition(date);
    }

    @Override
    public FoodListViewDataModel getAllLastUsedFood() {
        return iFoodStorage.getAllLastUsedFood();
    }

    @Override
    public FoodListViewDataModel getAllFavoriteFood() {
        return iFoodStorage.getAllFavoriteFood();
    }

    @Override
    public Integer getSumOfDayCalories(long date) {
        // Takes the day as a long, unlike the Date-based getters above, and a null Integer from
        // storage reaches the caller unchanged.
        return iFoodStorage.getSumOfDayCalories(date);
    }

    //DELETE STORAGE
    @Override
    public FoodListViewDataModel deleteFavoriteFood(List<String> foodIdList) {
        // Returns whatever model storage builds for the deletion; no reload happens here.
        return iFoodStorage.deleteFavoriteFood(foodIdList);
    }

    @Override
    public FoodListViewDataModel deleteLastUsedFood(List<String> foodIdList) {
        return iFoodStorage.deleteLastUsedFood(foodIdList);
    }

    @Override
    public FoodSqlDbImpl.StateOfOperations deleteFoodFromMeal(FoodProductModel foodFromMeal) {
        // The status type belongs to FoodSqlDbImpl, so callers receive the storage layer's own
        // result value.
        return iFoodStorage.deleteFoodFromMeal(foodFromMeal);
    }


    //SAVE STORAGE
    @Override
    public FoodSqlDbImpl.StateOfOperations addFoodToMeal(FoodProductModel addFoodFromMeal) {
        return iFoodStorage.addFoodToMeal(addFoodFromMeal);
    }

    @Override
    public FoodSqlDbImpl.StateOfOperations saveChangesFoodToMeal(FoodProductModel changesIntoFoodFromMeal) {
        return iFoodStorage.saveChangesFoodToMeal(changesIntoFoodFromMeal);
    }


    @Override
    public FoodSqlDbImpl.StateOfOperations saveOrDeleteFoodFromFavorite(boolean mealDialogVm_ADD_TO_FAVORITE,
                                                                        boolean mealDialogVm_ADD_TO_LAST_USED,
                                                                        FoodProductModel foodProductModel) {
        // Both flags go to storage in the same order; this class adds no logic about how they
        // combine.
        return iFoodStorage.saveOrDeleteFoodFromFavorite(mealDialogVm_ADD_TO_FAVORITE, mealDialogVm_ADD_TO_LAST_USED, foodProductModel);
    }


    //IFoodServer
    @Override
    public FoodProductModel getMyFoodByIdAndType(String foodId,
                                                 String foodIsTypeValsarex) {
        // Any value other than exactly "VALSAREX_TYPE", null included, selects the Fatsecret
        // lookup. The literal is on the left so a null type does not throw.
        if ("VALSAREX_TYPE".equals(foodIsTypeValsarex)) {
            return iFoodStorage.getMyValsarexFoodById(foodId);
        } else {
            return iFoodStorage.getMyFatsecretFoodById(foodId);
        }
    }

    @Override
    public Observable<FoodProductModel> getFoodByIdAndType(String foodId, String foodIsTypeValsarex) {
        // This first lookup runs when the method is called, not on subscription, and only chooses
        // the branch; its result is not emitted.
        FoodProductModel foodProductModel = iFoodStorage.getFavoriteOrLastUsedFood(foodId, foodIsTypeValsarex);
        if (foodProductModel == null) {
            if ("VALSAREX_TYPE".equals(foodIsTypeValsarex)) {
                // The server call sits inside defer, so the request starts only on subscription,
                // and each new subscriber triggers a fresh request.
                return Observable.defer(() -> iFoodServer.getValsarexFoodById(foodId));
            } else {
                return Observable.defer(() -> iFoodServer.getFatsecretFoodById(foodId));
            }
        } else {
            // Storage is read a second time inside defer at subscription, so the emitted model
            // comes from that later read rather than from foodProductModel.
            return Observable.defer(() -> Observable.just(iFoodStorage.getFavoriteOrLastUsedFood(foodId, foodIsTypeValsarex)));
        }
    }

    /**
     * page holds two indexes: page[0] for Fatsecret and page[1] for Valsarex. A negative index
     * skips that source. concatData returns page counts in the same two-slot layout.
     */
    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndPageAndSearchType(String contextMessage,
                                                                                             int[] page,
                                                                                             SearchType searchType) {
        // SUBCATEGORIES queries Fatsecret only and SCHOOLS queries Valsarex brands only; both use
        // page[0] alone.
        if (searchType == SearchType.SUBCATEGORIES) {
            // Each lambda reads the page array when subscribed, not when this method runs. The
            // array is shared, so changing its contents in between changes the index sent, while
            // the branch was already chosen at call time.
            return Observable.defer(() -> iFoodServer.getListOfFoodItemsByTextAndPageFromFatsecret(contextMessage, page[0]));
        } else if (searchType == SearchType.SEARCH) {
            // If both indexes are negative, this branch is taken first and Valsarex is queried with
            // page[1] as given.
            if (page[0] < 0) {
                return Observable.defer(() -> iFoodServer.getListOfFoodItemsByNameAndPageFromValsarex(contextMessage, page[1]));
            } else if (page[1] < 0) {
                return Observable.defer(() -> iFoodServer.getListOfFoodItemsByTextAndPageFromFatsecret(contextMessage, page[0]));
            } else {
                // For page {2, 3} both sources are queried; {-1, 3} queries Valsarex page 3 alone
                // and {2, -1} queries Fatsecret page 2 alone. zip waits for one item from each
                // source and hands the pair to concatData. If either source errors the combined
                // stream errors, and if either completes without an item nothing is emitted.
                return Observable.defer(() -> Observable.zip(
                        iFoodServer.getListOfFoodItemsByTextAndPageFromFatsecret(contextMessage, page[0]),
                        iFoodServer.getListOfFoodItemsByNameAndPageFromValsarex(contextMessage, page[1]),
                        this::concatData));
            }
        } else if (searchType == SearchType.SCHOOLS) {
            return Observable.defer(() -> iFoodServer.getListOfFoodItemsByBrandNameAndPageFromValsarex(contextMessage, page[0]));
        } else {
            // All remaining search types pair Fatsecret text search with Valsarex brand-name
            // search, using the same negative-index rule as SEARCH.
            if (page[0] < 0) {
                return Observable.defer(() -> iFoodServer.getListOfFoodItemsByBrandNameAndPageFromValsarex(contextMessage, page[1]));
            } else if (page[1] < 0) {
                return Observable.defer(() -> iFoodServer.getListOfFoodItemsByTextAndPageFromFatsecret(contextMessage, page[0]));
            } else {
                // Pairs the sources the same way as the SEARCH case, but the Valsarex side is
                // searched by brand name.
                return Observable.defer(() -> Observable.zip(
                        iFoodServer.getListOfFoodItemsByTextAndPageFromFatsecret(contextMessage, page[0]),
                        iFoodServer.getListOfFoodItemsByBrandNameAndPageFromValsarex(contextMessage, page[1]),
                        this::concatData));
            }
        }
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndSearchType(String contextMessage, SearchType searchType) {
        // This unpaged variant has no way to skip a source, so SEARCH and the remaining types
        // always query both and depend on both emitting.
        if (searchType == SearchType.SUBCATEGORIES) {
            return Observable.defer(() -> iFoodServer.getListOfFoodItemsByTextFromFatsecret(contextMessage));
        } else if (searchType == SearchType.SEARCH) {
            return Observable.defer(() -> Observable.zip(
                    iFoodServer.getListOfFoodItemsByTextFromFatsecret(contextMessage),
                    iFoodServer.getListOfFoodItemsByNameFromValsarex(contextMessage),
                    this::concatData));
        } else if (searchType == SearchType.SCHOOLS) {
            return Observable.defer(() -> iFoodServer.getListOfFoodItemsByBrandNameFromValsarex(contextMessage));
        } else {
            // Uses the same text-plus-brand-name pairing as the paged method's last branch.
            return Observable.defer(() -> Observable.zip(
                    iFoodServer.getListOfFoodItemsByTextFromFatsecret(contextMessage),
                    iFoodServer.getListOfFoodItemsByBrandNameFromValsarex(contextMessage),
                    this::concatData));
        }
    }

    /**
     * Merges a Fatsecret result and an Valsarex result into one model. The Fatsecret list is
     * extended in place, so its items come first, followed by the Valsarex items. pageCount keeps
     * slot 0 for Fatsecret and slot 1 for Valsarex, and a missing side leaves its slot at 0. For
     * example, page counts 5 and 2 give {5, 2}; a null Valsarex side gives {5, 0}.
     */
    private FoodCatalogListOfItemsViewModel concatData(FoodCatalogListOfItemsViewModel foodCatalogFatsecret,
                                                       FoodCatalogListOfItemsViewModel foodCatalogValsarex) {
        if (foodCatalogFatsecret != null && foodCatalogValsarex != null) {
            int[] pageCount = new int[2];
            pageCount[0] = foodCatalogFatsecret.getPageCount();
            pageCount[1] = foodCatalogValsarex.getPageCount();
            // The Fatsecret getList() result must be modifiable, and the returned model keeps that
            // same list object rather than a copy.
            foodCatalogFatsecret.getList().addAll(foodCatalogValsarex.getList());
            return new FoodCatalogListOfItemsViewModel(foodCatalogFatsecret.getList(), pageCount);
        } else if (foodCatalogFatsecret != null) {
            int[] pageCount = new int[2];
            pageCount[0] = foodCatalogFatsecret.getPageCount();
            return new FoodCatalogListOfItemsViewModel(foodCatalogFatsecret.getList(), pageCount);
        } else if (foodCatalogValsarex != null) {
            int[] pageCount = new int[2];
            pageCount[1] = foodCatalogValsarex.getPageCount();
            return new FoodCatalogListOfItemsViewModel(foodCatalogValsarex.getList(), pageCount);
        } else if (foodCatalogFatsecret == null && foodCatalogValsarex == null) {
            // When both inputs are null the merged result is null, and RxJava 1 zip passes that
            // null on to subscribers.
            return null;
        }
        return null;
    }

}
