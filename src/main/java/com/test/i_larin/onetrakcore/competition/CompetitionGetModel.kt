/*
 * Describes a fetched competition and derives three flags from its fields once, when the object is
 * constructed.
 */
package com.test.i_larin.onetrakcore.competition

import java.io.Serializable
import java.util.Calendar

data class CompetitionGetModel(
        val id: Int,
        val title: String,
        val avatar: String,
        val typeMetric: EnumTypeMetric,
        val participants: List<CompetitionParticipantModel>,
        val owner: CompetitionParticipantModel,
        val creator: CompetitionParticipantModel,
        val startDate: Long,
        val endDate: Long,
        val competitionSyncPeriod: CompetitionSyncPeriod
) : Serializable {
        /**
         * Признак сдвинутой виртуальной точки отсчета
         */
        val hasOffset = with(Calendar.getInstance()) {
            // hasOffset is true when startDate, read in the device's default time zone, falls on a
            // nonzero hour (03:00 local gives true). These flags are body properties, so equals,
            // hashCode and copy ignore them.
            timeInMillis = startDate
            get(Calendar.HOUR_OF_DAY) != 0
        }
        /**
         * Признак публичности соревнования
         */
        val isPublic = creator.id == VALSAREX_PUBLIC_USER_ID

        /**
         * Признак соревнования eApteke
         */
        val isEApteke = creator.id == VALSAREX_PUBLIC_USER_ID
                && id == 167
}
