/*
 * One-shot start-screen actions: dialogs about a competition that cannot start, was missed or
 * finished, plus onboarding and settings dialogs.
 */
package com.valsarex.competitions.bussines.interactor

import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

sealed class StartScreenAction {
    class ShowCompetitionNotAbleToStartDialog(val competition: CompetitionGetModel) : StartScreenAction()
    class ShowCompetitionMissedDialog(val competition: CompetitionGetModel) : StartScreenAction()
    class ShowCompetitionFinishedDialog(val competition: CompetitionGetModel) : StartScreenAction()
    class ShowOnboardingDialog() : StartScreenAction()
    class ShowSettingsDialog() : StartScreenAction()
}
