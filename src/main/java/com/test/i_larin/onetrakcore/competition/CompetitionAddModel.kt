/*
 * Carries the input for creating a competition; avatarUrl defaults to an empty string when it is
 * not supplied.
 */
package com.test.i_larin.onetrakcore.competition

import android.graphics.Bitmap

data class CompetitionAddModel(
        val title: String,
        val avatar: Bitmap?,
        val avatarUrl: String = "",
        val typeMetric: EnumTypeMetric,
        val participantsId: List<Int>,
        val startDate: Long,
        val endDate: Long
)
