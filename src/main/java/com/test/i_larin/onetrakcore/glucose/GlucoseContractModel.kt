/*
 * Holds one glucose reading as a mutable, serializable record; every field has a default, so an
 * empty instance can be built and then filled in.
 */
package com.test.i_larin.onetrakcore.glucose

import java.io.Serializable

data class GlucoseContractModel(
    var timeId: Long = 0,
    var value: Float = 0.0f,
    var mood: Int = 0,
    var datetime: Long = 0,
    var note: String = "",
    var changed: Long = 0,
    var glucoseMeasuringPeriod: GlucoseMeasuringPeriod = GlucoseMeasuringPeriod.AFTER_WAKING_UP,
    var isActive: Int = 1
) : Serializable {
    override fun toString(): String {
        // Leaves out changed and isActive, so two records differing only in those fields print the
        // same.
        return "GlucoseContractModel(timeId=$timeId, value=$value, mood=$mood, datetime=$datetime, note='$note', glucoseMeasuringPeriod=$glucoseMeasuringPeriod)"
    }
}
