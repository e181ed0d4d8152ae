/*
 * Holds one day's sleep figures, keyed by an epoch-millisecond date, with stage values and
 * whole-minute stage counts, every field defaulting to zero.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

import java.text.SimpleDateFormat

data class SleepInfoByDay(
    val date: Long = 0L,
    val sleepHours: Float = 0F,
    val goal: Int = 0,
    val efficiency: Float = 0F,
    val deep: Float = 0F,
    val light: Float = 0F,
    val active: Float = 0F,
    val deepInMins: Int = 0,
    val lightInMins: Int = 0,
    val activeInMins: Int = 0
) {
    /**
     * Prints sleepHours and goal both raw and split by 60, so goal 480 shows as "480; 8:0".
     */
    override fun toString(): String = "SleepInfoByDay\n" +
            "date = ${SimpleDateFormat("dd.MM.yy hh:mm:ss").format(date)}\n" +
            "sleepHours = $sleepHours; ${sleepHours / 60}:${sleepHours % 60}\n" +
            "goal = $goal; ${goal / 60}:${goal % 60}\n" +
            "efficiency = $efficiency\n" +
            "deep = $deep\n" +
            "light = $light\n" +
            "active = $active\n"
}
