/*
 * Turns stored rows of eaten food into per-meal display lists, then turns those lists into one
 * summary model per meal. mapCursorToMyFoodDataModel reads each cursor row and takes fat, protein
 * and carbohydrate either from a serialized product model or from plain numeric columns, depending
 * on the row's food type. It then files the item under breakfast, lunch, dinner or snack.
 * mapMyFoodDataModelToConsumedCaloriesViewModel takes that grouped result and builds a
 * FoodIngestionModel for each meal from its item names and nutrient sums.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodIngestionModel;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.List;

public class FoodConsumedCaloriesMapper {

    /**
     * Group titles written onto each row's product model after its values have been copied into
     * the item.
     */
    private final static String proteinTitle = "Белки";
    private final static String fatTitle = "Жиры";
    private final static String carbohydratesTitle = "Углеводы";

    /**
     * Expects this column layout: 0 id, 1 food type, 2 name, 3 nullable cafe name, 4 calories, 5
     * JSON or fat, 6 protein, 7 carbohydrate, 8 meal type id, 9 weight, 10 coefficient, 11 water
     * id. An empty cursor gives four empty titled lists.
     */
    public static MyFoodDataModel mapCursorToMyFoodDataModel(Cursor data) {
        int countOfRecord = data.getCount();
        data.moveToFirst();
        // Read only in the numeric branch, which overwrites it from column 10 before using it, so
        // no value carries over between rows.
        float multipleCoefficient = 1;

        MyFoodDataModel result = new MyFoodDataModel();

        ArrayList<FoodListViewItemDataModel> foodListViewItemDataModelsBreakfast = new ArrayList<FoodListViewItemDataModel>();
        ArrayList<FoodListViewItemDataModel> foodListViewItemDataModelsLunch = new ArrayList<FoodListViewItemDataModel>();
        ArrayList<FoodListViewItemDataModel> foodListViewItemDataModelsDinner = new ArrayList<FoodListViewItemDataModel>();
        ArrayList<FoodListViewItemDataModel> foodListViewItemDataModelsSnack = new ArrayList<FoodListViewItemDataModel>();
        Gson gson = new Gson();
        for (int i = 0; i < countOfRecord; i++) {
            FoodListViewItemDataModel foodListViewItemDataModel = new FoodListViewItemDataModel();

            FoodProductSportListModel foodProductSportListModel;

            // Used by both branches: it scales the default product weight for serialized rows, and
            // the per-unit nutrient columns for the others.
            float weight = data.getFloat(9);

            foodListViewItemDataModel.setFoodName(data.getString(2));
            if (!data.isNull(3)){
                foodListViewItemDataModel.setCafeName(data.getString(3));
            }
            foodListViewItemDataModel.setCalories(data.getDouble(4));

            int foodType = data.getInt(1);
            foodListViewItemDataModel.setFoodType(foodType);

            // Only these two food types keep a serialized product model in column 5; every other
            // type keeps raw nutrient numbers in columns 5 to 7.
            if (foodType == (int)FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") || foodType == (int) FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE")) {
                foodProductSportListModel = gson.fromJson(data.getString(5), FoodProductSportListModel.class);

                // The current weight is set before the group sums are read, e.g. a default weight
                // of 100 and a stored weight of 1.5 give 150.
                foodProductSportListModel.setCurrentProductWeight(foodProductSportListModel.getDefaultProductWeight()  * weight);
                foodListViewItemDataModel.setFat(foodProductSportListModel.getFatList().getSumOfWeight());
                foodListViewItemDataModel.setProtein(foodProductSportListModel.getProteinList().getSumOfWeight());
                foodListViewItemDataModel.setCarbohydrate(foodProductSportListModel.getCarbohydratesList().getSumOfWeight());
                foodListViewItemDataModel.setId(data.getInt(0) + "");
                // Only serialized rows get a water flag, and it is taken from column 11.
                foodListViewItemDataModel.setIsWater(FoodListScreenLogic.isWaterFood(data.getInt(11)));

            } else {
                // Each nutrient is column × weight × coefficient, e.g. fat 2.0 × weight 3 ×
                // coefficient 0.5 gives 1.5.
                multipleCoefficient = data.getFloat(10);

                // This empty model exists only so the title lines below can run for both branches;
                // it is never attached to the item.
                foodProductSportListModel = new FoodProductSportListModel();

                foodListViewItemDataModel.setFat(data.getFloat(5) * weight * multipleCoefficient);
                foodListViewItemDataModel.setProtein(data.getFloat(6) * weight * multipleCoefficient);

                foodListViewItemDataModel.setCarbohydrate(data.getFloat(7) * weight * multipleCoefficient);
                // Items from the numeric branch get a null id, so only serialized foods carry an
                // id.
                foodListViewItemDataModel.setId(null);
            }
            double calories = foodListViewItemDataModel.getCalories();
            // Calories are cut to an int before calcRSK, and adding 0.5 before the cast rounds
            // non-negative results half up, e.g. 12.6 gives 13.
            foodListViewItemDataModel.setRSK((int)(FoodListScreenLogic.calcRSK((int)calories) + 0.5));

            foodProductSportListModel.getFatList().setTitle(fatTitle);
            foodProductSportListModel.getProteinList().setTitle(proteinTitle);
            foodProductSportListModel.getCarbohydratesList().setTitle(carbohydratesTitle);

            // Column 8 is resolved through the application's id-to-meal-type map and compared by
            // identity. A row that matches none of the four meal types is dropped.
            if (ValsaRexLifeApplication.idsMealType.get(data.getInt(8)) == FatsecretFoodConstants.MealType.BREAKFAST) {
                foodListViewItemDataModelsBreakfast.add(foodListViewItemDataModel);
            } else if (ValsaRexLifeApplication.idsMealType.get(data.getInt(8)) == FatsecretFoodConstants.MealType.LUNCH) {
                foodListViewItemDataModelsLunch.add(foodListViewItemDataModel);
            } else if (ValsaRexLifeApplication.idsMealType.get(data.getInt(8)) == FatsecretFoodConstants.MealType.DINNER) {
                foodListViewItemDataModelsDinner.add(foodListViewItemDataModel);
            } else if (ValsaRexLifeApplication.idsMealType.get(data.getInt(8)) == FatsecretFoodConstants.MealType.SNACK) {
                foodListViewItemDataModelsSnack.add(foodListViewItemDataModel);
            }
            // The loop runs getCount times from the first row, so it never steps past the last
            // row.
            data.moveToNext();
        }

        // All four lists get a title and are stored even when empty, so the second method can read
        // their titles and sizes without null checks on these.
        FoodListViewDataModel foodListViewDataModelBreakfast = new FoodListViewDataModel(foodListViewItemDataModelsBreakfast);
        foodListViewDataModelBreakfast.setTitle("Завтрак");

        FoodListViewDataModel foodListViewDataModelsLunch = new FoodListViewDataModel(foodListViewItemDataModelsLunch);
        foodListViewDataModelsLunch.setTitle("Обед");

        FoodListViewDataModel foodListViewDataModelsDinner = new FoodListViewDataModel(foodListViewItemDataModelsDinner);
        foodListViewDataModelsDinner.setTitle("Ужин");

        FoodListViewDataModel foodListViewDataModelsSnack = new FoodListViewDataModel(foodListViewItemDataModelsSnack);
        foodListViewDataModelsSnack.setTitle("Перекусы");

        result.setBreakfastFoodListData(foodListViewDataModelBreakfast);
        result.setLunchFoodListData(foodListViewDataModelsLunch);
        result.setDinnerFoodListData(foodListViewDataModelsDinner);
        result.setSnackFoodListData(foodListViewDataModelsSnack);

        return result;
    }

    /**
     * For each meal, an empty list gets the short constructor with its title, two time values and
     * zeros. A filled list joins its food names with " · " and puts one trailing space after the
     * last name, e.g. "Egg", "Toast" give "Egg · Toast ". It also passes the list's calorie,
     * protein, fat and carbohydrate sums.
     */
    public static FoodConsumedCaloriesViewModel mapMyFoodDataModelToConsumedCaloriesViewModel(MyFoodDataModel foodDataModel){

        List<FoodIngestionModel> lastFoodIngestion = new ArrayList<>();

        FoodIngestionModel breakfast;
        if(foodDataModel.getBreakfastFoodListData().getList().size() == 0){
            // Breakfast values are offset from the user's stat day by 20 and 40.
            breakfast = new FoodIngestionModel(foodDataModel.getBreakfastFoodListData().getTitle(), User.getInstance().getStatDay() + 20, User.getInstance().getStatDay() + 40, 0, 0);
        }else{
            String kinds = "";
            // The last index gets a single space instead of the separator, so no separator trails
            // the last name.
            for (int i = 0; i < foodDataModel.getBreakfastFoodListData().getList().size(); i++) {
                if(i == foodDataModel.getBreakfastFoodListData().getList().size() - 1){
                    kinds += foodDataModel.getBreakfastFoodListData().getList().get(i).getFoodName() + " ";
                }else{
                    kinds += foodDataModel.getBreakfastFoodListData().getList().get(i).getFoodName() + " · ";
                }
            }
            breakfast = new FoodIngestionModel(foodDataModel.getBreakfastFoodListData().getTitle(), kinds, foodDataModel.getBreakfastFoodListData().getSumOfCalories(), 0, 0, 0, foodDataModel.getBreakfastFoodListData().getSumOfProtein(), foodDataModel.getBreakfastFoodListData().getSumOfFat(), foodDataModel.getBreakfastFoodListData().getSumOfCarbohydrate(), 0, 0, 0, 0, User.getInstance().getStatDay() + 20, User.getInstance().getStatDay() + 20, User.getInstance().getStatDay() + 40);
        }

        FoodIngestionModel lunch;
        if(foodDataModel.getLunchFoodListData().getList().size() == 0){
            // Lunch uses the fixed values 800 and 820 (860 - 40) rather than the stat day.
            lunch = new FoodIngestionModel(foodDataModel.getLunchFoodListData().getTitle(), 800, 860 - 40, 0, 0);
        }else{
            String kinds = "";
            for (int i = 0; i < foodDataModel.getLunchFoodListData().getList().size(); i++) {
                if(i == foodDataModel.getLunchFoodListData().getList().size() - 1){
                    kinds += foodDataModel.getLunchFoodListData().getList().get(i).getFoodName() + " ";
                }else{
                    kinds += foodDataModel.getLunchFoodListData().getList().get(i).getFoodName() + " · ";
                }
            }
            lunch = new FoodIngestionModel(foodDataModel.getLunchFoodListData().getTitle(), kinds, foodDataModel.getLunchFoodListData().getSumOfCalories(), 0, 0, 0, foodDataModel.getLunchFoodListData().getSumOfProtein(), foodDataModel.getLunchFoodListData().getSumOfFat(), foodDataModel.getLunchFoodListData().getSumOfCarbohydrate(), 0, 0, 0, 0, 800, 800, 860 - 40);
        }

        FoodIngestionModel snack;
        if(foodDataModel.getSnackFoodListData().getList().size() == 0){
            // Snack uses 1040 and 1060 (17*60 + 20 and 17*60 + 40).
            snack = new FoodIngestionModel(foodDataModel.getSnackFoodListData().getTitle(), 17*60 + 20, 17*60 + 40, 0, 0);
        }else{
            String kinds = "";
            for (int i = 0; i < foodDataModel.getSnackFoodListData().getList().size(); i++) {
                if(i == foodDataModel.getSnackFoodListData().getList().size() - 1){
                    kinds += foodDataModel.getSnackFoodListData().getList().get(i).getFoodName() + " ";
                }else{
                    kinds += foodDataModel.getSnackFoodListData().getList().get(i).getFoodName() + " · ";
                }
            }
            snack = new FoodIngestionModel(foodDataModel.getSnackFoodListData().getTitle(), kinds, foodDataModel.getSnackFoodListData().getSumOfCalories(), 0, 0, 0, foodDataModel.getSnackFoodListData().getSumOfProtein(), foodDataModel.getSnackFoodListData().getSumOfFat(), foodDataModel.getSnackFoodListData().getSumOfCarbohydrate(), 0, 0, 0, 0, 17*60 + 20, 17*60 + 20, 17*60 + 40);
        }

        FoodIngestionModel dinner;
        if(foodDataModel.getDinnerFoodListData().getList().size() == 0){
            // Dinner uses 1160 and 1180 (19*60 + 20 and 19*60 + 40).
            dinner = new FoodIngestionModel(foodDataModel.getDinnerFoodListData().getTitle(), 19*60 + 20, 19*60 + 40, 0, 0);
        }else{
            String kinds = "";
            for (int i = 0; i < foodDataModel.getDinnerFoodListData().getList().size(); i++) {
                if(i == foodDataModel.getDinnerFoodListData().getList().size() - 1){
                    kinds += foodDataModel.getDinnerFoodListData().getList().get(i).getFoodName() + " ";
                }else{
                    kinds += foodDataModel.getDinnerFoodListData().getList().get(i).getFoodName() + " · ";
                }
            }
            dinner = new FoodIngestionModel(foodDataModel.getDinnerFoodListData().getTitle(), kinds, foodDataModel.getDinnerFoodListData().getSumOfCalories(), 0, 0, 0, foodDataModel.getDinnerFoodListData().getSumOfProtein(), foodDataModel.getDinnerFoodListData().getSumOfFat(), foodDataModel.getDinnerFoodListData().getSumOfCarbohydrate(), 0, 0, 0, 0, 19*60 + 20, 19*60 + 20, 19*60 + 40);
        }


        // Entries are added as breakfast, lunch, dinner, snack, which is not the order in which
        // they were built above.
        lastFoodIngestion.add(breakfast);
        lastFoodIngestion.add(lunch);
        lastFoodIngestion.add(dinner);
        lastFoodIngestion.add(snack);

        return new FoodConsumedCaloriesViewModel();
    }
}
