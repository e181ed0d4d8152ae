/*
 * Binds the generic detailed statistics view to sleep models: showData takes SleepDataByInterval,
 * showDataByDay SleepInfoByDay, and showDataByWeek SleepAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.SleepInfoByDay

interface IDetailedStatisticsSleepView : IDetailedStatisticsView<SleepDataByInterval, SleepInfoByDay, SleepAverageInfo>
