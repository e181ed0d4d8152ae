/*
 * Top-level response for a sub-categories request, wrapping food_sub_categories in the same
 * FoodSubCategoriesJM type that FoodJM uses; it is null when that key is absent.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSubCategoriesResponseJM implements Serializable{

	@SerializedName("food_sub_categories")
	private FoodSubCategoriesJM foodSubCategories;

	/**
	 * @return The foodSubCategories
	 */
	public FoodSubCategoriesJM getFoodSubCategories() {
		return foodSubCategories;
	}

	/**
	 * @param foodSubCategories The food_sub_categories
	 */
	public void setFoodSubCategories(FoodSubCategoriesJM foodSubCategories) {
		this.foodSubCategories = foodSubCategories;
	}

}
