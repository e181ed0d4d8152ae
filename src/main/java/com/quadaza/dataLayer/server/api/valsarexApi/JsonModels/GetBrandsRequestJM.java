/*
 * Request body for a brand listing: a fixed method plus the starts_with prefix and the brand kind
 * given to the constructor.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetBrandsRequestJM implements Serializable {

	private String brand_type;
	private String method = "food_brands.get";
	private String starts_with;

	public GetBrandsRequestJM(String sw, BrandTypes type) {
		starts_with = sw;
		// Uses the enum constant's name, e.g. BrandTypes.restaurant gives "restaurant"; a null
		// type throws NullPointerException.
		brand_type = type.name();
	}

	public String getBrand_type() {
		return brand_type;
	}

	public String getMethod() {
		return method;
	}

	public String getStarts_with() {
		return starts_with;
	}
}
