/*
 * Shared base for food lookup requests: the constructor turns a FoodBy choice into the action
 * string and stores the page number as text, and subclasses add the search parameter.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;

import java.io.Serializable;

public class BaseGetValsarexFoodByRequestJM implements  Serializable {


    protected String action;
    protected String page_number;

    public BaseGetValsarexFoodByRequestJM(ValsarexGetFoodBy.FoodBy foodBy, int page_number) {
        // A FoodBy constant not listed here leaves action null, and a null foodBy throws
        // NullPointerException, since switching on a null enum does.
        switch (foodBy){
            case ID : action="get_food_by_id";break;
            case NAME: action="get_food_by_name";
                break;
            case BRAND: action="get_food_by_brand";
        }
        // Stored as decimal text, e.g. 3 becomes "3".
        this.page_number = page_number+"";
    }


    public String getAction() {
        return action;
    }

    public String getPage_number() {
        return page_number;
    }


}
