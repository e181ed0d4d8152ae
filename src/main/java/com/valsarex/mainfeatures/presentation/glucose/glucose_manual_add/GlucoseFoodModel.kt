/*
 * A meal entry that defaults to the current time and 12 bread units.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

data class GlucoseFoodModel(
    val mealType: String = "Обед",
    val dateTime: Long = System.currentTimeMillis(),
    val breadUnits: Int = 12
)
