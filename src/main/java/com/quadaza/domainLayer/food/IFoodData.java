/*
 * Declares the food data source behind FoodRX: catalog categories, venue and brand lists,
 * favourite and recently used food, the meal diary for a date and the daily calorie sum. Most
 * methods return their result directly, and FoodRX wraps them in deferred Observables. The lookup
 * by ID and the two searches return Observables themselves.
 */
package com.quadaza.domainLayer.food;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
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

public interface IFoodData {

    ArrayList<CategoryImgTxt> getAllCategories();

    ArrayList<CategoryImgTxt> getAllSubCategoriesByCategoryID(String categoryID);

    FoodListViewDataModel getAllFavoriteFood();

    FoodListViewDataModel getAllLastUsedFood();

    /**
     * Returns a boxed Integer; FoodRX emits it as is, including through the calorie cache.
     */
    Integer getSumOfDayCalories(long dayInMillis);

    ArrayList<BrandsRestaurantsModel> getAllRestaurants();

    ArrayList<BrandsRestaurantsModel> getAllBrands();

    ArrayList<BrandsRestaurantsModel> getAllMarkets();

    ArrayList<BrandsRestaurantsModel> getAllHotels();

    ArrayList<BrandsRestaurantsModel> getAllSchools();

    FoodProductModel getMyFoodByIdAndType(String foodID, String productType);

    /**
     * Takes a list of IDs and returns a FoodListViewDataModel rather than a success flag;
     * deleteLastUsedFood has the same shape.
     */
    FoodListViewDataModel deleteFavoriteFood(List<String> foodIds);

    FoodListViewDataModel deleteLastUsedFood(List<String> foodIds);

    /**
     * One of three methods that return an Observable, so FoodRX passes the result through without
     * deferring it.
     */
    Observable<FoodProductModel> getFoodByIdAndType(String foodID, String productType);

    // this is a search of food list which is viewing by listview (in foodcatalog)
    Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndPageAndSearchType(String text, int[] page, FoodCatalogListOfItemsViewModel.SearchType searchType);

    /**
     * This is search for adding food to the meal and shows list of all search result
     */
    Observable<FoodCatalogListOfItemsViewModel> getFoodListByTextAndSearchType(String text, FoodCatalogListOfItemsViewModel.SearchType searchType);

    /**
     * Still reachable through FoodRX.loadNutritionByChangedDate.
     */
    @Deprecated
    HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getNutritionByDate(Date changedDate);

    MyFoodDataModel getIngestionByDate(Date changedDate);

    FoodNutritionAndConsumedModel getIngestionAndNutrition(Date changedDate);

    /**
     * The four diary and favourite writes report their outcome as a
     * FoodSqlDbImpl.StateOfOperations instead of throwing.
     */
    FoodSqlDbImpl.StateOfOperations addFoodToMeal(FoodProductModel foodProductModel);

    FoodSqlDbImpl.StateOfOperations saveChangesFoodToMeal(FoodProductModel foodProductModel);

    FoodSqlDbImpl.StateOfOperations deleteFoodFromMeal(FoodProductModel foodProductModel);

    FoodSqlDbImpl.StateOfOperations saveOrDeleteFoodFromFavorite(boolean add, boolean checkIfExist, FoodProductModel foodProductModel);
}
