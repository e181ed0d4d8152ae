/*
 * Lets the presenter show an announcement push, or a competition notification together with the
 * screen it opens.
 */
package com.quadaza.archClean.presentation.firebaseMessageService

interface IFirebaseServiceView {
    fun show(pushMsg: String, id: Int)
    fun showCompetitionNotification(title: String, body: String, screen: CompetitionNotificationScreen, notificationType: String)
}
