/*
 * Request body for fetching one food by id, with a fixed method and sub-category inclusion always
 * requested.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetFoodRequestJM implements Serializable {
	
	private String food_id;
	/**
	 * Sent as the string "true" and never changed, since the class has no setter.
	 */
	private String include_sub_categories = "true";
	private String method = "food.get";
	
	public GetFoodRequestJM(String foodId) {
		food_id = foodId;
	}

	public String getFood_id() {
		return food_id;
	}

	public String getInclude_sub_categories() {
		return include_sub_categories;
	}

	public String getMethod() {
		return method;
	}

}
