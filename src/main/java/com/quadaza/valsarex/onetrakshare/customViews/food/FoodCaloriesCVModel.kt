/*
 * Mutable model of food calories: a date, a preformatted total string and four meal values whose
 * positive defaults produce four slices; it reports ModelType.FOOD_CALORIES.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class FoodCaloriesCVModel(var date: Long = System.currentTimeMillis(), var total: String = "0 ккал", var breakfastValue: Int = 1, var snackValue: Int = 2, var lunchValue: Int = 3, var dinnerValue: Int = 4) : IModel {
    override val modelType: ModelType
        get() = ModelType.FOOD_CALORIES
}
