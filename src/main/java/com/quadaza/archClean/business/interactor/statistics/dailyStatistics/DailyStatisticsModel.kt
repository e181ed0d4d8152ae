/*
 * Holds one day's statistics in three optional maps: metric lists grouped by bracelet version and
 * metric type, workout lists keyed by a long, and glucose block info keyed by a long.
 */
package com.quadaza.archClean.business.interactor.statistics.dailyStatistics

import com.quadaza.dataLayer.bleDevice.DataForBraceletVersion
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel
import com.quadaza.domainLayer.metrics.MetricsType
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoGlucose

/**
 * All three maps default to null; the first two are var and can be replaced after construction,
 * while glucoseModel stays fixed.
 */
data class DailyStatisticsModel(
    var sleepStepsCaloriesBloodModel: Map<DataForBraceletVersion, Map<MetricsType, List<BasicStatisticsModel>>>? = null,
    var workoutsModel: Map<Long, List<BasicStatisticsModel>>? = null,
    val glucoseModel: Map<Long, ModelBlockInfoGlucose>? = null)
