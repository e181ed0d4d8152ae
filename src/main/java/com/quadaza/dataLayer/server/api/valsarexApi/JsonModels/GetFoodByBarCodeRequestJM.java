/*
 * Request body for looking up a food id by barcode, holding a fixed method and the given code.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class GetFoodByBarCodeRequestJM implements Serializable {
	
	private String method = "food.find_id_for_barcode";
	/**
	 * Has no getter, so it reaches the request only through field-based serialization such as
	 * Gson's.
	 */
	private String barcode;
	
	public GetFoodByBarCodeRequestJM(String code) {
		barcode = code;
	}

	public String getMethod() {
		return method;
	}

}
