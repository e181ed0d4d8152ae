/*
 * Holds the values for one sleep card as an immutable record. Its defaults are empty period
 * strings and zero percentages, so a default instance hides every period row and shows "0%".
 */
package com.quadaza.valsarex.onetrakshare.customViews.sleep

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class SleepCVModel(
        val date: Long = System.currentTimeMillis(),
        val sleepDuration: String = "",
        val sleepPeriod1: String = "",
        val sleepPeriod2: String = "",
        val sleepPeriod3: String = "",
        val sleepQuality: Float = 0.0f,
        val deepSleep: Float = 0.0f,
        val lightSleep: Float = 0.0f,
        val activitySleep: Float = 0.0f) : IModel {

    /**
     * Always reports ModelType.SLEEP for this model.
     */
    override val modelType: ModelType get() = ModelType.SLEEP
}
