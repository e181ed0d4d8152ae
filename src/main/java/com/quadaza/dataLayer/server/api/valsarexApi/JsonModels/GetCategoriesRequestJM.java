/*
 * Request body whose only content is the fixed categories method name.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetCategoriesRequestJM implements Serializable {


	private String method = "food_categories.get";


	public String getMethod() {
		return method;
	}

}
