/*
 * Turns participant status requests for a competition into repository calls and reports each
 * outcome as a BooleanNews. processUIEvent maps the accept, refuse and left events to the matching
 * ParticipantStatusSet and passes it to setStatus. setStatus subscribes to the repository result
 * and pushes true or false onto newsSubject. Screens read that subject through newsSubscribe.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.BooleanNews
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CompetitionDetailedInteractor(
  val competitionRepository: ICompetitionRepository)
  : ICompetitionDetailedInteractor {

  /**
   * A BehaviorSubject gives a new subscriber the most recent news at once, so a screen that
   * subscribes after a request finished still sees its result.
   */
  private val newsSubject = BehaviorSubject.create<BooleanNews>()

  override fun newsSubscribe(): Observable<BooleanNews> {
    return newsSubject
  }

  override fun processUIEvent(uiEvent: SingleCompetitionDetailedUIEvent) {
    when (uiEvent) {
      is SingleCompetitionDetailedUIEvent.SetAcceptStatus -> {
        setStatus(uiEvent.competitionId, ParticipantStatusSet.Accept())
      }

      is SingleCompetitionDetailedUIEvent.SetRefuseStatus -> {
        setStatus(uiEvent.competitionId, ParticipantStatusSet.Refuse())
      }

      is SingleCompetitionDetailedUIEvent.SetLeftStatus -> {
        setStatus(uiEvent.competitionId, ParticipantStatusSet.Left())
      }
    }
  }

  @Synchronized private fun setStatus(competitionId: Int, statusSet: ParticipantStatusSet) {
    competitionRepository
      .setParticipantStatus(competitionId, statusSet)
      .subscribe { repResponse ->
        if (repResponse.type == TypeResponseRep.SUCCES) {
          newsSubject.onNext(BooleanNews(true))
        } else {
          // Every type other than SUCCES is reported the same way, with a fixed message and none
          // of the repository's details.
          newsSubject.onNext(BooleanNews(false, "Ошибка сервера"))
        }
      }
  }
}
