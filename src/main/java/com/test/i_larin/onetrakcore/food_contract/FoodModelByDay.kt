/*
 * Pairs a Long timestamp with a Float value as an immutable record.
 */
package com.test.i_larin.onetrakcore.food_contract

data class FoodModelByDay(
    val time: Long,
    val value: Float
)
