/*
 * Declares the storage contract for food data: catalog lookups (categories, subcategories and
 * brand-style lists), favorite and last-used food lists, single-food lookups by id, meal entries
 * by date, and a day's calorie total. Operations that change meals or favorites return a
 * FoodSqlDbImpl.StateOfOperations status to the caller.
 */
package com.quadaza.dataLayer.storage.usage.food;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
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

public interface IFoodStorage {
     ArrayList<CategoryImgTxt> getAllCategories();

    ArrayList<CategoryImgTxt> getAllSubCategoriesByCategoryID(String categoryName);

    ArrayList<BrandsRestaurantsModel> getAllBrands();

    ArrayList<BrandsRestaurantsModel> getAllRestaurants();

    ArrayList<BrandsRestaurantsModel> getAllMarkets();

    ArrayList<BrandsRestaurantsModel> getAllHotels();

    ArrayList<BrandsRestaurantsModel> getAllSchools();

    FoodListViewDataModel getAllFavoriteFood();

    FoodListViewDataModel getAllLastUsedFood();

    /**
     * Both the id and the food type are passed as strings, so the caller must supply a type value
     * that the implementation recognises.
     */
    FoodProductModel getFavoriteOrLastUsedFood(String foodId, String foodType);

    FoodProductModel getMyFatsecretFoodById(String foodId);

    FoodProductModel getMyValsarexFoodById(String foodId);

    FoodSqlDbImpl.StateOfOperations saveOrDeleteFoodFromFavorite(boolean isMyFood, boolean isSavedFavoriteFood, FoodProductModel foodModel);

    FoodNutritionAndConsumedModel getIngestionAndNutrition(Date currentDay);

    HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getNutritionByDate(Date date);

    MyFoodDataModel getIngestionByDate(Date date);

    FoodSqlDbImpl.StateOfOperations addFoodToMeal(FoodProductModel foodModel);

    FoodSqlDbImpl.StateOfOperations saveChangesFoodToMeal(FoodProductModel foodModel);

    FoodSqlDbImpl.StateOfOperations deleteFoodFromMeal(FoodProductModel foodModel);

    /**
     * Deletion takes a batch of ids and returns the same FoodListViewDataModel type that
     * getAllLastUsedFood returns.
     */
    FoodListViewDataModel deleteLastUsedFood(List<String> listOfIds);

    FoodListViewDataModel deleteFavoriteFood(List<String> listOfIds);

    /**
     * The day is given here as epoch milliseconds, unlike the Date parameters of the other
     * date-based methods.
     */
    Integer getSumOfDayCalories(long milliSecondsOfDate);
}
