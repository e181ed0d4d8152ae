/*
 * Wraps the food id text of a barcode lookup; a value of "0" means no match, so compare it as a
 * string.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The food_id object of a barcode answer; "0" when no food has the barcode.
 */
public class FoodIdJM implements Serializable {

    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
