/*
 * Defines error kinds, each carrying a fixed human-readable title that getTitle returns.
 */
package com.quadaza.dataLayer.server.api.valsarexApi;

public enum ErrorTypes {

	/**
	 * Title is a Russian message saying conversion of a FoodJS object into a FoodProductModel
	 * failed.
	 */
	FATSECRET_INVALID_FOOD("ошибка при конвертировании объекта FoodJS в объект FoodProductModel");

	private String title;

	private ErrorTypes(String t) {
		title = t;
	}

	public String getTitle() {
		return title;
	}
}
