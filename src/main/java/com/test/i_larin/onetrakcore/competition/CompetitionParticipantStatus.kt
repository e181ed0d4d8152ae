/*
 * Enumerates the four states stored in a participant's status field.
 */
package com.test.i_larin.onetrakcore.competition

enum class CompetitionParticipantStatus {
    INVITED, INVOLVED, LEFT, REFUSE
}
