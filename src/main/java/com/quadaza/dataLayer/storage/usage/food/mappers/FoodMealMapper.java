/*
 * Turns the rows of a cursor of consumed foods into per-meal display lists and per-meal nutrient
 * totals, then shapes one meal's totals into a view model.
 * mapCursorToFoodNutritionAndConsumedModel reads each row and builds a list item from it. It sends
 * that item to breakfast, lunch, dinner or snack, and adds the row's nutrient model into that
 * meal's accumulator. The ALL_DAY accumulator is summed from the four meals after the last row.
 * mapToFoodMealViewModel takes that result and a meal type, copies the matching meal's items, and
 * builds a flat list of category and item rows for protein, fat, carbohydrates and extra
 * components. The second method depends on the list titles and map keys that the first one sets.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.EatingCompositionModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static methods and no fields, so every call works on its own local objects.
 */
public class FoodMealMapper {

    /**
     * Expects this column layout: 0 id, 1 food type, 2 name, 3 cafe name, 4 calories, 5 JSON model
     * or fat, 6 protein, 7 carbohydrate, 8 meal type id, 9 weight factor, 10 multiple coefficient,
     * 11 a value passed to isWaterFood. The cursor is moved to its first row and then advanced,
     * but it is not closed here.
     */
    public static FoodNutritionAndConsumedModel mapCursorToFoodNutritionAndConsumedModel(Cursor cursor) {
        HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> nutritionHashMap = new HashMap<>();

        // The row count is read once, and the loop runs exactly that many times calling
        // moveToNext, so it never checks moveToNext's result. With an empty cursor the loop is
        // skipped, and the four lists are returned empty alongside the seeded accumulators.
        int count = cursor.getCount();
        cursor.moveToFirst();

        MyFoodDataModel myFoodDataModel = new MyFoodDataModel();
        ArrayList<FoodListViewItemDataModel> breakfast = new ArrayList<>();

        ArrayList<FoodListViewItemDataModel> launch = new ArrayList<>();
        ArrayList<FoodListViewItemDataModel> dinner = new ArrayList<>();
        ArrayList<FoodListViewItemDataModel> snack = new ArrayList<>();

        // Each of the five meal keys gets a fresh model passed through the helper with a null
        // source before any row is added. Every key is therefore present from the start, and the
        // merges below and the lookups in mapToFoodMealViewModel can call get on it directly.
        nutritionHashMap.put(FatsecretFoodConstants.MealType.BREAKFAST, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.BREAKFAST), null);

