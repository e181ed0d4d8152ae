/*
 * Sorts a glucose reading into one of four levels, each with a text label and a color resource id.
 */
package com.obletix.glucose

import com.quadaza.obletix.R

enum class GlucoseLevel(val description: String, val collor: Int){
    LOW("Низкий", R.color.sleep1),
    NORMAL("Нормальный", R.color.km1),
    HIGH("Высокий", R.color.pulse),
    VERY_HIGH("Очень высокий", R.color.food);

    companion object {
        fun valOf(glucose:Float, isDay:Boolean) : GlucoseLevel {
            // Both branches use the same low bound (below 3.5) and very-high bound (11 and up),
            // and only the normal ceiling differs. All checks are strict, so exactly 3.5 is
            // NORMAL, and 6.5 is NORMAL by day but HIGH otherwise.
            if (isDay) {
                return when {
                    glucose < 3.5 -> LOW
                    glucose < 7.9 -> NORMAL
                    glucose < 11 -> HIGH
                    else -> VERY_HIGH
                }
            }
            else {
                return when {
                    glucose < 3.5 -> LOW
                    glucose < 5.9 -> NORMAL
                    glucose < 11 -> HIGH
                    else -> VERY_HIGH
                }
            }
        }
    }
}
