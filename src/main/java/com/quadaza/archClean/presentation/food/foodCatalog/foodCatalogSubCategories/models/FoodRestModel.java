/*
 * An immutable row that is either a letter header or a brand; the two adapters use isHeader to
 * pick the row's layout.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.models;

/**
 * Row of a brand/restaurant list: either a first-letter header (title only) or a brand with the
 * URL of its image.
 */
public class FoodRestModel {
    private final String title;
    private final String imgUrl;
    private final boolean header;

    /**
     * Header constructor: imgUrl is always null and header true, so the adapters bind only the
     * title.
     */
    public FoodRestModel(String letter) {
        this.title = letter;
        this.imgUrl = null;
        this.header = true;
    }

    /**
     * Brand constructor; imgUrl may be null, and the grid then shows no image.
     */
    public FoodRestModel(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.header = false;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isHeader() {
        return header;
    }
}
