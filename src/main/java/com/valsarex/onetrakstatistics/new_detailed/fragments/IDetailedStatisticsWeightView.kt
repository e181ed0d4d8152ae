/*
 * Fixes the generic detailed statistics view for weight: showData, showDataByDay and
 * showDataByWeek take WeightDataByInterval, WeightInfoByDay and AverageWeightInfoByInterval.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.AverageWeightInfoByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightInfoByDay

interface IDetailedStatisticsWeightView : IDetailedStatisticsView<WeightDataByInterval, WeightInfoByDay, AverageWeightInfoByInterval>
