/*
 * Each constant carries stringName, the label text shown for it.
 */
package com.valsarex.onetrakstatistics.new_detailed

/**
 * How one interval is split into chart points: one point per day or one per week.
 */
enum class StatisticsDivision(val stringName: String) {
    BY_DAYS("По дням"),
    BY_WEEKS("По неделям")
}
