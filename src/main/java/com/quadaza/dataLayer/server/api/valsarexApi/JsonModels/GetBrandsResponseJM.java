/*
 * Top-level response for a brand listing, holding the food_brands object; it is null when that key
 * is absent.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBrandsResponseJM implements Serializable{

	@SerializedName("food_brands")
	private FoodBrandsJM foodBrands;

	/**
	 * @return The foodBrands
	 */
	public FoodBrandsJM getFoodBrands() {
		return foodBrands;
	}

	/**
	 * @param foodBrands The food_brands
	 */
	public void setFoodBrands(FoodBrandsJM foodBrands) {
		this.foodBrands = foodBrands;
	}
}
