/*
 * Single request type asking the invitations screen to reload its list.
 */
package com.valsarex.competitions.bussines.interactor

sealed class MyInvitationsUIEvent {
    class Update : MyInvitationsUIEvent()
}
