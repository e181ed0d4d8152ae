/*
 * Fixes the generic detailed statistics view for steps: showData, showDataByDay and showDataByWeek
 * take StepsDataByInterval, StepsInfoByDay and StepsAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay

interface IDetailedStatisticsStepsView : IDetailedStatisticsView<StepsDataByInterval, StepsInfoByDay, StepsAverageInfo>
