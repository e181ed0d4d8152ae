/*
 * Defines the closed set of events the competition creation screen can send to its handler. Most
 * events carry one new field value: the name, an image as a Bitmap or a URL, the key indicator,
 * start or end dates as Long values, or the duration choice. Others carry a participant to remove
 * or add, an existing competition, or a loaded user, plus Update and SaveCompetition requests.
 */
package com.valsarex.competitions.bussines.interactor

import android.graphics.Bitmap

import com.valsarex.competitions.bussines.state.CompetitionKeyIndicator
import com.valsarex.competitions.bussines.state.RadioGroupDurationChoice
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.user_contract.UserContractModel

/**
 * Because the class is sealed, a when over it can cover every subclass without an else branch.
 */
sealed class CompetitionCreateUIEvent {
  class ChangeCompetitionName(val text: String) : CompetitionCreateUIEvent()
  class ChangeCompetitionImage(val image: Bitmap) : CompetitionCreateUIEvent()
  class ChangeCompetitionImageUrl(val imageUrl: String) : CompetitionCreateUIEvent()
  class ChangeKeyIndicator(val indicator: CompetitionKeyIndicator) : CompetitionCreateUIEvent()
  class ChangeStartDate(val startDate: Long) : CompetitionCreateUIEvent()
  class ChangeEndDate(val endDate: Long) : CompetitionCreateUIEvent()
  class ChangeRadioGroupDurationChoice(val radioGroupDurationChoice: RadioGroupDurationChoice)
    : CompetitionCreateUIEvent()
  class DeleteSelectedUser(val user: CompetitionSearchUserModel) : CompetitionCreateUIEvent()
  class SetCompetition(val competition: CompetitionGetModel) : CompetitionCreateUIEvent()
  class SetParticipant(val participant: CompetitionSearchUserModel) : CompetitionCreateUIEvent()
  /**
   * Update and SaveCompetition carry no data and do not define equals, so a handler has to match
   * them by type with is.
   */
  class Update() : CompetitionCreateUIEvent()
  class SuccessLoadUser(val user: UserContractModel) : CompetitionCreateUIEvent()
  class SaveCompetition() : CompetitionCreateUIEvent()
}
