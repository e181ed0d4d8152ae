/*
 * UI events that refresh a participant by id or add them to listed competitions.
 */
package com.valsarex.competitions.bussines.interactor

sealed class InviteUserUIEvent {
    class Update(val participantId: Int) : InviteUserUIEvent()
    class AddParticipant(val participantId: Int, val competitionsIds: List<Int>) : InviteUserUIEvent()
}
