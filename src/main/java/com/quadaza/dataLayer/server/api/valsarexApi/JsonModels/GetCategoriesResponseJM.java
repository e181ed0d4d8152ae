/*
 * Top-level response for a categories request, wrapping the food_categories object whose list
 * holds the categories; the field stays null if the key is absent.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCategoriesResponseJM implements Serializable {

	@SerializedName("food_categories")
	private FoodCategoriesJM foodCategories;

	/**
	 * @return The foodCategories
	 */
	public FoodCategoriesJM getFoodCategories() {
		return foodCategories;
	}

	/**
	 * @param foodCategories The food_categories
	 */
	public void setFoodCategories(FoodCategoriesJM foodCategories) {
		this.foodCategories = foodCategories;
	}

}
