/*
 * Holds the values shown by CardioExerciseCV and tags them as an EXERCISE_CARDIO model.
 */
package com.quadaza.valsarex.onetrakshare.customViews.exercises

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Every field has a default. The view appends a minute unit to duration and a calorie unit to
 * calories.
 */
data class CardioExerciseCVModel(val date: Long = System.currentTimeMillis(),
                                 val calories: Int = 0,
                                 val title : String = "Упражнение",
                                 val duration: Int = 60,
                                 val intensity: String = "По умолчанию"): IModel{

    override val modelType: ModelType get() {
        return ModelType.EXERCISE_CARDIO
    }
}
