/*
 * Each period constant carries stringName, its display label.
 */
package com.valsarex.onetrakstatistics.new_detailed

/**
 * The period one chart page covers.
 */
enum class StatisticsIntervals(val stringName: String) {
    WEEK("Неделя"),
    MONTH("Месяц")
}
