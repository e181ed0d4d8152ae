/*
 * Chooses whether a competition measures steps or distance.
 */
package com.test.i_larin.onetrakcore.competition

enum class EnumTypeMetric {
    STEPS, DISTANCE
}
