/*
 * Immutable glucose record in which only metricTime, glucose, measuringPeriod and isManually must
 * be passed.
 */
package com.test.i_larin.onetrakcore.glucose

/**
 * When omitted, datetimeMsId takes the current milliseconds at construction.
 */
data class GlucoseStructModel(
    val isActive: Boolean? = null,
    val datetimeMsId: Long = System.currentTimeMillis(),
    val metricTime: Long,
    val changedTime: Long? = null,
    val glucose: Float,
    val measuringPeriod: GlucoseMeasuringPeriod,
    val moodId: Int? = null,
    val note: String? = null,
    val isManually: Boolean
)
