package com.valsarex.onetrakstatistics.new_detailed.models

//info for 1 day
data class StepsInfoByDay(
    val date: Long = 0L,
    val steps: Int = 0,

    //user info
    val goal: Int = 0,

    val distance: Int = 0,
    val calories: Float = 0f,
)
