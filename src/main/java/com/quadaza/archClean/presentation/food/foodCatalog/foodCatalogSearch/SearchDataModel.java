/*
 * Immutable holder for one suggestion text, which SearchDialog's updateSuggestions reads through
 * getSearchText into its list.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch;

/**
 * One suggestion of the food search: an earlier search text.
 */
public class SearchDataModel {
    private final String searchText;

    public SearchDataModel(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
