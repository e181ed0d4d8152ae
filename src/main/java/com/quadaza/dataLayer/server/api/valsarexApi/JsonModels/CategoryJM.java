/*
 * Gson-mapped category record read from food responses; each field maps to a snake_case JSON key
 * named in its annotation and is exposed through plain getters and setters.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryJM implements Serializable {

    /**
     * When the key is missing Gson leaves the field at its Java default, so categoryId reads 0.
     */
    @SerializedName("category_id")
    @Expose
    private int categoryId;
    /**
     * Typed Object so any JSON value is accepted; Gson then yields a map, list, number, string or
     * boolean depending on the payload.
     */
    @Expose
    private Object changed;
    @SerializedName("food_category_description")
    @Expose
    private String foodCategoryDescription;
    @SerializedName("food_category_name")
    @Expose
    private String foodCategoryName;
    /**
     * A missing is_active key leaves this false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean isActive;

    /**
     * @return The categoryId
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId The category_id
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return The changed
     */
    public Object getChanged() {
        return changed;
    }

    /**
     * @param changed The changed
     */
    public void setChanged(Object changed) {
        this.changed = changed;
    }

    /**
     * @return The foodCategoryDescription
     */
    public String getFoodCategoryDescription() {
        return foodCategoryDescription;
    }

    /**
     * @param foodCategoryDescription The food_category_description
     */
    public void setFoodCategoryDescription(String foodCategoryDescription) {
        this.foodCategoryDescription = foodCategoryDescription;
    }

    /**
     * @return The foodCategoryName
     */
    public String getFoodCategoryName() {
        return foodCategoryName;
    }

    /**
     * @param foodCategoryName The food_category_name
     */
    public void setFoodCategoryName(String foodCategoryName) {
        this.foodCategoryName = foodCategoryName;
    }

    /**
     * @return The isActive
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * @param isActive The is_active
     */
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

}
