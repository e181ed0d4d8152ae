/*
 * Loads the competitions a participant can be added to and submits the ones that were chosen. An
 * Update event emits Loading and then Success or Error on the state subject, which replays the
 * last state to new subscribers. AddParticipant outcomes go out on the news subject. An empty
 * selection is answered locally with NO_COMPETITIONS_SELECTED, and no repository call is made.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.InviteUserFragmentState
import com.valsarex.competitions.bussines.state.InviteUserNews
import com.evvirel.irepository.competition.ICompetitionRepository
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InviteUserInteractor(
    val competitionRepository: ICompetitionRepository
) : IInviteUserInteractor {

    val stateSubject: BehaviorSubject<InviteUserFragmentState> = BehaviorSubject.create()

    val newsSubject: PublishSubject<InviteUserNews> = PublishSubject.create()


    override fun processUIEvent(uiEvent: InviteUserUIEvent) {
        when (uiEvent) {
            is InviteUserUIEvent.Update -> update(uiEvent.participantId)
            is InviteUserUIEvent.AddParticipant -> addParticipant(
                uiEvent.participantId,
                uiEvent.competitionsIds
            )
        }
    }

    private fun update(participantId: Int) {
        // startWith places Loading ahead of the mapped repository result. The SUCCES payload is
        // passed into SuccessState as received.
        competitionRepository.getAbleToAddUserCompetitions(participantId).map {
            if (it.type == TypeResponseRep.SUCCES) {
                InviteUserFragmentState.SuccessState(it.data)
            } else {
                InviteUserFragmentState.ErrorState()
            }
        }
            .startWith(InviteUserFragmentState.LoadingState()).subscribe {
                stateSubject.onNext(it)
            }
    }

    private fun addParticipant(participantId: Int, competitionIds: List<Int>) {
        // An empty selection never reaches the repository.
        if (competitionIds.isEmpty()) {
            newsSubject.onNext(InviteUserNews.NO_COMPETITIONS_SELECTED)
        } else {
            competitionRepository.addParticipant(participantId, competitionIds).map {
                // Any response type other than SUCCES is reported as NETWORK_ERROR.
                if (it.type == TypeResponseRep.SUCCES) {
                    InviteUserNews.SUCCESS
                } else {
                    InviteUserNews.NETWORK_ERROR
                }
            }.subscribe { newsSubject.onNext(it) }
        }
    }

    override fun subscribe(): Observable<InviteUserFragmentState> = stateSubject

    override fun subscribeNews(): Observable<InviteUserNews> {
        return newsSubject
    }
}
