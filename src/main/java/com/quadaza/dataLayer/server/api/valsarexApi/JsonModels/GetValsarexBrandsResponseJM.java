/*
 * Holds the brand names of one answer; the list starts empty, so getBrands returns an empty list,
 * not null, when nothing fills it.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the get_brand_list action: the brand names.
 */
public class GetValsarexBrandsResponseJM implements Serializable {

    private List<String> brands = new ArrayList<String>();

    public List<String> getBrands() {
        return brands;
    }
}
