/*
 * Wraps a map from meal type to FoodProductSportListModel so it can travel in a Parcel through
 * CREATOR. The whole map is written with one writeValue call and read back with one readValue
 * call, so no per-entry order has to be kept in step.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.HashMap;

public class NutritionValueFragmentModel implements Parcelable {
    public static final Creator<NutritionValueFragmentModel> CREATOR = new Creator<NutritionValueFragmentModel>() {
        @Override
        public NutritionValueFragmentModel createFromParcel(Parcel in) {
            return new NutritionValueFragmentModel(in);
        }

        @Override
        public NutritionValueFragmentModel[] newArray(int size) {
            return new NutritionValueFragmentModel[size];
        }
    };
    /**
     * Null until set through a constructor or setDataMap; a null map is parcelled and read back as
     * null.
     */
    private HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> dataMap = null;

    public NutritionValueFragmentModel() {
    }

    private NutritionValueFragmentModel(Parcel in) {
        // readValue returns a parcelled map as a HashMap, so the unchecked cast matches what
        // writeToParcel wrote.
        dataMap = (HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel>) in.readValue(NutritionValueFragmentModel.class.getClassLoader());
    }

    public NutritionValueFragmentModel(HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> dataMap) {
        this.dataMap = dataMap;
    }

    public HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every key and value must be a type writeValue can marshal, or this call throws a
        // RuntimeException.
        dest.writeValue(dataMap);
    }
}
