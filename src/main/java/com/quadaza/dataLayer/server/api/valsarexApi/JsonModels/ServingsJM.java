/*
 * Holds the list of servings nested in a food record; FoodJM.parsServing reads only its first
 * element.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServingsJM implements Serializable {

    /**
     * Starts empty when built through the no-arg constructor; if a serving list arrives empty,
     * parsServing's get(0) throws.
     */
    private List<ServingJM> serving = new ArrayList<ServingJM>();

    /**
     *
     * @return
     * The serving
     */
    public List<ServingJM> getServing() {
        return serving;
    }

    /**
     *
     * @param serving
     * The serving
     */
    public void setServing(List<ServingJM> serving) {
        this.serving = serving;
    }

}
