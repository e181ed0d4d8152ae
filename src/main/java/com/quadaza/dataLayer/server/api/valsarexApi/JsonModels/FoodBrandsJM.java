/*
 * Holds the food_brand list of brand-name strings from a brands response, wrapped by
 * GetBrandsResponseJM.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodBrandsJM implements Serializable {

    /**
     * Starts as an empty list, so when Gson builds this object through its no-arg constructor and
     * the key is absent, callers get an empty list instead of null.
     */
    @SerializedName("food_brand")
    private List<String> foodBrand = new ArrayList<String>();

    /**
     *
     * @return
     * The foodBrand
     */
    public List<String> getFoodBrand() {
        return foodBrand;
    }

    /**
     *
     * @param foodBrand
     * The food_brand
     */
    public void setFoodBrand(List<String> foodBrand) {
        this.foodBrand = foodBrand;
    }

}
