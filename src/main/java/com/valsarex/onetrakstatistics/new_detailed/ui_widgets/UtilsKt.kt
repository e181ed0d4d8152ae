/*
 * Maps a zero-based month index, as java.util.Calendar.MONTH counts months, to its Russian month
 * name.
 */
@file:JvmName("UtilsKt")

package com.valsarex.onetrakstatistics.new_detailed.ui_widgets

/**
 * Returns null for any index outside 0 to 11, such as 12 or -1.
 */
fun convertMonth(m: Int): String? {
    return when (m) {
        0 -> {
            "Январь"
        }
        1 -> {
            "Февраль"
        }
        2 -> {
            "Март"
        }
        3 -> {
            "Апрель"
        }
        4 -> {
            "Май"
        }
        5 -> {
            "Июнь"
        }
        6 -> {
            "Июль"
        }
        7 -> {
            "Август"
        }
        8 -> {
            "Сентябрь"
        }
        9 -> {
            "Октябрь"
        }
        10 -> {
            "Ноябрь"
        }
        11 -> {
            "Декабрь"
        }
        else -> null
    }
}
