/*
 * Request body for a food text search with a fixed method, the search expression and a page number
 * kept as text.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public class SearchRequestJM implements Serializable {


	private String search_expression;
	private String method = "foods.search";
    /**
     * The one-argument constructor leaves this at "0".
     */
    private String page_number = "0";
	

	public SearchRequestJM(String text) {
		search_expression = text;
	}

    public SearchRequestJM(String text,int page_number) {
        search_expression = text;
        // Formats the int as decimal text, e.g. 2 becomes "2".
        this.page_number=""+page_number;
    }

	public String getMethod() {
		return method;
	}

    public String getPage_number() {
        return page_number;
    }

    public String getSearch_expression() {
		return search_expression;
	}
}
