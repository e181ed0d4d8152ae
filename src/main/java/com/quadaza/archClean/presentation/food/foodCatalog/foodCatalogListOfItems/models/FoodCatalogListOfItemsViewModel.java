/*
 * Carries one page of a food search to its screen. The constructor used decides which count is
 * filled: pageCount or pageCounts, with the other left at 0 or null.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models;

import com.quadaza.food.models.FoodListViewItemDataModel;

import java.util.ArrayList;

/**
 * One page of found foods with the number of pages. A result merged from two sources keeps one
 * page count per source in getPageCounts; a single-source result has getPageCounts null.
 */
public class FoodCatalogListOfItemsViewModel {

    /**
     * What the searched text is: a free search, a brand, a school (canteen) or a subcategory.
     */
    public enum SearchType {
        /**
         * SUBCATEGORIES is what FoodCatalogSubProductsFrg sends when it opens the list for a
         * subcategory's name.
         */
        SEARCH, BRANDS, SCHOOLS, SUBCATEGORIES
    }

    /**
     * Kept as given; getList returns this same object.
     */
    private final ArrayList<FoodListViewItemDataModel> list;
    private int pageCount;
    /**
     * Null marks a single-source result, where pageCount holds the count. In a merged result
     * pageCount stays 0.
     */
    private int[] pageCounts;

    public FoodCatalogListOfItemsViewModel(ArrayList<FoodListViewItemDataModel> list, int pageCount) {
        this.list = list;
        this.pageCount = pageCount;
    }

    public FoodCatalogListOfItemsViewModel(ArrayList<FoodListViewItemDataModel> list, int[] pageCounts) {
        this.list = list;
        this.pageCounts = pageCounts;
    }

    public ArrayList<FoodListViewItemDataModel> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int[] getPageCounts() {
        return pageCounts;
    }
}
