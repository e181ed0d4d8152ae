/*
 * Holds the display data for one meal card, with mutable fields that default to a breakfast entry
 * at the current time, zero nutrient percentages and nutrients shown.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class FoodMealCVModel (var date: Long = System.currentTimeMillis(), var mealTtl : String = "Завтрак", var mealTime: String = "06:00",
                            var total : String = "0 ккал",  var iconId : Int = R.drawable.ic_food_breakfast,
                            var proteinsPercentValue: Float = 0f,  var fatsPercentValue: Float = 0f,
                            var hydrocarbonatesPercentValue: Float = 0f,
                            var nutrientsVisibility: Boolean = true) : IModel {

    /**
     * A getter, so each read returns FOOD_MEAL rather than a stored value.
     */
    override val modelType: ModelType
        get() = ModelType.FOOD_MEAL
}
