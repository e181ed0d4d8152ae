/*
 * Top-level response for a text search, wrapping a FoodsJM that holds the food list and paging
 * fields.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class SearchResponseJM implements Serializable {

	   private FoodsJM foods;

	/**
	 * 
	 * @return
	 *     The foods
	 */
	public FoodsJM getFoods() {
		return foods;
	}

	/**
	 * 
	 * @param foods
	 *     The foods
	 */
	public void setFoods(FoodsJM foods) {
		this.foods = foods;
	}

}
