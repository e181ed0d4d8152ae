/*
 * Names the screen a competition push notification should open, and the last two variants carry
 * the competition, and the user, that the target screen needs.
 */
package com.quadaza.archClean.presentation.firebaseMessageService

import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

sealed class CompetitionNotificationScreen() {
    class Main : CompetitionNotificationScreen()
    class Overview : CompetitionNotificationScreen()
    class WeekLeaders : CompetitionNotificationScreen()
    class Competition(val competition: CompetitionGetModel) : CompetitionNotificationScreen()
    class CompetitionWithUser(val competition: CompetitionGetModel, val userId: Int) : CompetitionNotificationScreen()
}
