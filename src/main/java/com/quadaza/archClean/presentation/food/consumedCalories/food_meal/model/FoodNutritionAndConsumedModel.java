/*
 * Pairs a MyFoodDataModel with a HashMap from meal type to FoodProductSportListModel, so both
 * travel together as one value. Both are set in the constructor and can be replaced through
 * setters.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model;

import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.HashMap;

public class FoodNutritionAndConsumedModel {
    private MyFoodDataModel myFoodDataModel;
    /**
     * HashMap keys are unique, so each MealType has at most one entry, and a meal type with no
     * entry returns null from get.
     */
    private HashMap<FatsecretFoodConstants.MealType,FoodProductSportListModel> nutritionHashMap;

    public FoodNutritionAndConsumedModel(MyFoodDataModel myFoodDataModel, HashMap<FatsecretFoodConstants.MealType,FoodProductSportListModel> nutritionHashMap){
        this.myFoodDataModel = myFoodDataModel;
        this.nutritionHashMap = nutritionHashMap;
    }

    public MyFoodDataModel getMyFoodDataModel() {
        return myFoodDataModel;
    }

    public void setMyFoodDataModel(MyFoodDataModel myFoodDataModel) {
        this.myFoodDataModel = myFoodDataModel;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this model.
     */
    public HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getNutritionHashMap() {
        return nutritionHashMap;
    }

    public void setNutritionHashMap(HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> nutritionHashMap) {
        this.nutritionHashMap = nutritionHashMap;
    }
}
