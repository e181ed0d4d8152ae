/*
 * Gson-mapped food record that, after deserialization, derives its nutrition numbers and short
 * description either from the food_description text (parsDescr) or from the first serving
 * (parsServing). Both paths end in parsNutrition, which writes calories, fat, carbohydrate and
 * protein in that order. They also overwrite foodDescription, so each should run once, before the
 * description is shown. The brand name comes from the nested brand when one is present.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodJM implements Serializable {

    @Expose
    private BrandJM brand;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    /**
     * These four nutrition fields have no setters; within this class only parsNutrition assigns
     * them.
     */
    private int calories;
    private float carbohydrate;
    @Expose
    private CategoryJM category;
    @Expose
    private String changed;
    private double fat;
    @SerializedName("food_description")
    @Expose
    private String foodDescription;
    @SerializedName("food_id")
    @Expose
    private String foodId;
    @SerializedName("food_name")
    @Expose
    private String foodName;
    @SerializedName("food_sub_categories")
    @Expose
    private FoodSubCategoriesJM foodSubCategories;
    @SerializedName("food_type")
    @Expose
    private String foodType;
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    private double protein;
    @Expose
    private ServingsJM servings;


    /**
     * Overwrites brandName with the nested brand's name only when brand is non-null; otherwise any
     * brand_name value from the JSON is kept.
     */
    public void checkAndSetBrandName() {
        if (brand != null) brandName = brand.getName();
    }


    /**
     * @return The brand
     */
    public BrandJM getBrand() {
        return brand;
    }

    /**
     * @param brand The brand
     */
    public void setBrand(BrandJM brand) {
        this.brand = brand;
    }


    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCalories() {
        return calories;
    }

    public float getCarbohydrate() {
        return carbohydrate;
    }

    /**
     * @return The category
     */
    public CategoryJM getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(CategoryJM category) {
        this.category = category;
    }

    public double getFat() {
        return fat;
    }

    /**
     * @return The foodDescription
     */
    public String getFoodDescription() {
        return foodDescription;
    }

    /**
     * @param foodDescription The food_description
     */
    public void setFoodDescription(String foodDescription) {
        this.foodDescription = foodDescription;
    }

    /**
     * @return The foodId
     */
    public String getFoodId() {
        return foodId;
    }

    /**
     * @param foodId The food_id
     */
    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    /**
     * @return The foodName
     */
    public String getFoodName() {
        return foodName;
    }

    /**
     * @param foodName The food_name
     */
    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    /**
     * @return The foodSubCategories
     */
    public FoodSubCategoriesJM getFoodSubCategories() {
        return foodSubCategories;
    }

    /**
     * @param foodSubCategories The food_sub_categories
     */
    public void setFoodSubCategories(FoodSubCategoriesJM foodSubCategories) {
        this.foodSubCategories = foodSubCategories;
    }

    /**
     * @return The foodType
     */
    public String getFoodType() {
        return foodType;
    }

    /**
     * @param foodType The food_type
     */
    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }


    public double getProtein() {
        return protein;
    }

    /**
     * @return The servings
     */
    public ServingsJM getServings() {
        return servings;
    }

    /**
     * @param servings The servings
     */
    public void setServings(ServingsJM servings) {
        this.servings = servings;
    }

    public void parsDescr() {
        // Splits on any of '-', ':' or '|'; pieces 2, 4, 6 and 8 must hold calories, fat,
        // carbohydrate and protein, and piece 0 the serving text. A null description throws
        // NullPointerException.
        String[] arr = foodDescription.split("[-:|]");
        // Only NumberFormatException is caught and printed; a description with fewer than nine
        // pieces throws out of the method. Because parsNutrition assigns fields in order, a
        // failure part-way leaves the earlier fields already updated.
        try {
            // Calories drop the "ккал" suffix, and each other value is cut a fixed number of
            // characters past its first '.', removing the trailing unit text.
            parsNutrition(arr[2].replaceAll("ккал", "").trim(), arr[4].trim().substring(0, arr[4].indexOf(".") + 2),
                    arr[6].trim().substring(0, arr[6].indexOf(".") + 2), arr[8].trim().substring(0, arr[8].indexOf(".") + 2));
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        // Runs even after a parse failure; it keeps the trimmed first piece minus its first two
        // characters, so calling parsDescr again would re-split the shortened text.
        foodDescription = arr[0].trim().substring(2);
    }

    /**
     * Alternative to parsDescr that reads nutrition from the structured servings; brandName is
     * refreshed in both branches.
     */
    public void parsServing() {
        if (servings != null) {
            // Only the first serving is used; an empty serving list throws
            // IndexOutOfBoundsException, and a NumberFormatException from parsNutrition is not
            // caught here.
            ServingJM serv = servings.getServing().get(0);
            parsNutrition(serv.getCalories(), serv.getFat(), serv.getCarbohydrate(), serv.getProtein());
            // The regex strips a trailing run of zeros after the dot, e.g. "100.000" with unit "g"
            // gives "100g", while "12.500" stays "12.500g".
            foodDescription = serv.getMetricServingAmount().replaceAll("\\.0+$", "") + serv.getMetricServingUnit();

        }
        checkAndSetBrandName();
    }

    private void parsNutrition(String cal, String fat, String carbo, String prot) {
        // Parsed as float and then truncated toward zero, e.g. "52.9" becomes 52.
        calories = (int) Float.parseFloat(cal);
        this.fat = Double.parseDouble(fat);
        // Carbohydrate is kept as float while fat and protein are double, matching the field
        // types.
        carbohydrate = Float.parseFloat(carbo);
        protein = Double.parseDouble(prot);
    }

}
