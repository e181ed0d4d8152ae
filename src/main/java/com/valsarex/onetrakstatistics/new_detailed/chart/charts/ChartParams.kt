/*
 * Bundles the interval, division and module that choose a chart, and counts two instances as equal
 * only when all three values match.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules

class ChartParams(
    val interval: StatisticsIntervals,
    val division: StatisticsDivision,
    val module: StatisticsModules
) {
    override fun equals(obj: Any?): Boolean {
        // A null argument or one that is not a ChartParams gives false before any field is
        // compared.
        return if (obj != null && obj is ChartParams) module == obj.module
                && interval == obj.interval
                && division == obj.division else false
    }
}
