/*
 * Holds preformatted calorie balance strings plus an epoch date for CaloriesBalanceCV to display.
 */
package com.quadaza.valsarex.onetrakshare.customViews.calories

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class CaloriesBalanceCVModel(
        val date: Long,
        val caloriesBalance : String,
        val caloriesBalanceDescription : String,
        val factBalance : String,
        val burnCalories : String,
        val consumedCalories : String ) : IModel {
    /**
     * Fixed tag identifying this model as the calorie balance kind.
     */
    override val modelType: ModelType
        get() = ModelType.CALORIES_BALANCE
}
