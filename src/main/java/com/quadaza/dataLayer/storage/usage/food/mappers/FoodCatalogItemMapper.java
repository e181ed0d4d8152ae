/*
 * Converts food data between storage, model and screen forms. A FoodProductModel is flattened into
 * a catalog view model: each nutrient group becomes a category row followed by its non-zero
 * component rows. Cursor rows for one food are read into a FoodProductModel by fixed column
 * positions. The first row supplies the header fields, and every row contributes one JSON-encoded
 * serving. Food-type and meal-type ids are resolved through static maps on
 * ValsaRexLifeApplication, which are filled lazily on first use.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION;
import static com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel.Type.CATEGORY;
import static com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel.Type.ITEM;

public class FoodCatalogItemMapper {

    /**
     * Returns null for null input. Otherwise, for each of the protein, fat and carbohydrate groups
     * that is non-null, it adds a CATEGORY row carrying the group's sum, then an ITEM row for each
     * component with positive weight. Item weights are multiplied by the serving's multiple
     * coefficient.
     */
    public static FoodCatalogItemViewModel mapToFoodCatalogItemViewModel(FoodProductModel foodProductModel) {
        FoodCatalogItemViewModel model;
        if (foodProductModel != null) {
            List<TwoViewTypeModel> foodElementsList = new ArrayList<>();
            // The selected serving must be non-null, because it is dereferenced without a check.
            if (foodProductModel.getSelectedFoodProductListModel().getProteinList() != null) {

                foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getProteinList().getTitle(), foodProductModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight(), CATEGORY, foodProductModel.getSelectedFoodProductListModel().getProteinList().getUnitOfMeasure()));
                if (foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().size(); i++) {
                        // Components with zero weight are skipped. For example, a component weight
                        // of 2.0 with a coefficient of 1.5 gives a row value of 3.0.
                        if (foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getWeight() > 0.0f) {
                            foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getComponentName(), foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getWeight() * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient(), ITEM, foodProductModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getUnitOfMeasure()));
                        }
                    }
                }
            }
            if (foodProductModel.getSelectedFoodProductListModel().getFatList() != null) {

                foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getFatList().getTitle(), foodProductModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(), CATEGORY, foodProductModel.getSelectedFoodProductListModel().getFatList().getUnitOfMeasure()));
                if (foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().size(); i++) {
                        if (foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getWeight() > 0.0f) {
                            foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getComponentName(), foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getWeight() * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient(), ITEM, foodProductModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getUnitOfMeasure()));

                        }
                    }
                }
            }
            if (foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList() != null) {

                foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getTitle(), foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight(), CATEGORY, foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getUnitOfMeasure()));
                if (foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().size(); i++) {
                        if (foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getWeight() > 0.0f) {
                            foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getComponentName(), foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getWeight() * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient(), ITEM, foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getUnitOfMeasure()));
                        }
                    }
                }
            }
            // The remainder row is the scaled total weight minus the three macro sums, for example
            // 100 × 2 − 20 − 30 − 10 = 140. This dereferences all three macro groups, so they must
            // be non-null whenever additional components exist. Additional components are listed
            // by their own unscaled sums, and only if those sums are positive.
            if (foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList() != null) {

                foodElementsList.add(new TwoViewTypeModel("Другое", foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight() * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient() - foodProductModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight() - foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight() - foodProductModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(), CATEGORY, foodProductModel.getSelectedFoodProductListModel().getUnitReduction()));
                for (int i = 0; i < foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList().size(); i++) {
                    if (foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getSumOfWeight() > 0.0f) {
                        foodElementsList.add(new TwoViewTypeModel(foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getTitle(), foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getSumOfWeight(), ITEM, foodProductModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getUnitOfMeasure()));
                    }
                }
            }
            // With a gram picker the count is a weight: default weight × coefficient, so 100 × 1.5
            // gives 150. Any other picker uses the coefficient itself as the count. getPickerType
            // must be non-null because equals is called on it.
            double count;
            if (foodProductModel.getSelectedFoodProductListModel().getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM))
                count = foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight() * foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient();
            else
                count = foodProductModel.getSelectedFoodProductListModel().getMultipleCoefficient();
            FoodPortionTypeModel foodPortionTypeModel = new FoodPortionTypeModel(foodProductModel.getSelectedFoodProductListModel().getWeightType(), foodProductModel.getSelectedFoodProductListModel().getUnitReduction(), FLOAT_UNIT_PORTION);
            // The date is the current time, and calories are truncated by the int cast, so 249.9
            // becomes 249. The fat, protein and carbohydrate totals are read without null checks,
            // so all three groups must exist.
            model = new FoodCatalogItemViewModel(foodProductModel.getFoodName(),
                    foodProductModel.getCafeName(),
                    "",
                    Calendar.getInstance().getTime(),
                    (int) foodProductModel.getSelectedFoodProductListModel().getCalories(),
                    count,
                    foodPortionTypeModel,
                    0,
                    foodProductModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(),
                    foodProductModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight(),
                    foodProductModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight(),
                    foodElementsList,
                    foodProductModel.isFavorite());
        } else {
            return null;
        }
        return model;
    }

    /**
     * Fills the static map through FoodHelper when it is null or empty and returns the shared map
     * itself, not a copy. If initialisation leaves the map empty, each call tries again.
     */
    public static Map<Integer, String> getFoodTypesIdName(Context context) {
        if (ValsaRexLifeApplication.foodTypesIdName == null || ValsaRexLifeApplication.foodTypesIdName.size() == 0)
            FoodHelper.initStaticFieldsForFoodActivity(context);

        return ValsaRexLifeApplication.foodTypesIdName;
    }

    /**
     * Uses the same lazy initialisation as getFoodTypesIdName, but for the meal-type map.
     */
    public static HashMap<Integer, FatsecretFoodConstants.MealType> getIdsMealType(Context context) {
        if (ValsaRexLifeApplication.idsMealType == null || ValsaRexLifeApplication.idsMealType.size() == 0)
            FoodHelper.initStaticFieldsForFoodActivity(context);
        return ValsaRexLifeApplication.idsMealType;
    }

    /**
     * Expects at least one row, with columns in the exact order that the indexes below assume.
     * Header fields come from the first row. The loop then walks every row, so the cursor ends up
     * past the last row.
     */
    public static FoodProductModel mapMyFatsecretOrValsarexFood(Cursor cursor) {
        cursor.moveToFirst();
        int countEntries = cursor.getCount();
        FoodProductModel foodProductModel = new FoodProductModel();
        foodProductModel.setFoodName(cursor.getString(10));
        foodProductModel.setCafeName(cursor.getString(11));
        foodProductModel.setValsarex_food_id(cursor.getInt(2));
        foodProductModel.set_id(cursor.getInt(23));
        Calendar outputCalendarDate = Calendar.getInstance();
        outputCalendarDate.setTimeInMillis(cursor.getLong(18));
        foodProductModel.setDate(outputCalendarDate);
        foodProductModel.setFatsecret_food_id(cursor.getInt(0));
        // A type id or meal id that is missing from its map results in a null food type or meal
        // type.
        foodProductModel.setFoodType(FoodCatalogItemMapper.getFoodTypesIdName(ValsaRexLifeApplication.getContext()).get(cursor.getInt(15)));
        foodProductModel.setMealType(FoodCatalogItemMapper.getIdsMealType(ValsaRexLifeApplication.getContext()).get(cursor.getInt(14)));
        int serving_id = cursor.getInt(19);
        float weightFactor = cursor.getFloat(17);
        int count = 0;
        // A NULL value in the favorite-count column is treated as 0, which leaves the food marked
        // as not a favorite.
        if(!cursor.isNull(26)) count = cursor.getInt(26);

        foodProductModel.setProductCategoryId(cursor.getInt(32));
        String imageCode = cursor.getString(33);
        foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(imageCode));
        if (count > 0) {
            foodProductModel.setIsFavorite(true);
        }
        // The constant-first equals also accepts a null food type, and such a food takes the
        // non-ValsaRex branch. Each branch stores the serving id in its own field and sets the
        // other serving id to -1.
        if ("VALSAREX_TYPE".equals(foodProductModel.getFoodType())) {
            foodProductModel.setValsarex_serving_id(serving_id);
            foodProductModel.setFatsecret_serving_id(-1);
        } else {
            foodProductModel.setIsWater(FoodListScreenLogic.isWaterFood(foodProductModel.getFatsecret_food_id()));
            foodProductModel.setFatsecret_serving_id(serving_id);
            foodProductModel.setValsarex_serving_id(-1);
        }
        Gson gson = new Gson();
        // Each row's column 6 is parsed as one serving and added in cursor order. The row whose
        // column 1 or column 3 matches the stored serving id supplies the food's weight type.
        for (int i = 0; i < countEntries; i++) {
            FoodProductSportListModel foodProductListModel = gson.fromJson(cursor.getString(6), FoodProductSportListModel.class);
            if (serving_id == cursor.getInt(1) || serving_id == cursor.getInt(3)) {
                foodProductModel.setWeightType(foodProductListModel.getWeightType());
            }
            foodProductModel.addFoodProductSportListModel(foodProductListModel);
            cursor.moveToNext();
        }
        // The current weight is the selected serving's default weight times the stored factor from
        // column 17, so 100 × 0.5 gives 50.
        float actualWeight = foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight() * weightFactor;
        foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(actualWeight);
        return foodProductModel;
    }
}
