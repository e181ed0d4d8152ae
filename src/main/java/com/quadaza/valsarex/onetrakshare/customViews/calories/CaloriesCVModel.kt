/*
 * Holds preformatted calorie data for the calories view: burn amounts and durations are display
 * strings, step counts are integers, and two flags switch the pie chart and scale mode.
 */
package com.quadaza.valsarex.onetrakshare.customViews.calories

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Defaults describe an empty reading stamped with construction time in epoch milliseconds.
 */
data class CaloriesCVModel(
    var date: Long = System.currentTimeMillis(),
    var totalBurn: String = "0 ккал",
    var stepsBurn: String = "0 ккал",
    var passiveBurn: String = "0 ккал",
    var exercisesBurn: String = "0 ккал",
    var walkingStepsValue: Int = 0,
    var aerobicStepsValue: Int = 0,
    var runningStepsValue: Int = 0,
    var walkingStepsDuration: String = "00:00",
    var aerobicStepsDuration: String = "00:00",
    var runningStepsDuration: String = "00:00",
    var showPieChart: Boolean = false,
    var scaleMode: Boolean = false
) : IModel {
    /**
     * Always CALORIES; being a body property, it stays out of equals, copy and toString.
     */
    override val modelType: ModelType
        get() = ModelType.CALORIES
}
