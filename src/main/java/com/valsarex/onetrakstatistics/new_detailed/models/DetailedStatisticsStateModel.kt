/*
 * Holds the chosen statistics interval, division, date index and module, and keeps interval and
 * division compatible through their setters. Setting one can overwrite the other, so the order of
 * assignments matters: setting division to BY_WEEKS and then interval to WEEK leaves division
 * BY_DAYS.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules

class DetailedStatisticsStateModel(
    interval1: StatisticsIntervals = StatisticsIntervals.WEEK,
    division1: StatisticsDivision = StatisticsDivision.BY_DAYS,
    var dateIndex: Int = 0,
    var module: StatisticsModules = StatisticsModules.STEPS
) {
    /**
     * Constructor values are stored directly without passing through these setters, so an
     * incompatible starting pair is kept as given.
     */
    var interval = interval1
        set(value) {
            // A weekly interval can only be split by days
            if (value == StatisticsIntervals.WEEK) {
                // This goes through the division setter, but BY_DAYS triggers nothing more, so the
                // two setters never loop.
                division = StatisticsDivision.BY_DAYS
            }
            field = value
        }
    var division = division1
        set(value) {
            // Splitting by weeks needs at least a monthly interval
            if (value == StatisticsDivision.BY_WEEKS) {
                interval = StatisticsIntervals.MONTH
            }
            field = value
        }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("interval = $interval,\n")
        result.append("division = $division,\n")
        result.append("dateIndex = $dateIndex,\n")
        result.append("module = $module,\n")
        return result.toString()
    }
}
