/*
 * Plain enum; the constants carry no day counts of their own.
 */
package com.valsarex.competitions.bussines.state

/**
 * Duration preset chosen on the create screen; NONE when the dates were set by hand.
 */
enum class RadioGroupDurationChoice {
    NONE,
    WEEK,
    TWO_WEEKS,
    MONTH
}
