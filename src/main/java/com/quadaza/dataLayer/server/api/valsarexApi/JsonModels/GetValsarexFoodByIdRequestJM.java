/*
 * Lookup request by food ids: the base class sets the id action and the page text, and this class
 * adds a list of ids and a fixed max_result.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetValsarexFoodByIdRequestJM extends BaseGetValsarexFoodByRequestJM implements Serializable {

    /**
     * Fixed at -1 with no setter, so every request of this type sends that value.
     */
    private int max_result = -1;
    private List<String> param = new ArrayList<String>();

    public GetValsarexFoodByIdRequestJM(List<String> strings, int page_number) {
        super(ValsarexGetFoodBy.FoodBy.ID, page_number);
        // Stores the caller's list reference, not a copy, so later changes to that list show up in
        // the request.
        param = strings;
    }


    public int getMax_result() {
        return max_result;
    }

    public List<String> getParam() {
        return param;
    }
}
