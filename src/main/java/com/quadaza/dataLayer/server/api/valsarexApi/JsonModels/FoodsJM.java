package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of food results. The paging fields stay strings exactly as received.
 */
public class FoodsJM implements Serializable {

    /**
     * This starts empty. A response with no food key keeps the empty list.
     */
    private List<FoodJM> food = new ArrayList<FoodJM>();
    /**
     * max_results, page_number and total_results are text. Callers must parse them before doing
     * arithmetic.
     */
    private String max_results;
    private String page_number;
    private String total_results;

    /**
     * @return The food
     */
    public List<FoodJM> getFood() {
        return food;
    }

    /**
     * @param food The food
     */
    public void setFood(List<FoodJM> food) {
        this.food = food;
    }

    /**
     * @return The max_results
     */
    public String getMax_results() {
        return max_results;
    }

    /**
     * @param max_results The max_results
     */
    public void setMax_results(String max_results) {
        this.max_results = max_results;
    }

    /**
     * @return The page_number
     */
    public String getPage_number() {
        return page_number;
    }

    /**
     * @param page_number The page_number
     */
    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    /**
     * @return The total_results
     */
    public String getTotal_results() {
        return total_results;
    }

    /**
     * @param total_results The total_results
     */
    public void setTotal_results(String total_results) {
        this.total_results = total_results;
    }

}
