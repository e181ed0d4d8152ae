/*
 * Top-level response for a barcode lookup; it maps the food_id value into a FoodIdJM, which is
 * null when the key is missing.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFoodByBarCodeResponseJM implements Serializable {

	@SerializedName("food_id")
	@Expose
	private FoodIdJM foodId;

	/**
	 * @return The foodId
	 */
	public FoodIdJM getFoodId() {
		return foodId;
	}

	/**
	 * @param foodId
	 *            The food_id
	 */
	public void setFoodId(FoodIdJM foodId) {
		this.foodId = foodId;
	}
}
