/*
 * Immutable model holding an exercise's date, total weight, title and duration, each with a
 * default, and tagging itself as ModelType.EXERCISE_POWER.
 */
package com.quadaza.valsarex.onetrakshare.customViews.exercises

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class PowerExerciseCVModel(val date: Long = System.currentTimeMillis(), val totalWeight: Int = 0, val title: String = "Упражнение", val duration: Int = 60) : IModel {
    override val modelType: ModelType
        get() = ModelType.EXERCISE_POWER
}
