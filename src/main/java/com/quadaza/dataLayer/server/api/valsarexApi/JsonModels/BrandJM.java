/*
 * Holds a food's brand name; the @Expose mark keeps the field readable even by a Gson set to skip
 * unmarked fields.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The brand object of a food.
 */
public class BrandJM implements Serializable {

    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
