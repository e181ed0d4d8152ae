package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for the food_sub_category name array.
 */
public class FoodSubCategoriesJM implements Serializable {

    /**
     * This starts empty, so a missing key still yields a list.
     */
    @SerializedName("food_sub_category")
    private List<String> foodSubCategory = new ArrayList<String>();

    /**
     *
     * @return
     * The foodSubCategory
     */
    public List<String> getFoodSubCategory() {
        return foodSubCategory;
    }

    /**
     *
     * @param foodSubCategory
     * The food_sub_category
     */
    public void setFoodSubCategory(List<String> foodSubCategory) {
        this.foodSubCategory = foodSubCategory;
    }

}
