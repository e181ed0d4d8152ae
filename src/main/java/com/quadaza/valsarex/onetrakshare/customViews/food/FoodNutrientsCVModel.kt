/*
 * Holds one day's nutrition summary for a food view: a timestamp in milliseconds, ready-to-show
 * calorie and gram strings, and float percentages for proteins, fats and hydrocarbonates.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Fields stay mutable and default to zero text, so a view can be filled in step by step.
 */
data class FoodNutrientsCVModel(
    var date: Long = System.currentTimeMillis(),
    var total: String = "0 ккал",

    var proteinsPercentValue: Float = 0f,
    var fatsPercentValue: Float = 0f,
    var hydrocarbonatesPercentValue: Float = 0f,

    var proteinsGrams: String = "0 г",
    var fatsGrams: String = "0 г",
    var hydrocarbonatesGrams: String = "0 г",

    var proteinsCalories: String = "0 ккал",
    var fatsCalories: String = "0 ккал",
    var hydrocarbonatesCalories: String = "0 ккал",
) : IModel {
    /**
     * The type is fixed, whatever the field values.
     */
    override val modelType: ModelType
        get() = ModelType.FOOD_NUTRIENTS
}
