/*
 * Pairs display strings with integer water amounts. WaterCV shows the strings but judges goal
 * completion only from the integers, and modelType is always WATER.
 */
package com.quadaza.valsarex.onetrakshare.customViews.water

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class WaterCVModel(val date: Long, val currentWaterStr: String, val goalsWaterStr: String, val currentWater: Int, val goalsWater: Int) : IModel {
    override val modelType: ModelType
        get() = ModelType.WATER
}
