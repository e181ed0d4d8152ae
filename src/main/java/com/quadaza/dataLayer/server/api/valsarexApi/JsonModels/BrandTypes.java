/*
 * Brand kinds whose lowercase name() strings are sent as brand_type or param values.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

public enum BrandTypes implements Serializable {
	
	manufacturer, restaurant, supermarket, sanatory, school;

}
