/*
 * Binds the generic detailed statistics view to glucose models: showData takes
 * GlucoseDataByInterval, while both day and week data use GlucoseDataModels.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataModels

interface IDetailedStatisticsGlucoseView : IDetailedStatisticsView<GlucoseDataByInterval, GlucoseDataModels, GlucoseDataModels>
