/*
 * Pairs a float value with a millisecond timestamp, prints the date in readable form, and counts
 * two models as equal when both fields match.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

import java.text.SimpleDateFormat

data class DetailedStatisticsSimpleDataModel(
    val floatVal: Float,
    val date: Long
) {
    override fun toString(): String {
        // The pattern formats in the device's default locale and time zone, so the text varies by
        // device.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
        return "date = ${dateFormat.format(date)} val = $floatVal"
    }

    override fun equals(other: Any?): Boolean {
        val otherModel = other as? DetailedStatisticsSimpleDataModel

        return if (otherModel == null) {
            false
        } else {
            otherModel.date == this.date && otherModel.floatVal == this.floatVal
        }
    }

    override fun hashCode(): Int {
        var result = floatVal.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
