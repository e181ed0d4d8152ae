/*
 * Turns food diary rows read from a cursor into per-meal nutrient totals, and then turns the
 * whole-day total into a flat list of heading and item rows. The first method fills a map keyed by
 * meal type with five entries before it reads any row. It rebuilds each row's product either from
 * stored JSON or from plain numeric columns, and merges it into its meal. After the loop it folds
 * the four meals into ALL_DAY. The second method expects that map and reads only its ALL_DAY
 * entry, listing protein, fat, carbohydrate and other-component totals with their components.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static methods and no fields; the only link between the two methods is the map that
 * the first returns and the second takes.
 */
@Deprecated
public class FoodNutrientsMapper {

    /**
     * Relies on a fixed column layout: 0 row id, 1 food type, 2 name, 3 optional cafe name, 4
     * calories, 5 JSON or fat, 6 protein, 7 carbohydrate, 8 meal type id, 9 portion count, 10
     * coefficient, 11 the value given to the water check. The cursor is not closed here, so the
     * caller still owns it, and it is left past the last row.
     */
    public static HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> mapCursorToNutritionHashMap(Cursor cursor){
        HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> hash = new HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel>();

        // The row count is read once, and the loop below steps exactly that many times from the
        // first row. An empty cursor skips the loop and still returns the five seeded entries.
        int countLine = cursor.getCount();
        cursor.moveToFirst();

        // Every meal type and ALL_DAY is seeded before any row is read, so the get calls below
        // never miss a key. Each seed is passed through the helper with null as the second
        // argument, and that call's return value is not kept.
        hash.put(FatsecretFoodConstants.MealType.BREAKFAST, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.BREAKFAST), null);//breakfast
        hash.put(FatsecretFoodConstants.MealType.LUNCH, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.LUNCH), null);//lunch
        hash.put(FatsecretFoodConstants.MealType.DINNER, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.DINNER), null);//dinner
        hash.put(FatsecretFoodConstants.MealType.SNACK, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.SNACK), null);//snack
        hash.put(FatsecretFoodConstants.MealType.ALL_DAY, new FoodProductSportListModel());
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.ALL_DAY), null);//all day

        Gson gson = new Gson();
        for(int k = 0;k < countLine; k++){

            FoodListViewItemDataModel foodListViewItemDataModel = new FoodListViewItemDataModel();
            // Column 9 is the portion multiplier, and both branches below scale by it.
            float count = cursor.getFloat(9);
            foodListViewItemDataModel.setFoodName(cursor.getString(2));
            // The cafe name is copied only when the column is not SQL NULL; otherwise the item
            // keeps its default.
            if(!cursor.isNull(3))
                foodListViewItemDataModel.setCafeName(cursor.getString(3));
            foodListViewItemDataModel.setCalories(cursor.getDouble(4));
            int foodType = cursor.getInt(1);
            foodListViewItemDataModel.setFoodType(foodType);
            FoodProductSportListModel foodProductSportListModel;
            // ValsaRex and FatSecret products keep their full nutrient data as JSON
            if(foodType == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")
                    || foodType == FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE")) {
                // For these two food types, column 5 holds a JSON product whose nutrient groups
                // and components are already filled in. Its weights are then scaled by the portion
                // count; for example, a default weight of 100 with a count of 1.5 gives 150.
                foodProductSportListModel = gson.fromJson(cursor.getString(5), FoodProductSportListModel.class);

                foodProductSportListModel.setCurrentProductWeight(foodProductSportListModel.getDefaultProductWeight()*count);
                foodProductSportListModel.setWeight(foodProductSportListModel.getDefaultProductWeight()*count);


                // A coefficient with no fractional part is printed through an int cast, so 2.0
                // shows as "2", while 1.5 stays "1.5". The helper's weight text follows after a
                // space.
                if(foodProductSportListModel.getMultipleCoefficient()%1==0) {
                    foodListViewItemDataModel.setFoodDescription((int)foodProductSportListModel.getMultipleCoefficient() + " " + FoodHelperForMappers.changeWeightDescriptionData(foodProductSportListModel.getCurrentProductWeight(), foodProductSportListModel.getUnitReduction(), foodProductSportListModel.getWeightType()));
                }
                else {
                    foodListViewItemDataModel.setFoodDescription(foodProductSportListModel.getMultipleCoefficient() + " " + FoodHelperForMappers.changeWeightDescriptionData(foodProductSportListModel.getCurrentProductWeight(), foodProductSportListModel.getUnitReduction(), foodProductSportListModel.getWeightType()));
                }

                // For JSON-backed rows, the macros come from the parsed groups' sums rather than
                // from columns 5 to 7, which only the plain branch reads.
                foodListViewItemDataModel.setFat(foodProductSportListModel.getFatList().getSumOfWeight());
                foodListViewItemDataModel.setProtein(foodProductSportListModel.getProteinList().getSumOfWeight());
                foodListViewItemDataModel.setCarbohydrate(foodProductSportListModel.getCarbohydratesList().getSumOfWeight());

                // Only JSON-backed rows get the database row id as a string; the plain branch sets
                // the id to null.
                String strInt = ""+cursor.getInt(0);
                foodListViewItemDataModel.setId(strInt);

                foodListViewItemDataModel.setIsWater(FoodListScreenLogic.isWaterFood(cursor.getInt(11)));

            }
            else{

                // For plain rows, columns 5 to 7 hold macro values that are multiplied by the
                // portion count and the coefficient in column 10. For example, fat 4 with count 2
                // and coefficient 1.5 gives 12.
                float multipleCoefficient = cursor.getFloat(10);
                foodProductSportListModel = new FoodProductSportListModel();
                foodListViewItemDataModel.setFat(cursor.getFloat(5)*count*multipleCoefficient);
                foodListViewItemDataModel.setProtein(cursor.getFloat(6)*count*multipleCoefficient);
                foodListViewItemDataModel.setCarbohydrate(cursor.getFloat(7)*count*multipleCoefficient);


                // The three groups are built from the scaled item values so that this fresh model
                // has non-null group lists like a parsed one, because the titling and the meal
                // merge below call methods on them. Their coefficient is taken from the new
                // model's default.
                FoodComponentGroupModel fatList = new FoodComponentGroupModel();
                fatList.setSumOfWeight((float)foodListViewItemDataModel.getFat());
                fatList.setMultipleCoefficient(foodProductSportListModel.getMultipleCoefficient());
                foodProductSportListModel.setFatList(fatList);

                FoodComponentGroupModel proteinList =  new FoodComponentGroupModel();
                proteinList.setSumOfWeight((float)foodListViewItemDataModel.getProtein());
                proteinList.setMultipleCoefficient(foodProductSportListModel.getMultipleCoefficient());
                foodProductSportListModel.setProteinList(proteinList);

                FoodComponentGroupModel carbohydratesList = new FoodComponentGroupModel();
                carbohydratesList.setSumOfWeight(foodListViewItemDataModel.getCarbohydrate());
                carbohydratesList.setMultipleCoefficient(foodProductSportListModel.getMultipleCoefficient());
                foodProductSportListModel.setCarbohydratesList(carbohydratesList);


                // Plain rows carry no database id.
                foodListViewItemDataModel.setId(null);
            }

            // Calories are truncated to int before calcRSK. Adding 0.5 before the int cast rounds
            // a non-negative fractional result to the nearest whole number; for example, 12.6
            // becomes 13.1 and then 13.
            foodListViewItemDataModel.setRSK((int)(FoodListScreenLogic.calcRSK((int) foodListViewItemDataModel.getCalories()) + 0.5));
            // Each row's three groups get Russian titles for fat, protein and carbohydrates. The
            // second method shows group titles as category headings.
            foodProductSportListModel.getFatList().setTitle("Жиры");
            foodProductSportListModel.getProteinList().setTitle("Белки");
            foodProductSportListModel.getCarbohydratesList().setTitle(("Углеводы"));

            // The meal id in column 8 is resolved through idsMealType, and the product is merged
            // into the matching meal; the helper's result replaces the map entry. A row whose id
            // maps to none of the four meals, including an id missing from the lookup, is added to
            // no meal and so also stays out of the day total.
            if(ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.BREAKFAST)
                hash.put(FatsecretFoodConstants.MealType.BREAKFAST, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.BREAKFAST), foodProductSportListModel));//breakfast
            else
            if(ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.LUNCH)
                hash.put(FatsecretFoodConstants.MealType.LUNCH, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.LUNCH), foodProductSportListModel));//lunch
            else
            if(ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.DINNER)
                hash.put(FatsecretFoodConstants.MealType.DINNER, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.DINNER), foodProductSportListModel));//dinner
            else
            if(ValsaRexLifeApplication.idsMealType.get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.SNACK)
                hash.put(FatsecretFoodConstants.MealType.SNACK, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.SNACK), foodProductSportListModel));//snack

            // Iteration ends on the precomputed count; the return value of moveToNext is not
            // checked.
            cursor.moveToNext();
        }
        // ALL_DAY is built only from the four finished meal totals after the loop, so each product
        // counts once in the day. Moving these merges before or into the loop would leave rows out
        // or count them twice.
        hash.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.ALL_DAY), hash.get(FatsecretFoodConstants.MealType.BREAKFAST)));//all day
        hash.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.ALL_DAY), hash.get(FatsecretFoodConstants.MealType.LUNCH)));//all day
        hash.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.ALL_DAY), hash.get(FatsecretFoodConstants.MealType.DINNER)));//all day
        hash.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers.addDataToFromFoodProductSportListModel(hash.get(FatsecretFoodConstants.MealType.ALL_DAY), hash.get(FatsecretFoodConstants.MealType.SNACK)));//all day

        // The returned map always holds all five keys.
        return hash;
    }

    /**
     * Reads only the ALL_DAY entry, so the map must contain it with non-null protein, fat and
     * carbohydrate groups, as the first method's result does. Rows come out as protein, then fat,
     * then carbohydrates, then an optional other section.
     */
    @Deprecated
    public static ArrayList<TwoViewTypeModel> mapHashMapToNutrientsViewModel2(HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> hashMapNutrion) {
        ArrayList<TwoViewTypeModel> nutrientsViewModelArrayList = new ArrayList<>();

        // Each group adds one CATEGORY row with its title, total and unit, then one ITEM row per
        // component. A null component list leaves only the category row.
        nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getTitle(),
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getSumOfWeight(),
                                                         TwoViewTypeModel.Type.CATEGORY,
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getUnitOfMeasure() ));
        if(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getFoodComponentModelList() != null) {
            for(int i = 0;i < hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getFoodComponentModelList().size();i++){
                nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getFoodComponentModelList().get(i).getComponentName(),
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getFoodComponentModelList().get(i).getWeight(),
                                                                     TwoViewTypeModel.Type.ITEM,
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getFoodComponentModelList().get(i).getUnitOfMeasure() ));
            }
        }
        // The fat section follows the same category-then-items pattern as protein.
        nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getTitle(),
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getSumOfWeight(),
                                                         TwoViewTypeModel.Type.CATEGORY,
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getUnitOfMeasure() ));
        if(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getFoodComponentModelList() != null) {
            for(int i = 0;i < hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getFoodComponentModelList().size();i++){
                nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getFoodComponentModelList().get(i).getComponentName(),
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getFoodComponentModelList().get(i).getWeight(),
                                                                     TwoViewTypeModel.Type.ITEM,
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getFoodComponentModelList().get(i).getUnitOfMeasure() ));
            }
        }
        // The carbohydrate section closes the three main groups in the same pattern.
        nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getTitle(),
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getSumOfWeight(),
                                                         TwoViewTypeModel.Type.CATEGORY,
                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getUnitOfMeasure() ));
        if(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getFoodComponentModelList() != null) {
            for(int i = 0;i < hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getFoodComponentModelList().size();i++){
                nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getFoodComponentModelList().get(i).getComponentName(),
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getFoodComponentModelList().get(i).getWeight(),
                                                                     TwoViewTypeModel.Type.ITEM,
                                                                     hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getFoodComponentModelList().get(i).getUnitOfMeasure() ));
            }
        }



        // The other section appears only when the additional component list is not null.
        if(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList() != null){

            // The heading is the Russian word for "Other". Its total is what is left of the day
            // weight after the three main groups; for example, 300 minus protein 20, carbohydrates
            // 50 and fat 10 gives 220. Its unit comes from getUnitReduction rather than from a
            // group.
            nutrientsViewModelArrayList.add(new TwoViewTypeModel("Другое",
                                            hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getWeight() - hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getProteinList().getSumOfWeight() - hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getCarbohydratesList().getSumOfWeight() - hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getFatList().getSumOfWeight(),
                                            TwoViewTypeModel.Type.CATEGORY,
                                            hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getUnitReduction()));
            for(int i = 0;i < hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList().size();i++){
                // Additional groups with a sum of zero or less get no row, so empty components do
                // not appear under the heading.
                if(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList().get(i).getSumOfWeight()>0)
                    nutrientsViewModelArrayList.add(new TwoViewTypeModel(hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList().get(i).getTitle(),
                                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList().get(i).getSumOfWeight(),
                                                                         TwoViewTypeModel.Type.ITEM,
                                                                         hashMapNutrion.get(FatsecretFoodConstants.MealType.ALL_DAY).getAddtionalComponetsList().get(i).getUnitOfMeasure()) );
            }
        }
        // The list is a new one each call, in display order, ready for a two-view-type list
        // adapter.
        return nutrientsViewModelArrayList;
    }


}
