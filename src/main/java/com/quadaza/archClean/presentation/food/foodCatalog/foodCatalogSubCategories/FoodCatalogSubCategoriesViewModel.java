/*
 * Holds the items for one sub-category screen together with the list type that decides whether the
 * fragment shows a linear text list or a three-column card grid.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.models.FoodRestModel;

import java.util.ArrayList;

public class FoodCatalogSubCategoriesViewModel {
    private ArrayList<FoodRestModel> listOfItems;
    private ListType listType;

    public FoodCatalogSubCategoriesViewModel(ArrayList<FoodRestModel> listOfItems, ListType listType) {
        this.listOfItems = listOfItems;
        this.listType = listType;
    }

    public ArrayList<FoodRestModel> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(ArrayList<FoodRestModel> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

    /**
     * STRING_LIST selects RVAdapterListString with a LinearLayoutManager; CARD_LIST selects
     * RVAdapterGridCards with a GridLayoutManager.
     */
    public enum ListType {
        STRING_LIST,
        CARD_LIST
    }
}
