/*
 * Fixes IDetailedStatisticsView's type parameters so showData takes CaloriesDataByInterval and
 * both showDataByDay and showDataByWeek take CaloriesAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval

interface IDetailedStatisticsCaloriesView : IDetailedStatisticsView<CaloriesDataByInterval, CaloriesAverageInfo,
        CaloriesAverageInfo> {
}
