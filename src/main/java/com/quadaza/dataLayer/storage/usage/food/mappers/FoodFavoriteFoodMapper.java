/*
 * Maps the cursor rows of favourite foods into product and list models. mapCursorToFavoriteFood
 * reads product-level fields from the first row, treats every row as one serving whose model is
 * stored as JSON in column 18, and picks the weight type from the serving that matches the chosen
 * serving id. mapFavoriteFood turns each row into one list item, priced at that serving's default
 * weight, with a text description of the portion.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;

public class FoodFavoriteFoodMapper {

    /**
     * Returns null for an empty cursor. Name, cafe, category and ids come from the first row only,
     * and the remaining rows add only servings.
     */
    public static FoodProductModel mapCursorToFavoriteFood(Cursor data) {
        int countOfRecord = data.getCount();
        data.moveToFirst();
        if (data.getCount() > 0) {
            FoodProductModel foodProductModel = new FoodProductModel();
            foodProductModel.setProductCategoryId(data.getInt(21));
            String subCategoryName = data.getString(22);
            // The image address is the adapter's subcategory prefix plus a code looked up from the
            // subcategory name in column 22.
            foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(subCategoryName));
            foodProductModel.setFoodName(data.getString(9));
            foodProductModel.setCafeName(data.getString(10));
            // Column 0 holds the Fatsecret id and column 1 the ValsaRex id.
            foodProductModel.setValsarex_food_id(data.getInt(1));
            foodProductModel.setFatsecret_food_id(data.getInt(0));
            // The water check always uses the Fatsecret id, even for ValsaRex products, where that
            // id is not positive.
            foodProductModel.setIsWater(FoodListScreenLogic.isWaterFood(foodProductModel.getFatsecret_food_id()));
            Calendar c = Calendar.getInstance();
            // The date comes from the saved preference value, not from the cursor.
            c.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
            foodProductModel.setDate(c);
            int sportProductId;
            // Only a positive Fatsecret id selects the Fatsecret type. Zero or a negative id falls
            // to ValsaRex, and the serving id of the other source is set to -1.
            if (foodProductModel.getFatsecret_food_id() > 0) {
                foodProductModel.setFoodType("FATSECRET_TYPE");
                sportProductId = data.getInt(4);
                foodProductModel.setFatsecret_serving_id(sportProductId);
                foodProductModel.setValsarex_serving_id(-1);

                // When no serving is stored, this falls back to column 13 (Fatsecret) or column 15
                // (ValsaRex).
                if (sportProductId < 1) {
                    sportProductId = data.getInt(13);
                }
            } else {
                foodProductModel.setFoodType("VALSAREX_TYPE");
                sportProductId = data.getInt(5);
                foodProductModel.setValsarex_serving_id(sportProductId);
                foodProductModel.setFatsecret_serving_id(-1);

                if (sportProductId < 1) {
                    sportProductId = data.getInt(15);
                }
            }
            foodProductModel.setIsFavorite(true);
            Gson gson = new Gson();
            // The cursor is still on the first row, so every row becomes one serving. When several
            // rows match the serving id, the last match sets the weight type; when none match, it
            // stays unset.
            for (int i = 0; i < countOfRecord; i++) {
                FoodProductSportListModel foodProductSportListModel = gson.fromJson(data.getString(18), FoodProductSportListModel.class);
                // A row matches when the chosen id equals either serving column, whichever source
                // was picked.
                if (sportProductId == data.getInt(13) || sportProductId == data.getInt(15)) {
                    foodProductModel.setWeightType(foodProductSportListModel.getWeightType());
                }
                foodProductModel.addFoodProductSportListModel(foodProductSportListModel);
                data.moveToNext();
            }
            return foodProductModel;
        }
        return null;
    }


    /**
     * One item per row, and an empty cursor gives an empty list. A row with neither id positive
     * keeps the item's default type and id.
     */
    public static FoodListViewDataModel mapFavoriteFood(Cursor data) {
        int countOfRecord = data.getCount();
        data.moveToFirst();

        ArrayList<FoodListViewItemDataModel> foodListViewItemDataModels = new ArrayList<FoodListViewItemDataModel>();
        Gson gson = new Gson();
        for (int i = 0; i < countOfRecord; i++) {
            FoodListViewItemDataModel foodListViewItemDataModel = new FoodListViewItemDataModel();
            // A positive Fatsecret id in column 0 takes priority over the ValsaRex id in column 1.
            if (data.getInt(0) > 0) {
                foodListViewItemDataModel.setFoodType((int) FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"));
                foodListViewItemDataModel.setId(data.getInt(0) + "");
            } else if (data.getInt(1) > 0) {
                foodListViewItemDataModel.setFoodType((int) FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"));
                foodListViewItemDataModel.setId(data.getInt(1) + "");
            }
            foodListViewItemDataModel.setCafeName(data.getString(10));
            foodListViewItemDataModel.setFoodName(data.getString(9));

            FoodProductSportListModel foodProductSportListModel = gson.fromJson(data.getString(18), FoodProductSportListModel.class);

            // Resetting to the default weight makes the RSK, calories and nutrient sums read below
            // describe one default portion.
            foodProductSportListModel.setCurrentProductWeight(foodProductSportListModel.getDefaultProductWeight());

            foodListViewItemDataModel.setRSK(foodProductSportListModel.getRskInPercent());
            foodListViewItemDataModel.setCalories(foodProductSportListModel.getCalories());

            foodListViewItemDataModel.setCarbohydrate(foodProductSportListModel.getCarbohydratesList().getSumOfWeight());
            foodListViewItemDataModel.setFat(foodProductSportListModel.getFatList().getSumOfWeight());
            foodListViewItemDataModel.setProtein(foodProductSportListModel.getProteinList().getSumOfWeight());

            // A gram picker shows the current weight and unit, e.g. 150 г. Any other picker shows
            // the formatted coefficient followed by the weight-type label from
            // changeWeightDescriptionData.
            if (foodProductSportListModel.getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM)) {
                foodListViewItemDataModel.setFoodDescription(FoodMapper.getFormattedDeciamal(foodProductSportListModel.getCurrentProductWeight()) + " " + foodProductSportListModel.getUnitReduction());
            } else {
                foodListViewItemDataModel.setFoodDescription(FoodMapper.getFormattedDeciamal(foodProductSportListModel.getMultipleCoefficient()) + " " + FoodHelperForMappers.changeWeightDescriptionData(foodProductSportListModel.getCurrentProductWeight(), foodProductSportListModel.getUnitReduction(), foodProductSportListModel.getWeightType()));
            }

            // This method takes the water id from column 7, while the single-product method uses
            // the Fatsecret id.
            foodListViewItemDataModel.setIsWater(FoodListScreenLogic.isWaterFood(data.getInt(7)));
            foodListViewItemDataModels.add(foodListViewItemDataModel);
            data.moveToNext();
        }
        return new FoodListViewDataModel(foodListViewItemDataModels);
    }
}
