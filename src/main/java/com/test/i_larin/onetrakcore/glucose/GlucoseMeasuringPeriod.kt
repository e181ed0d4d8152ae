/*
 * Lists glucose measuring periods, each with a display description, and parses names with a
 * fallback.
 */
package com.test.i_larin.onetrakcore.glucose

enum class GlucoseMeasuringPeriod(val description: String) {
    AFTER_WAKING_UP("После пробуждения"),
    BEFORE_MEALS("До еды"),
    AFTER_MEAL("После еды"),
    BEFORE_TRAINING("До тренировки"),
    AFTER_TRAINING("После тренировки"),
    BEFORE_BEDTIME("Перед сном"),
    AT_NIGHT("Ночью");

    companion object {

        /**
         * Unlike valueOf, an unknown or wrongly cased name returns AFTER_WAKING_UP instead of
         * throwing: "LUNCH" and "after_waking_up" both give AFTER_WAKING_UP.
         */
        fun valOf(name: String): GlucoseMeasuringPeriod {
            return try {
                valueOf(name)
            } catch (e: Exception) {
                AFTER_WAKING_UP
            }
        }
    }
}
