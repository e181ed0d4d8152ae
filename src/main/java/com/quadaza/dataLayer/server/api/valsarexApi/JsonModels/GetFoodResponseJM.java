package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

/**
 * Wraps the single food object returned by food.get.
 */
public class GetFoodResponseJM implements Serializable{

	 private FoodJM food;

	/**
	 * 
	 * @return
	 *     The food
	 */
	public FoodJM getFood() {
		return food;
	}

	/**
	 * 
	 * @param food
	 *     The food
	 */
	public void setFood(FoodJM food) {
		this.food = food;
	}

}
