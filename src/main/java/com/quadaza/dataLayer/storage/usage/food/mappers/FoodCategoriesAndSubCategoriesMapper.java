/*
 * Maps catalog query results and API food data into list models for the food screens. Each cursor
 * mapper walks the rows from the first one and builds one model per row, so an empty cursor yields
 * an empty list. Brand-style lists are sorted by BrandNameComparator, and
 * mapToSubCategoriesViewModel relies on that order to group names under first-letter headers.
 * createFoodListItem turns a FoodJM into a list row and scales its calories against the user's
 * daily target.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.database.Cursor;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.adapters.FoodCatalogCategoryRecyclerViewAdapter;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.FoodCatalogSubCategoriesViewModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.models.FoodRestModel;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;

import java.util.ArrayList;
import java.util.Collections;

public class FoodCategoriesAndSubCategoriesMapper {

    /**
     * Column 0 is used both as the title and as the key for the subcategory image code. Column 1
     * is passed as the third value.
     */
    public static ArrayList<CategoryImgTxt> mapCategories(Cursor cursor) {
        ArrayList<CategoryImgTxt> categoryImgTxtArrayList = new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            categoryImgTxtArrayList.add(new CategoryImgTxt(cursor.getString(0), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(cursor.getString(0)), cursor.getString(1)));
            cursor.moveToNext();
        }
        return categoryImgTxtArrayList;
    }

    /**
     * Only column 0 is read, with an empty image and a null third value.
     */
    public static ArrayList<CategoryImgTxt> mapSubcategories(Cursor cursor) {
        ArrayList<CategoryImgTxt> categoryImgTxtArrayList = new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            categoryImgTxtArrayList.add(new CategoryImgTxt(cursor.getString(0), "", null));
            cursor.moveToNext();
        }
        return categoryImgTxtArrayList;
    }

    /**
     * Column 1 is read as a type id only when the query returns more than one column, so this
     * mapper serves both query shapes.
     */
    public static ArrayList<BrandsRestaurantsModel> mapMarketsOrRestaurants(Cursor cursor) {
        cursor.moveToFirst();
        ArrayList<BrandsRestaurantsModel> brandsList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            BrandsRestaurantsModel brandsRestaurantsModel = new BrandsRestaurantsModel(cursor.getString(0));
            brandsRestaurantsModel.setImgUrl(getBrandImageRes(cursor.getString(0)));
            if (cursor.getColumnCount() > 1)
                brandsRestaurantsModel.setTypeId(cursor.getInt(1));
            brandsList.add(brandsRestaurantsModel);
            cursor.moveToNext();
        }
        Collections.sort(brandsList, BrandsRestaurantsModel.BrandNameComparator);
        return brandsList;
    }

    /**
     * Brands receive no image URL, unlike the markets, restaurants and hotels.
     */
    public static ArrayList<BrandsRestaurantsModel> mapBrands(Cursor cursor) {
        cursor.moveToFirst();
        ArrayList<BrandsRestaurantsModel> brandsList = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            brandsList.add(new BrandsRestaurantsModel(cursor.getString(0)));
            cursor.moveToNext();
        }
        Collections.sort(brandsList, BrandsRestaurantsModel.BrandNameComparator);
        return brandsList;
    }

    /**
     * Hotels receive an image URL but no type id.
     */
    public static ArrayList<BrandsRestaurantsModel> mapHotels(Cursor cursor) {
        cursor.moveToFirst();
        ArrayList<BrandsRestaurantsModel> brandsList = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            BrandsRestaurantsModel brandsRestaurantsModel = new BrandsRestaurantsModel(cursor.getString(0));
            brandsRestaurantsModel.setImgUrl(getBrandImageRes(cursor.getString(0)));
            brandsList.add(brandsRestaurantsModel);
            cursor.moveToNext();
        }
        Collections.sort(brandsList, BrandsRestaurantsModel.BrandNameComparator);
        return brandsList;
    }

    /**
     * The URL uses the brand media prefix, not the subcategory prefix that the category mappers
     * use.
     */
    private static String getBrandImageRes(String brandName) {
        return FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodBrands + ValsaRexLifeUtils.getImageCodeByName(brandName);
    }

    /**
     * The non-ValsaRex branch parses the id and sets a water flag. Both branches call a different
     * parse method on the FoodJM before its values are read.
     */
    public static FoodListViewItemDataModel createFoodListItem(int foodType, FoodJM foodJM) {
        // The daily target is truncated to an int before it is used as the divisor.
        int RskByDay = (int) User.getInstance().getCaloriesForDay();
        FoodListViewItemDataModel foodDataModel = new FoodListViewItemDataModel();
        foodDataModel.setFoodType(foodType);
        foodDataModel.setId(foodJM.getFoodId());
        foodDataModel.setFoodName(foodJM.getFoodName());

        // The "VALSAREX_TYPE" key must exist in the map, because the Integer is unboxed for this
        // comparison.
        if (FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") == foodType) {
            foodJM.parsServing();
        } else {
            foodJM.parsDescr();
            // The ids of foods that are not ValsaRex must be numeric, otherwise parseInt throws.
            boolean isWater = FoodListScreenLogic.isWaterFood(Integer.parseInt(foodDataModel.getId()));
            foodDataModel.setIsWater(isWater);
        }

        // The cafe name is left at its default when the brand is null.
        if (foodJM.getBrandName() != null) {
            foodDataModel.setCafeName(foodJM.getBrandName());
        }

        foodDataModel.setFoodDescription(foodJM.getFoodDescription());
        // Gives the share of the daily target, for example 250 × 100 / 2000 = 12.5. A target of 0
        // does not throw, because the division is in doubles, and it yields Infinity or NaN.
        foodDataModel.setRSK((foodJM.getCalories() * 100.0) / (double) RskByDay);
        foodDataModel.setCalories(foodJM.getCalories());
        foodDataModel.setCarbohydrate(foodJM.getCarbohydrate());
        foodDataModel.setFat(foodJM.getFat());
        foodDataModel.setProtein(foodJM.getProtein());
        return foodDataModel;
    }

    /**
     * The input is expected to be sorted already, so that equal first characters are adjacent.
     * "Apple", "Avocado", "Banana" yield the rows A, Apple, Avocado, B, Banana. The character
     * match is exact, so "a" and "A" get separate headers, and an empty brand name makes substring
     * throw. An empty input gives an empty list.
     */
    public static FoodCatalogSubCategoriesViewModel mapToSubCategoriesViewModel(ArrayList<BrandsRestaurantsModel> brandsRestaurantsArray, FoodCatalogSubCategoriesViewModel.ListType listType) {
        ArrayList<FoodRestModel> restModels = new ArrayList<>();
        for (int i = 0; i < brandsRestaurantsArray.size(); i++) {
            if (i == 0) {
                //first letter of char + items starting in this char
                restModels.add(new FoodRestModel(brandsRestaurantsArray.get(i).getBrandName().substring(0, 1)));
                restModels.add(new FoodRestModel(brandsRestaurantsArray.get(i).getBrandName(), brandsRestaurantsArray.get(i).getImgUrl()));
            } else if (brandsRestaurantsArray.get(i).getBrandName().substring(0, 1).equals(brandsRestaurantsArray.get(i - 1).getBrandName().substring(0, 1))) {
                //items starting in this char
                restModels.add(new FoodRestModel(brandsRestaurantsArray.get(i).getBrandName(), brandsRestaurantsArray.get(i).getImgUrl()));
            } else {
                //first letter of char + items starting in this char
                restModels.add(new FoodRestModel(brandsRestaurantsArray.get(i).getBrandName().substring(0, 1)));
                restModels.add(new FoodRestModel(brandsRestaurantsArray.get(i).getBrandName(), brandsRestaurantsArray.get(i).getImgUrl()));
            }
        }
        return new FoodCatalogSubCategoriesViewModel(restModels, listType);
    }
}