        nutritionHashMap.put(FatsecretFoodConstants.MealType.LUNCH, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.LUNCH), null);

        nutritionHashMap.put(FatsecretFoodConstants.MealType.DINNER, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.DINNER), null);

        nutritionHashMap.put(FatsecretFoodConstants.MealType.SNACK, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.SNACK), null);

        nutritionHashMap.put(FatsecretFoodConstants.MealType.ALL_DAY, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.ALL_DAY), null);


        // One Gson instance is reused to parse every JSON row.
        Gson gson = new Gson();
        for (int i = 0; i < count; i++) {
            FoodListViewItemDataModel foodListViewItemDataModel = new FoodListViewItemDataModel();

            // Column 9 scales the nutrients in both branches below.
            float sourceWeight = cursor.getFloat(9);
            foodListViewItemDataModel.setFoodName(cursor.getString(2));
            // The cafe name is set only when column 3 holds a value, so for a null column the item
            // keeps whatever default it has.
            if (!cursor.isNull(3))
                foodListViewItemDataModel.setCafeName(cursor.getString(3));
            foodListViewItemDataModel.setCalories(cursor.getDouble(4));
            int foodType = cursor.getInt(1);
            foodListViewItemDataModel.setFoodType(foodType);
            FoodProductSportListModel fplm;
            // Only these two food types, looked up by name in FoodHelper's map, store a full
            // nutrient model as JSON in column 5. Every other type stores plain fat, protein and
            // carbohydrate values in columns 5 to 7 and takes the else branch.
            if (foodType == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") || foodType == FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE")) {
                fplm = gson.fromJson(cursor.getString(5), FoodProductSportListModel.class);
                // Current weight and weight are both the parsed default weight times the row
                // factor. For example, a default of 100 with a factor of 1.5 gives 150 for both.
                fplm.setCurrentProductWeight(fplm.getDefaultProductWeight() * sourceWeight);
                fplm.setWeight(fplm.getDefaultProductWeight() * sourceWeight);
                // For the GRAM picker the text is the scaled weight plus the unit reduction, for
                // example "150 g" if the reduction were "g". Other picker types show the multiple
                // coefficient followed by text that the helper builds from the weight, unit
                // reduction and weight type.
                if (fplm.getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM)) {
                    foodListViewItemDataModel.setFoodDescription(FoodMapper.getFormattedDeciamal(fplm.getCurrentProductWeight()) + " " + fplm.getUnitReduction());
                } else
                    foodListViewItemDataModel.setFoodDescription(FoodMapper.getFormattedDeciamal(fplm.getMultipleCoefficient()) + " " + FoodHelperForMappers.changeWeightDescriptionData(fplm.getCurrentProductWeight(), fplm.getUnitReduction(), fplm.getWeightType()));

                // Macronutrient totals come from the group sums stored in the parsed model, not
                // from separate cursor columns.
                foodListViewItemDataModel.setFat(fplm.getFatList().getSumOfWeight());
                foodListViewItemDataModel.setProtein(fplm.getProteinList().getSumOfWeight());
                foodListViewItemDataModel.setCarbohydrate(fplm.getCarbohydratesList().getSumOfWeight());
                // Only catalog rows get an id, which is column 0 turned into a string, and only
                // these rows get the water flag from column 11.
                foodListViewItemDataModel.setId("" + cursor.getInt(0));
                foodListViewItemDataModel.setIsWater(FoodListScreenLogic.isWaterFood(cursor.getInt(11)));
            } else {
                // For non-JSON rows, column 10 is a second multiplier applied together with the
                // weight factor.
                float multipleCoefficient = cursor.getFloat(10);
                fplm = new FoodProductSportListModel();
                // Each stored value is scaled by both factors. For example, fat 2 with a factor of
                // 1.5 and a coefficient of 2 gives 6.
                foodListViewItemDataModel.setFat(cursor.getFloat(5) * sourceWeight * multipleCoefficient);
                foodListViewItemDataModel.setProtein(cursor.getFloat(6) * sourceWeight * multipleCoefficient);
                foodListViewItemDataModel.setCarbohydrate(cursor.getFloat(7) * sourceWeight * multipleCoefficient);

                // A bare model is filled with just the three groups, each holding the scaled sum.
                // This lets the title setting below and the meal accumulation treat it like a
                // parsed model.
                FoodComponentGroupModel fat = new FoodComponentGroupModel();
                fat.setSumOfWeight((float) foodListViewItemDataModel.getFat());
                fat.setMultipleCoefficient(fplm.getMultipleCoefficient());
                fplm.setFatList(fat);

                FoodComponentGroupModel proteins = new FoodComponentGroupModel();
                proteins.setSumOfWeight((float) foodListViewItemDataModel.getProtein());
                proteins.setMultipleCoefficient(fplm.getMultipleCoefficient());
                fplm.setProteinList(proteins);

                FoodComponentGroupModel carbohydrates = new FoodComponentGroupModel();
                carbohydrates.setSumOfWeight(foodListViewItemDataModel.getCarbohydrate());
                carbohydrates.setMultipleCoefficient(fplm.getMultipleCoefficient());
                fplm.setCarbohydratesList(carbohydrates);

                // Rows of this kind carry a null id, while JSON rows carry their column 0 value.
                foodListViewItemDataModel.setId(null);
            }


            // Calories are cut to an int before calcRSK is called, and adding 0.5 before the cast
            // rounds a non-negative result to the nearest whole number. For example, 250.9
            // calories is passed as 250, and a result of 12.6 becomes 13.
            foodListViewItemDataModel.setRSK((int) (FoodListScreenLogic.calcRSK((int) foodListViewItemDataModel.getCalories()) + 0.5));

            // Group titles are set on every row's model, in both branches, before it is merged
            // into a meal accumulator.
            fplm.getFatList().setTitle("Жиры");
            fplm.getProteinList().setTitle("Белки");
            fplm.getCarbohydratesList().setTitle("Углеводы");

            // Column 8 is mapped to a meal type through the application's idsMealType map. A row
            // whose id maps to none of the four meals is added to no list and no total, and so it
            // is left out of ALL_DAY as well.
            if (ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.BREAKFAST) {
                breakfast.add(foodListViewItemDataModel);
                // The helper's return value replaces the meal's map entry, so the accumulator is
                // whatever the helper hands back after adding this row.
                nutritionHashMap.put(FatsecretFoodConstants.MealType.BREAKFAST, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.BREAKFAST), fplm));
            } else if (ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.LUNCH) {
                launch.add(foodListViewItemDataModel);
                nutritionHashMap.put(FatsecretFoodConstants.MealType.LUNCH, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.LUNCH), fplm));
            } else if (ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.DINNER) {
                dinner.add(foodListViewItemDataModel);
                nutritionHashMap.put(FatsecretFoodConstants.MealType.DINNER, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.DINNER), fplm));
            } else if (ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.SNACK) {
                snack.add(foodListViewItemDataModel);
                nutritionHashMap.put(FatsecretFoodConstants.MealType.SNACK, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.SNACK), fplm));
            }
            // Advancing at the end of the body keeps the cursor in step with the index i.
            cursor.moveToNext();
        }

        // ALL_DAY is built only after every row is read, by adding breakfast, lunch, dinner and
        // snack in that order onto its seeded model. Rows are never added to it directly.
        nutritionHashMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.ALL_DAY), nutritionHashMap.get(FatsecretFoodConstants.MealType.BREAKFAST)));
        nutritionHashMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.ALL_DAY), nutritionHashMap.get(FatsecretFoodConstants.MealType.LUNCH)));
        nutritionHashMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.ALL_DAY), nutritionHashMap.get(FatsecretFoodConstants.MealType.DINNER)));
        nutritionHashMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(nutritionHashMap.get(FatsecretFoodConstants.MealType.ALL_DAY), nutritionHashMap.get(FatsecretFoodConstants.MealType.SNACK)));

        // These titles are the strings that mapToFoodMealViewModel compares with MealType.title().
        // A meal is matched there only when title() returns exactly the same text.
        FoodListViewDataModel foodListViewDataModelBreakfast = new FoodListViewDataModel(breakfast);
        foodListViewDataModelBreakfast.setTitle("Завтрак");

        FoodListViewDataModel foodListViewDataModelLaunch = new FoodListViewDataModel(launch);
        foodListViewDataModelLaunch.setTitle("Обед");

        FoodListViewDataModel foodListViewDataModelDinner = new FoodListViewDataModel(dinner);
        foodListViewDataModelDinner.setTitle("Ужин");

        FoodListViewDataModel foodListViewDataModelSnack = new FoodListViewDataModel(snack);
        foodListViewDataModelSnack.setTitle("Перекусы");

        myFoodDataModel.setBreakfastFoodListData(foodListViewDataModelBreakfast);
        myFoodDataModel.setLunchFoodListData(foodListViewDataModelLaunch);
        myFoodDataModel.setDinnerFoodListData(foodListViewDataModelDinner);
        myFoodDataModel.setSnackFoodListData(foodListViewDataModelSnack);

        // The result pairs the four titled lists with the map of five accumulators.
        return new FoodNutritionAndConsumedModel(myFoodDataModel, nutritionHashMap);
    }

    /**
     * Expects the output of mapCursorToFoodNutritionAndConsumedModel, and typeOfMeal must be a key
     * in its nutrition map, because every lookup below dereferences the result of get.
     */
    public static FoodMealViewModel mapToFoodMealViewModel(FoodNutritionAndConsumedModel foodNutritionAndConsumedModel, FatsecretFoodConstants.MealType typeOfMeal) {
        ArrayList<EatingCompositionModel> eatingCompositionModel = new ArrayList<>();
        double calories = 0;

        // The four title checks are separate if blocks, not else-if. Each match copies that meal's
        // items and overwrites calories. When no list title matches, eatingCompositionModel stays
        // empty and calories stays 0.
        if (typeOfMeal.title().equals(foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getTitle())) {
            for (int i = 0; i < foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().size(); i++) {
                eatingCompositionModel.add(new EatingCompositionModel(foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getCafeName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodDescription(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getId(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getCalories(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodType()));
            }
            // Calories are taken from the list model's own sum rather than added up from the
            // copied items here.
            calories = foodNutritionAndConsumedModel.getMyFoodDataModel().getBreakfastFoodListData().getSumOfCalories();
        }

        // Dinner is checked before lunch here, but the order has no effect on the result when only
        // one title matches.
        if (typeOfMeal.title().equals(foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getTitle())) {
            for (int i = 0; i < foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().size(); i++) {
                eatingCompositionModel.add(new EatingCompositionModel(foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getCafeName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodDescription(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getId(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getCalories(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodType()));
            }
            calories = foodNutritionAndConsumedModel.getMyFoodDataModel().getDinnerFoodListData().getSumOfCalories();
        }

        if (typeOfMeal.title().equals(foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getTitle())) {
            for (int i = 0; i < foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().size(); i++) {
                eatingCompositionModel.add(new EatingCompositionModel(foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getCafeName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodDescription(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getId(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getCalories(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodType()));
            }
            calories = foodNutritionAndConsumedModel.getMyFoodDataModel().getLunchFoodListData().getSumOfCalories();
        }

        if (typeOfMeal.title().equals(foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getTitle())) {
            for (int i = 0; i < foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().size(); i++) {
                eatingCompositionModel.add(new EatingCompositionModel(foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getCafeName(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodDescription(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getId(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getCalories(),
                        foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodType()));
            }
            calories = foodNutritionAndConsumedModel.getMyFoodDataModel().getSnackFoodListData().getSumOfCalories();
        }

        // Rows are added in a fixed order: a protein category row and its items, then fat, then
        // carbohydrates, then the optional remainder block.
        List<TwoViewTypeModel> groupList = new ArrayList<>();

        groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getTitle(),
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight(),
                TwoViewTypeModel.Type.CATEGORY, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getUnitOfMeasure()));

        // A group's component list may be null, and in that case only its category row is added.
        // Components whose weight is zero or less are skipped.
        if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList() != null)
            for (int j = 0; j < foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().size(); j++) {
                if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getComponentName(),
                            foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getWeight(),
                            TwoViewTypeModel.Type.ITEM, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }

        // The fat category row shows the summed fat weight of the selected meal's accumulator.
        groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getTitle(),
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(),
                TwoViewTypeModel.Type.CATEGORY, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getUnitOfMeasure()));

        if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList() != null)
            for (int j = 0; j < foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().size(); j++) {
                if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getComponentName(),
                            foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getWeight(),
                            TwoViewTypeModel.Type.ITEM, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }

        // The carbohydrate category row and its items follow the same null check and
        // positive-weight filter as protein.
        groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getTitle(),
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight(),
                TwoViewTypeModel.Type.CATEGORY, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getUnitOfMeasure()));

        if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList() != null)
            for (int j = 0; j < foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().size(); j++) {
                if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getComponentName(),
                            foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getWeight(),
                            TwoViewTypeModel.Type.ITEM, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }

        // The remainder block appears only when the additional component list is not null. Its
        // value is the total weight minus the three macronutrient sums. For example, 200 minus
        // protein 20, carbohydrates 50 and fat 10 gives 120, shown with the model's unit
        // reduction.
        if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList() != null) {
            groupList.add(new TwoViewTypeModel("Другое",
                    foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getWeight()
                            - foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight()
                            - foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight()
                            - foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(),
                    TwoViewTypeModel.Type.CATEGORY, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getUnitReduction()));

            // Extra groups are filtered on their summed weight, and only positive sums become item
            // rows.
            for (int j = 0; j < foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().size(); j++) {
                if (foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getSumOfWeight() > 0) {
                    groupList.add(new TwoViewTypeModel(foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getTitle(),
                            foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getSumOfWeight(),
                            TwoViewTypeModel.Type.ITEM, foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getUnitOfMeasure()));
                }
            }
        }

        // The date is the Date at time value zero. The macronutrient sums are passed in the order
        // fat, protein, carbohydrates, which differs from the order of the rows in groupList.
        return new FoodMealViewModel(typeOfMeal.title(), new Date(0), calories,
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(),
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight(),
                foodNutritionAndConsumedModel.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight(),
                groupList, eatingCompositionModel);
    }
}
