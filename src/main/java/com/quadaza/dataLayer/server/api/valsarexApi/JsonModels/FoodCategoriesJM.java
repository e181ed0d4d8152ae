/*
 * Holds the food_category list of category records from a categories response, wrapped by
 * GetCategoriesResponseJM.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodCategoriesJM implements Serializable {

    /**
     * Initialized empty so a response without food_category yields an empty list rather than null
     * when built through the no-arg constructor; the setter replaces the list reference.
     */
    @SerializedName("food_category")
    private List<FoodCategoryJM> foodCategory = new ArrayList<FoodCategoryJM>();

    /**
     *
     * @return
     * The foodCategory
     */
    public List<FoodCategoryJM> getFoodCategory() {
        return foodCategory;
    }

    /**
     *
     * @param foodCategory
     * The food_category
     */
    public void setFoodCategory(List<FoodCategoryJM> foodCategory) {
        this.foodCategory = foodCategory;
    }

}
