/*
 * Drives the competitions start screen: processUIEvent either emits a one-off dialog action on
 * newsSubject or calls update, which pushes Loading and then Success or Error on stateSubject.
 * update chains a metric sync, a profile sync and an overview fetch, and the first response that
 * is not SUCCES ends the chain. After a successful load, and each time a competition dialog is
 * marked read, showDialogs emits at most one pending competition dialog, tracking shown ids in the
 * cache repository. setReadedAndShowNew continues that dialog queue only while the latest state is
 * a Success.
 */
package com.valsarex.competitions.bussines.interactor

import android.util.Log

import com.valsarex.competitions.bussines.state.StartScreenState
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository
import com.evvirel.irepository.IActivityMetricRepository
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import rx.Observable

class CompetitionStartScreenInteractor(
    val competitionRepository: ICompetitionRepository,
    val cacheRepository: ICompetitionCacheRepository,
    val userContractValidate: IUserContractValidate,
    val metricRepository: IActivityMetricRepository
) : ICompetitionStartScreenInteractor {

    /**
     * Keeps the latest screen state; a new subscriber gets it at once, and setReadedAndShowNew
     * reads it back through value.
     */
    val stateSubject: BehaviorSubject<StartScreenState> = BehaviorSubject.create()

    // Relays each action once, only to subscribers present when it is pushed.
    val newsSubject: PublishSubject<StartScreenAction> = PublishSubject.create()

    /**
     * Onboarding comes first: while it is unread, only the onboarding dialog action is emitted and
     * nothing loads. Once it is read, a true settings flag shows the settings dialog instead. Only
     * when neither applies does update run. This method never clears the settings flag.
     */
    private fun showFirstScreen() {
        if (!Prefs.ONBOARDING_COMPETITIONS_READED.getBool()) {
            newsSubject.onNext(StartScreenAction.ShowOnboardingDialog())
        } else if (Prefs.COMPETITION_SHOULD_SHOW_SETTINGS.getBool() == true) {
            newsSubject.onNext(StartScreenAction.ShowSettingsDialog())
        } else {
            update()
        }
    }

    /**
     * Update, dialog-read, resume and onboarding-read events are handled; any other event is
     * ignored.
     */
    override fun processUIEvent(uiEvent: StartScreenUIEvent) {
        when (uiEvent) {
            is StartScreenUIEvent.Update -> update()
            is StartScreenUIEvent.SetReadedCompetitionDialog -> setReadedAndShowNew(uiEvent.competitionId)
            is StartScreenUIEvent.OnResume -> {
                showFirstScreen()
            }
            is StartScreenUIEvent.SetOnboardingReaded -> {
                // The flag is stored before the recheck so that showFirstScreen moves past the
                // onboarding branch.
                Prefs.ONBOARDING_COMPETITIONS_READED.set(true)
                showFirstScreen()
            }
            else -> {}
        }
    }

    fun update() {

        Log.d("avd", "StartScreenUpdate")

        // Loading is pushed synchronously before the chain is subscribed, so it reaches
        // subscribers ahead of any result.
        stateSubject.onNext(StartScreenState.Loading())

        // Each step runs only if the previous response is SUCCES. A failure becomes an
        // ERROR_LOADING_FROM_NETWORK response, which the later steps pass along and the final map
        // turns into Error. For example, if the metric sync fails, the profile sync and the
        // overview fetch are never called.
        metricRepository.syncSetMetric().flatMap { rep ->
            if (rep.type == TypeResponseRep.SUCCES) {
                userContractValidate.syncProfile()
            } else {
                Observable.just(ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
            }
        }.flatMap { rep ->
            if (rep.type == TypeResponseRep.SUCCES) {
                competitionRepository.getCompetitionOverview()
            } else {
                Observable.just(ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
            }
        }.map { rep ->
            if (rep.type == TypeResponseRep.SUCCES) {
                // The dialog action is emitted before the Success state is pushed.
                showDialogs(rep.data!!)
                return@map StartScreenState.Success(rep.data!!)
            } else {
                return@map StartScreenState.Error()
            }
        }.subscribe {
            stateSubject.onNext(it)
        }
    }

    /**
     * Records the id as shown and, if the current state holds an overview, emits the next pending
     * dialog. Without a Success state, only the id is recorded.
     */
    private fun setReadedAndShowNew(competitionId: Int) {
        cacheRepository.addShownCompetitionsId(competitionId)
        val state = stateSubject.value
        if (state is StartScreenState.Success) {
            showDialogs(state.competitionsOverviewModel)
        }
    }

    // Shows the first not yet shown competition dialog; when none is left, resets the shown ids
    private fun showDialogs(overview: CompetitionsOverviewModel) {
        // Lists are checked in a fixed order: finished, then not able to start, then missed.
        // Within a list, the first unseen entry in list order wins. Example: shown ids {3} and
        // finished ids [3, 5] give a finished dialog for 5.
        val shownIds = cacheRepository.getShownCompetitionsIds()

        overview.finishedCompetitions.firstOrNull { !shownIds.contains(it.id) }?.let {
            newsSubject.onNext(StartScreenAction.ShowCompetitionFinishedDialog(it))
            return
        }
        overview.notAbleToStartCompetitions.firstOrNull { !shownIds.contains(it.id) }?.let {
            newsSubject.onNext(StartScreenAction.ShowCompetitionNotAbleToStartDialog(it))
            return
        }
        overview.missedCompetitions.firstOrNull { !shownIds.contains(it.id) }?.let {
            newsSubject.onNext(StartScreenAction.ShowCompetitionMissedDialog(it))
            return
        }
        // Reached only when no list has an unseen entry, including when all three are empty. The
        // ids are then cleared and the time is saved.
        cacheRepository.clearShownCompetitionsId()
        Prefs.COMPETITION_OVERVIEW_LAST_SEEN_TIME.set(System.currentTimeMillis())
    }

    /**
     * Returns the behavior subject itself, so each subscriber first receives the current state, if
     * there is one.
     */
    override fun subscribe(): io.reactivex.Observable<StartScreenState> = stateSubject

    override fun subscribeNews(): io.reactivex.Observable<StartScreenAction> = newsSubject
}
