/*
 * Turns rows from a last-used-food cursor into food models by reading fixed column indexes.
 * mapCursorToLastUsedFood builds one product from the whole cursor: its identity, names, category
 * and serving come from the first row, and each row adds one serving entry parsed from the JSON in
 * column 17. mapLastUsedFood builds one list item per row, with nutrient totals and a description.
 * Both methods move the cursor to the first row themselves and step through it, and neither one
 * closes it.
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

public class FoodLastUsedFoodMapper {
    /**
     * Returns null for an empty cursor; otherwise the product-level fields are read only from the
     * first row before the loop walks every row.
     */
    public static FoodProductModel mapCursorToLastUsedFood(Cursor cursor) {
        // The row count is taken once and used as the loop bound, so the loop stops at the last
        // row however far the cursor has already moved.
        int rows = cursor.getCount();
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            FoodProductModel foodProductModel = new FoodProductModel();
            foodProductModel.setProductCategoryId(cursor.getInt(27));
            String imageUrl = cursor.getString(28);
            foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(imageUrl));
            foodProductModel.setFoodName(cursor.getString(8));
            foodProductModel.setCafeName(cursor.getString(9));
            foodProductModel.setFatsecret_food_id(cursor.getInt(0));
            foodProductModel.setValsarex_food_id(cursor.getInt(1));
            foodProductModel.setIsWater(FoodListScreenLogic.isWaterFood(foodProductModel.getFatsecret_food_id()));
            Calendar calendar = Calendar.getInstance();
            // The date comes from the stored screen date in preferences, not from the row.
            calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
            foodProductModel.setDate(calendar);
            int servingSizeFromLIST = 0;
            // A positive id in column 0 selects the fatsecret branch, which reads columns 2 and
            // 12; zero or a negative id falls to the valsarex branch, which reads columns 3 and
            // 14.
            if (foodProductModel.getFatsecret_food_id() > 0) {
                foodProductModel.setFoodType("FATSECRET_TYPE");
                servingSizeFromLIST = cursor.getInt(2);
                foodProductModel.setFatsecret_serving_id(servingSizeFromLIST);
                foodProductModel.setValsarex_serving_id(-1);
                // -1 means no serving was recorded, so the value falls back to column 12; for
                // example, column 2 = -1 and column 12 = 5 gives 5, while the stored fatsecret
                // serving id stays -1.
                if (servingSizeFromLIST == -1)
                    servingSizeFromLIST = cursor.getInt(12);
            } else {
                foodProductModel.setFoodType("VALSAREX_TYPE");
                servingSizeFromLIST = cursor.getInt(3);
                foodProductModel.setValsarex_serving_id(servingSizeFromLIST);
                foodProductModel.setFatsecret_serving_id(-1);
                if (servingSizeFromLIST == -1)
                    servingSizeFromLIST = cursor.getInt(14);
            }
            int favoriteFood = 0;
            // A null column 21 counts as 0 and is not a favorite; any positive value marks the
            // product as a favorite.
            if (!cursor.isNull(21))
                favoriteFood = cursor.getInt(21);
            if (favoriteFood > 0) {
                foodProductModel.setIsFavorite(true);
            }
            Gson gson = new Gson();
            // Each row adds one serving entry; every row whose column 12 or 14 equals the chosen
            // serving overwrites the weight type, so the last matching row wins.
            for (int i = 0; i < rows; i++) {
                FoodProductSportListModel foodProductSportListModel = gson.fromJson(cursor.getString(17), FoodProductSportListModel.class);
                if (servingSizeFromLIST == cursor.getInt(12)
                        ||
                        servingSizeFromLIST == cursor.getInt(14))
                    foodProductModel.setWeightType(foodProductSportListModel.getWeightType());
                foodProductModel.addFoodProductSportListModel(foodProductSportListModel);
                cursor.moveToNext();
            }
            return foodProductModel;
        }
        return null;
    }

    /**
     * Unlike the single-product mapper, this never returns null: an empty cursor yields a model
     * with an empty item list.
     */
    public static FoodListViewDataModel mapLastUsedFood(Cursor cursor) {
        ArrayList<FoodListViewItemDataModel> items = new ArrayList<>();
        int rows = cursor.getCount();
        cursor.moveToFirst();
        Gson gson = new Gson();
        for (int i = 0; i < rows; i++) {
            FoodListViewItemDataModel item = new FoodListViewItemDataModel();
            // A row whose columns 0 and 1 are both not positive gets no food type and no id.
            if (cursor.getInt(0) > 0) {
                item.setFoodType(FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"));
                item.setId(cursor.getInt(0) + "");
            } else if (cursor.getInt(1) > 0) {
                item.setFoodType(FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"));
                item.setId(cursor.getInt(1) + "");
            }
            item.setCafeName(cursor.getString(9));
            item.setFoodName(cursor.getString(8));

            FoodProductSportListModel foodProductSportListModel =
                    gson.fromJson(cursor.getString(17), FoodProductSportListModel.class);
            // Resetting the current weight to the default makes the nutrients and the description
            // below reflect the default serving.
            foodProductSportListModel.setCurrentProductWeight
                    (foodProductSportListModel.getDefaultProductWeight());
            item.setRSK(foodProductSportListModel.getRskInPercent());
            item.setCalories(foodProductSportListModel.getCalories());
            item.setCarbohydrate(foodProductSportListModel.getCarbohydratesList().getSumOfWeight());
            item.setFat(foodProductSportListModel.getFatList().getSumOfWeight());
            item.setProtein(foodProductSportListModel.getProteinList().getSumOfWeight());
            // Gram pickers show the weight followed by the unit; other pickers show the multiple
            // coefficient followed by a description built from the weight, unit and weight type.
            if (foodProductSportListModel.getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM)) {
                item.setFoodDescription(FoodMapper.getFormattedDeciamal(foodProductSportListModel.getCurrentProductWeight()) + " " + foodProductSportListModel.getUnitReduction());
            } else {
                item.setFoodDescription(FoodMapper.getFormattedDeciamal(foodProductSportListModel.getMultipleCoefficient()) + " " + FoodHelperForMappers.changeWeightDescriptionData(foodProductSportListModel.getCurrentProductWeight(), foodProductSportListModel.getUnitReduction(), foodProductSportListModel.getWeightType()));
            }
            // The water check always uses column 0, even when the id came from column 1.
            boolean isWater = FoodListScreenLogic.isWaterFood(cursor.getInt(0));
            item.setIsWater(isWater);

            items.add(item);
            cursor.moveToNext();
        }
        return new FoodListViewDataModel(items);
    }
}
