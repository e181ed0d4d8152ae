/*
 * Fixes IDetailedStatisticsView's type parameters so showData takes BPDataByInterval and both
 * showDataByDay and showDataByWeek take BPAverageInfo.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.BPAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.BPDataByInterval

interface IDetailedStatisticsBPView : IDetailedStatisticsView<BPDataByInterval, BPAverageInfo, BPAverageInfo> {
}
