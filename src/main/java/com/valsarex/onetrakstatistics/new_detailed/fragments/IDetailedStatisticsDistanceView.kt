/*
 * Binds the generic detailed statistics view to distance models: showData takes
 * DistanceDataByInterval, showDataByDay takes DistanceInfoByDay, and showDataByWeek takes
 * DistanceAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.DistanceAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceInfoByDay

interface IDetailedStatisticsDistanceView : IDetailedStatisticsView<DistanceDataByInterval, DistanceInfoByDay, DistanceAverageInfo>
