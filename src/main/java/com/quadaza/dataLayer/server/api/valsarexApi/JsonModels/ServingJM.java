/*
 * Maps one food serving from the JSON answer into text fields: fields with @SerializedName take
 * their snake_case keys, and the rest are read under their own field names. Every value, numbers
 * included, stays a String, so callers parse amounts themselves and must handle null for any
 * nutrient the answer leaves out.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One serving of a food with its nutrients, as text; optional nutrients are null when absent.
 */
public class ServingJM implements Serializable {

    @SerializedName("serving_id")
    private String servingId;
    @SerializedName("measurement_description")
    private String measurementDescription;
    /**
     * The amount is text and only means something together with metricServingUnit: "100" with "g"
     * means 100 grams.
     */
    @SerializedName("metric_serving_amount")
    private String metricServingAmount;
    @SerializedName("metric_serving_unit")
    private String metricServingUnit;
    private String calories;
    private String carbohydrate;
    private String protein;
    private String fat;
    /**
     * The fat breakdown fields are read independently of fat, so any one of them can be null while
     * fat is set.
     */
    @SerializedName("saturated_fat")
    private String saturatedFat;
    @SerializedName("polyunsaturated_fat")
    private String polyunsaturatedFat;
    @SerializedName("monounsaturated_fat")
    private String monounsaturatedFat;
    private String cholesterol;
    private String sodium;
    private String potassium;
    private String fiber;
    private String sugar;
    /**
     * The JSON keys contain underscores, hence the explicit names for the vitamin fields.
     */
    @SerializedName("vitamin_a")
    private String vitaminA;
    @SerializedName("vitamin_c")
    private String vitaminC;
    private String calcium;
    private String iron;

    public String getServingId() {
        return servingId;
    }

    public String getMeasurementDescription() {
        return measurementDescription;
    }

    public String getMetricServingAmount() {
        return metricServingAmount;
    }

    public String getMetricServingUnit() {
        return metricServingUnit;
    }

    public String getCalories() {
        return calories;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getProtein() {
        return protein;
    }

    public String getFat() {
        return fat;
    }

    public String getSaturatedFat() {
        return saturatedFat;
    }

    public String getPolyunsaturatedFat() {
        return polyunsaturatedFat;
    }

    public String getMonounsaturatedFat() {
        return monounsaturatedFat;
    }

    public String getCholesterol() {
        return cholesterol;
    }

    public String getSodium() {
        return sodium;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getFiber() {
        return fiber;
    }

    public String getSugar() {
        return sugar;
    }

    public String getVitaminA() {
        return vitaminA;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public String getCalcium() {
        return calcium;
    }

    public String getIron() {
        return iron;
    }
}
