/*
 * Converts the mutable contract glucose record into the immutable struct model.
 */
package com.test.i_larin.onetrakcore.glucose

/**
 * isActive becomes true only when the Int equals 1, and isManually is always true.
 */
fun GlucoseContractModel.toStructModel() = GlucoseStructModel(
    isActive = isActive == 1,
    datetimeMsId = timeId,
    glucose = value,
    moodId = mood,
    metricTime = datetime,
    note = note,
    measuringPeriod = glucoseMeasuringPeriod,
    changedTime = changed,
    isManually = true
)
