/*
 * Mutable, serializable record of one glucose reading for the interactor layer; every constructor
 * field has a default, so an empty instance can be filled in step by step.
 */
package com.valsarex.mainfeatures.business.interactor.glucose

import com.obletix.glucose.GlucoseLevel
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod

import java.io.Serializable

data class GlucoseInteractorModel(
        var timeId: Long = 0,
        var value: Float = 0f,
        var mood: Int = 0,
        var datetime: Long = 0,
        var note: String = "",
        var glucoseMeasuringPeriod: GlucoseMeasuringPeriod = GlucoseMeasuringPeriod.AFTER_WAKING_UP,
        var glucoseLevel: GlucoseLevel = GlucoseLevel.NORMAL
) : Serializable {

    /**
     * Declared in the body, not the primary constructor, so data-class equals, hashCode and copy
     * ignore these three and copy leaves them null.
     */
    var mealType: FatsecretFoodConstants.MealType? = null
    var nutrientsFoodModel: NutrientsFoodModel? = null
    var minuteMeal: Int? = null

    override fun toString(): String {
        return "GlucoseContractModel(timeId=$timeId, value=$value, mood=$mood, datetime=$datetime, note='$note', glucoseMeasuringPeriod=$glucoseMeasuringPeriod)"
    }

}
