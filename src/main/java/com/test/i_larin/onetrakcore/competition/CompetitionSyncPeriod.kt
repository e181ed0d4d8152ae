/*
 * Enumerates the past, current and future periods for competition sync.
 */
package com.test.i_larin.onetrakcore.competition

enum class CompetitionSyncPeriod {
    PAST, CURRENT, FUTURE
}
