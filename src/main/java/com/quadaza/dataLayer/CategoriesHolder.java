/*
 * Pairs a list of category names with a map from category name to its statistics series. Entries
 * are added one at a time or as parallel lists. The constructors and getters keep and return the
 * given objects by reference.
 */
package com.quadaza.dataLayer;

import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;

import java.util.HashMap;
import java.util.List;

/**
 * Holder for categories
 */
public class CategoriesHolder {

    private List<String> categories;

    /**
     * Keyed by category name; a later put for the same name replaces the earlier series.
     */
    private HashMap<String, List<BasicStatisticsModel>> retrievedCategories;


    public CategoriesHolder(HashMap<String, List<BasicStatisticsModel>> retrievedCategories, List<String> categories) {
        this.retrievedCategories = retrievedCategories;
        this.categories = categories;
    }

    public CategoriesHolder(List<String> categories) {
        // Starts with an empty map, so no category has data until one is added.
        this(new HashMap<String, List<BasicStatisticsModel>>(), categories);
    }


    public void addCategory(String category, List<BasicStatisticsModel> basicStatisticsModels) {
        this.retrievedCategories.put(category, basicStatisticsModels);
    }


    /**
     * Pairs names and series by position: category.get(i) maps to basicStatisticsModels.get(i). A
     * size mismatch throws before anything is inserted. If a name appears twice, the later series
     * wins.
     */
    public void addData(List<String> category, List<List<BasicStatisticsModel>> basicStatisticsModels) {
        if (category.size() != basicStatisticsModels.size()) {
            throw new IllegalStateException("The size of categories and data should correspond");
        }

        for (int i = 0; i < category.size(); i++) {
            retrievedCategories.put(category.get(i), basicStatisticsModels.get(i));
        }
    }


    public List<String> getCategories() {
        return categories;
    }

    /**
     * Returns the live map, so changes by the caller show up in this holder.
     */
    public HashMap<String, List<BasicStatisticsModel>> getRetrievedCategories() {
        return retrievedCategories;
    }
}
