/*
 * Fixes the generic detailed statistics view for water: showData, showDataByDay and showDataByWeek
 * take WaterDataByInterval, WaterInfoByDay and WaterAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.WaterAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.WaterDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WaterInfoByDay

interface IDetailedStatisticsWaterView : IDetailedStatisticsView<WaterDataByInterval, WaterInfoByDay, WaterAverageInfo>
