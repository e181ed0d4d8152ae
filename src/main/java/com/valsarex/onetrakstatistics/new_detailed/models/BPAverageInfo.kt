/*
 * Holds one interval's blood pressure averages plus hypertension and hypotension values, each Int
 * defaulting to 0.
 */
package com.valsarex.onetrakstatistics.new_detailed.models

data class BPAverageInfo(
    val dateInterval: Pair<Long, Long>,
    val averageSystolic: Int = 0,
    val averageDiastolic: Int = 0,
    val hypertension: Int = 0,
    val hypotension: Int = 0
)
