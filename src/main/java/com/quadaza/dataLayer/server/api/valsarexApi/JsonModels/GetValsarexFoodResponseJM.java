/*
 * Food list response that adds a foods field, holding the list and paging data, to
 * BaseValsarexFoodResponseJM; the field is null when foods is absent.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetValsarexFoodResponseJM extends BaseValsarexFoodResponseJM implements Serializable {

    @Expose
    private FoodsJM foods;

    /**
     * @return The foods
     */
    public FoodsJM getFoods() {
        return foods;
    }

    /**
     * @param foods The foods
     */
    public void setFoods(FoodsJM foods) {
        this.foods = foods;
    }

}
