/*
 * Lookup request by a single search string, for whichever FoodBy mode is passed; the base
 * constructor maps that mode to action and stores the page number as text.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;

import java.io.Serializable;

public class GetValsarexFoodByRequestJM extends BaseGetValsarexFoodByRequestJM implements Serializable {


    private String param;


    public GetValsarexFoodByRequestJM(ValsarexGetFoodBy.FoodBy by, String search, int page_number) {
        super(by, page_number);
        param = search;
    }


    public String getParam() {
        return param;
    }

}
