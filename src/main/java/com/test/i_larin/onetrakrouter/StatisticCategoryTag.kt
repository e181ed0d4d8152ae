/*
 * Names the statistic categories that a DetailedStatisticModule can carry.
 */
package com.test.i_larin.onetrakrouter

enum class StatisticCategoryTag {
    STEPS, DISTANCE, CALORIES, SLEEP, WATER, WEIGHT, PRESSURE, GLUCOSE
}
