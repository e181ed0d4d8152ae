/*
 * Mutable holder for one day's weight and calorie figures, created empty and filled by assignment;
 * every number reads 0 until set, and modelType is always MY_TRAK_WEIGHT.
 */
package com.quadaza.valsarex.onetrakshare.customViews.my_trak

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Weight of the day with the calories consumed and burned, for MyTrakWeightCV.
 */
class MyTrakWeightCVModel(): IModel {

    override val modelType: ModelType get() = ModelType.MY_TRAK_WEIGHT

    var time: Long = 0
    var weight: Float = 0f
    var consCalories: Float = 0f
    var burnCalories: Float = 0f
}
