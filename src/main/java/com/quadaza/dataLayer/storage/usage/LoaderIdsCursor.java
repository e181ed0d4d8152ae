/*
 * Names a set of request kinds, from GET_NONE through DELETE_WATER_CONTAINERS, and turns each into
 * an int through getId, which uses the constant's position in this declaration.
 */
package com.quadaza.dataLayer.storage.usage;

public enum LoaderIdsCursor {

	GET_NONE,
	// /Get user name for current user
	GET_USER_NAME,

	// /Get data for current day
	GET_DATA_FOR_DAY_SLEEP,
	GET_DATA_FOR_DAY_STEPS,
	GET_DATA_FOR_DAY_CALORIES,
	GET_DATA_FOR_DAY_DISTANCE,
	GET_TARGET_STEPS,
	GET_TARGET_DISTANCE,
	GET_TARGET_SLEEP,
	GET_USER_INFO,
	GET_LAST_STORED_DAY_OF_SYNC,

	GET_TARGET,


	GET_RESTAURANTS,
    SEARCH_FOOD,
    GET_FOOD_TYPES,
    GET_MY_FOOD,
    GET_MY_FOOD_SUM,
    GET_FOOD_BY_ID,
    GET_FOOD_BY_CATEGOTY_ID,
    GET_FOOD_CATALOG,
    GET_MEAL_TYPES,
    
    GET_COEFF_BY_FOOD_ID,
    GET_ALARMS,
    GET_FOOD_BY_VALSAREX_ID,
    GET_FOOD_BY_FATSECRET_ID,
    GET_SERVING_BY_VALSAREX_SERVING_ID,
    GET_SERVING_BY_FATSECRET_SERVING_ID,
    
    
    GET_FATSECRET_MYFOOD,
    GET_FATSECRET_MYFOOD_BY_ID,
    GET_VALSAREX_MYFOOD_BY_ID,
    GET_FAVORITE_BY_FATSECRET_ID,
    GET_FAVORITE,
    GET_LAST_USED_FOOD,
    GET_FOOD_BY_FAVORITE_ID,
    GET_FOOD_BY_LAST_USED_ID,
    
    GET_LAST_SEARCH_REQUEST,
    GET_WATER_FOR_DAY,
    GET_TARGET_WATER,
    GET_WATER_CONTAINERS,
    DELETE_WATER_CONTAINERS;

    /**
     * Returns the ordinal, so GET_NONE is 0 and GET_USER_NAME is 1. Adding, removing or reordering
     * a constant shifts the id of every constant after it.
     */
    public int getId (){
		return this.ordinal ();
	}
}
