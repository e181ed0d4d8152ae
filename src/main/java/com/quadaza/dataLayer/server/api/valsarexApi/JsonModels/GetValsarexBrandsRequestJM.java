/*
 * Request body for a brand list, with a fixed action and the brand kind's enum name as param.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetValsarexBrandsRequestJM implements Serializable {

	private String action = "get_brand_list";
	private String param;

	public GetValsarexBrandsRequestJM(BrandTypes type) {
		// For example BrandTypes.school gives param "school"; a null type throws
		// NullPointerException.
		param = type.name();
	}

	public String getAction() {
		return action;
	}

	public String getParam() {
		return param;
	}

}
