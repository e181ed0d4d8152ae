/*
 * Request body for listing the sub-categories of one category, identified by the string id passed
 * to the constructor.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetSubCategoriesRequestJM implements Serializable {
	
	private String food_category_id;
	
	private String method="food_sub_categories.get";
	
	public GetSubCategoriesRequestJM(String categotyId) {
		// Stored as given; a null id is kept as null.
		food_category_id=categotyId;
	}

	public String getFood_category_id() {
		return food_category_id;
	}

	public String getMethod() {
		return method;
	}

}
