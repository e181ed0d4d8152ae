/*
 * Lists five competition kinds: invitation, future, active, finished and none.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

enum class CompetitionType {
    INVITATION, FUTURE, ACTIVE, FINISHED, NONE
}
