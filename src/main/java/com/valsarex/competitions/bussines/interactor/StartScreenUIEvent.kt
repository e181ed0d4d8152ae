/*
 * Start-screen events: resume, refresh, mark a competition's dialog as read by id, and mark
 * onboarding and settings as done.
 */
package com.valsarex.competitions.bussines.interactor

sealed class StartScreenUIEvent {
    class OnResume() : StartScreenUIEvent()
    class Update() : StartScreenUIEvent()
    class SetReadedCompetitionDialog(val competitionId: Int) : StartScreenUIEvent()
    class SetOnboardingReaded() : StartScreenUIEvent()
    class SetSettingsInited() : StartScreenUIEvent()
}
