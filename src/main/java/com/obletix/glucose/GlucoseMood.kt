/*
 * Maps a mood number to one of five feeling icons, or to an empty state that has no image.
 */
package com.obletix.glucose

import com.quadaza.obletix.R

/**
 * description is an empty string for every entry, and image is null only for FEELING_EMPTY.
 */
enum class GlucoseMood(val description: String, val image: Int?) {
    FEELING_1("", R.drawable.feeling_1_view_48),
    FEELING_2("", R.drawable.feeling_2_view_48),
    FEELING_3("", R.drawable.feeling_3_view_48),
    FEELING_4("", R.drawable.feeling_4_view_48),
    FEELING_5("", R.drawable.feeling_5_view_48),
    FEELING_EMPTY("", null);

    companion object {
        /**
         * Only 1 through 5 map to an icon. Zero, negative numbers and anything above 5 fall to
         * FEELING_EMPTY, so callers must handle a null image.
         */
        fun valOf(moodNumber: Int) : GlucoseMood {
            when(moodNumber){
                1 -> return FEELING_1
                2 -> return FEELING_2
                3 -> return FEELING_3
                4 -> return FEELING_4
                5 -> return FEELING_5
                else -> return FEELING_EMPTY
            }
        }
    }
}
