/*
 * Holds one food category's id and name, both as text, read from the snake_case JSON keys named in
 * @SerializedName.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the food_category array.
 */
public class FoodCategoryJM implements Serializable {

    @SerializedName("food_category_id")
    private String foodCategoryId;
    @SerializedName("food_category_name")
    private String foodCategoryName;

    public String getFoodCategoryId() {
        return foodCategoryId;
    }

    public String getFoodCategoryName() {
        return foodCategoryName;
    }
}
