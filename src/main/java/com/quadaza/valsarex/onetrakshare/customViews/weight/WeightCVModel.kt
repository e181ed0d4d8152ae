/*
 * Holds preformatted text for the weight card plus the raw date and BMI value; only bmiString and
 * bmi may be null, and it reports ModelType.WEIGHT.
 */
package com.quadaza.valsarex.onetrakshare.customViews.weight

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class WeightCVModel (
        val date: Long,
        val weightString: String,
        val goalsString: String,
        val bmrString: String,
        val bmiString: String?,
        val remainderGoals: String,
        val bmi: Float?
    ): IModel {

    override val modelType: ModelType get() = ModelType.WEIGHT
}
