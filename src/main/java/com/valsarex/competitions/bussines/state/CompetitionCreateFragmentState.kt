/*
 * Holds the competition-creation screen's data as an immutable value, with date limits stored as
 * millisecond offsets from currentDate. Default parameters are evaluated in order, so the start,
 * finish and limit defaults are derived from currentDate and dateOfStart. The generated copy keeps
 * existing property values instead of recomputing these defaults, so changing dateOfStart through
 * copy needs the finish bounds passed along explicitly.
 */
package com.valsarex.competitions.bussines.state

import android.graphics.Bitmap

import com.valsarex.competitions.bussines.interactor.CompetitionCreateInteractor
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel

import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Состояние фрагмента создания соревнований **/
data class CompetitionCreateFragmentState(
    val competitionName: String = "",
    val competitionImageUrlOrUri: String = "",
    val competitionImage: Bitmap? = null,
    val keyIndicator: CompetitionKeyIndicator = CompetitionKeyIndicator.STEPS,
    val currentDate: Long = Calendar.getInstance().timeInMillis, // Берем не с сервера, а по телефону
    val dateOfStart: Long = currentDate + TimeUnit.DAYS.toMillis(2), // Two days after current
    val dateOfFinish: Long = currentDate + TimeUnit.DAYS.toMillis(7), // A week after current
    val minDateOfStartNegativeOffsetFromCurrent: Long = -TimeUnit.DAYS.toMillis(2), // Negative offset is two days
    val maxDateOfStartPositiveOffsetFromCurrent: Long = Calendar.getInstance().apply {
        /**
         * One calendar month ahead, so the offset's length in days depends on the current month.
         */
        add(Calendar.MONTH, 1) // Just a month from current
    }.timeInMillis - currentDate,
    val minDateOfFinishNegativeOffsetFromCurrent: Long =
        -(dateOfStart + CompetitionCreateInteractor.MIN_COMPETITION_DURATION - currentDate),
    val maxDateOfFinishPositiveOffsetFromCurrent: Long = Calendar.getInstance().apply {
        // Anchoring at dateOfStart makes the month addition calendar-aware; one day is then
        // subtracted from the resulting finish limit.
        timeInMillis = dateOfStart
        add(Calendar.MONTH, CompetitionCreateInteractor.MAX_COMPETITION_DURATION_IN_MONTHS)
    }.timeInMillis - currentDate - TimeUnit.DAYS.toMillis(1),
    val radioGroupDurationChoice: RadioGroupDurationChoice = RadioGroupDurationChoice.NONE,
    val selectedUsers: List<CompetitionSearchUserModel> = emptyList(),
    val owner: CompetitionSearchUserModel? = null
)
