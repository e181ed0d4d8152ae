/*
 * Holds sleep figures averaged over a date interval whose two ends are epoch milliseconds, with a
 * debug string that prints both ends and splits minute values by 60.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

import java.text.SimpleDateFormat

data class SleepAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val averageSleepHours: Float = 0F,
    val averageEfficiency: Float = 0F,
    val goal: Int = 0,
    val deep: Float = 0F,
    val light: Float = 0F,
    val active: Float = 0F,
    val deepInMins: Float = 0F,
    val lightInMins: Float = 0F,
    val activeInMins: Float = 0F
) {
    /**
     * Goal is read as minutes, so goal 450 prints as 7:30 by integer division and remainder; the
     * InMins fields are not printed.
     */
    override fun toString(): String = "SleepAverageInfo\n" +
            "date = ${SimpleDateFormat("dd.MM.yy hh:mm:ss").format(dateInterval.first)}  ${SimpleDateFormat("dd.MM.yy hh:mm:ss").format(dateInterval.second)}\n" +
            "sleepHours = ${averageSleepHours / 60}:${averageSleepHours % 60}\n" +
            "goal = ${goal / 60}:${goal % 60}\n" +
            "efficiency = $averageEfficiency\n" +
            "deep = $deep\n" +
            "light = $light\n" +
            "active = $active\n"
}
