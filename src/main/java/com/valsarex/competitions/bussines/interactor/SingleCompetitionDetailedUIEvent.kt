/*
 * Status changes for one competition, given by id: accept, refuse, or leave it.
 */
package com.valsarex.competitions.bussines.interactor

sealed class SingleCompetitionDetailedUIEvent {
    class SetAcceptStatus(val competitionId: Int) : SingleCompetitionDetailedUIEvent()
    class SetRefuseStatus(val competitionId: Int) : SingleCompetitionDetailedUIEvent()
    class SetLeftStatus(val competitionId: Int) : SingleCompetitionDetailedUIEvent()
}
