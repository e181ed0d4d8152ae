/*
 * Holds what FoodConsumedCaloriesCV displays: a date in epoch milliseconds, a preformatted total
 * string and four per-meal Int values, with modelType tagging it FOOD_CONSUMED_CALORIES.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class FoodConsumedCaloriesCVModel(
        var date:Long = System.currentTimeMillis(),
        var total:String = "0",
        var breakfastValue:Int = 1,
        var snackValue:Int = 2,
        var lunchValue:Int = 3,
        var dinnerValue:Int = 4
): IModel {
    override val modelType: ModelType get() {
        return ModelType.FOOD_CONSUMED_CALORIES
    }
}
