package com.quadaza.dataLayer.server.api.valsarexApi.JsonModels;

import java.io.Serializable;

/**
 * Base of the food responses of the valsarex food service.
 */
public class BaseValsarexFoodResponseJM implements Serializable {
}
