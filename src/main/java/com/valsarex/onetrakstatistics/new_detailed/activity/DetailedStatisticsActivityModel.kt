package com.valsarex.onetrakstatistics.new_detailed.activity

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules

/**
 * What DetailedStatisticsActivity1.activityStart opens; a null part keeps the activity's default.
 */
class DetailedStatisticsActivityModel(
    val date: Long,
    val modules: StatisticsModules?,
    val interval: StatisticsIntervals?,
    val division: StatisticsDivision?
)
