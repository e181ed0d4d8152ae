/*
 * Keeps the state of a competition-creation screen in a BehaviorSubject and rebuilds it from UI
 * events, while one-off outcomes (validation failures, save results) go out on a second subject.
 * On construction it clears the cached participant selection and loads the current user, which
 * comes back as a SuccessLoadUser event to fill the owner. Each event is applied to the latest
 * emitted state and produces a copied state. After every change to the selection, the participant
 * list is read back from the cache repository, so the cache holds the selection. Saving validates
 * the state, converts it to an add model and reports the repository's answer as news.
 */
package com.valsarex.competitions.bussines.interactor

import android.net.Uri

import com.valsarex.competitions.bussines.state.CompetitionCreateErrorType
import com.valsarex.competitions.bussines.state.CompetitionCreateFragmentState
import com.valsarex.competitions.bussines.state.CompetitionKeyIndicator
import com.valsarex.competitions.bussines.state.CreateCompetitionNews
import com.valsarex.competitions.bussines.state.RadioGroupDurationChoice
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakcore.competition.convertToCompetitionSearchUserModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.addDaysToTime
import com.test.i_larin.onetrakutils.getOffsetBetweenDatesInDays

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.Calendar

class CompetitionCreateInteractor(val cacheRepository: ICompetitionCacheRepository,
                                  userContractValidate: IUserContractValidate,
                                  val competitionRepository: ICompetitionRepository)
    : ICompetitionCreateInteractor{
    /**
     * The default state guarantees that processUIEvent always finds a value. New subscribers get
     * the latest state at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(CompetitionCreateFragmentState())
    /**
     * Has no initial item. As a BehaviorSubject it replays the last news to any later subscriber,
     * so a view that subscribes again sees the previous outcome again.
     */
    private val newsSubject = BehaviorSubject.create<CreateCompetitionNews>()


    init {
        // Runs before the user load, so every new interactor starts with an empty selection.
        cacheRepository.clearUsers()
        // The loaded user goes through processUIEvent, so setting the owner follows the same
        // synchronized path as the UI events.
        userContractValidate.getActualUserContractModelForTime().subscribe { user ->
            processUIEvent(CompetitionCreateUIEvent.SuccessLoadUser(user))
        }
    }

    override fun newsSubscribe(): Observable<CreateCompetitionNews> = newsSubject

    override fun subscribe(): Observable<CompetitionCreateFragmentState> {
        // Drops consecutive states that are equal, so copies that change nothing do not reach the
        // view.
        return stateSubject.distinctUntilChanged()
    }

    /**
     * Serializes events that arrive from the UI and from the user-load callback, so each one reads
     * and replaces the latest state without interleaving.
     */
    @Synchronized
    override fun processUIEvent(uiEvent: CompetitionCreateUIEvent) {
        // The default state keeps this from being null, so the early return is only a guard.
        val lastState = stateSubject.value ?: return
        processUIEvent(uiEvent, lastState)
    }

    fun processUIEvent(uiEvent: CompetitionCreateUIEvent, competitionCreateFragmentState: CompetitionCreateFragmentState) {
        // Every branch emits a copy of the state passed in, never a state it built itself.
        // Branches that touch participants re-read the full list from the cache rather than
        // editing the state's list.
        when(uiEvent){
            is CompetitionCreateUIEvent.SetCompetition -> {
                // The competition's owner is filtered out of its participants before the cache is
                // replaced. The owner is kept separately in the state.
                cacheRepository.setSelectedUsers(uiEvent.competition.participants
                        .filter { it.id != uiEvent.competition.owner.id }
                        .map { it.convertToCompetitionSearchUserModel() })

                // The current start date is kept and only the competition's length is carried
                // over. The finish lands daysBetweenDates - 1 days after it: an offset of 7 gives
                // start + 6 days, while an offset below 1 is replaced by 6, giving start + 5 days.
                val dateOfStart = competitionCreateFragmentState.dateOfStart
                var daysBetweenDates = getOffsetBetweenDatesInDays(uiEvent.competition.startDate, uiEvent.competition.endDate)
                if (daysBetweenDates < 1) {
                    daysBetweenDates = 6
                }
                stateSubject.onNext(competitionCreateFragmentState.copy(competitionName = uiEvent.competition.title,
                        competitionImageUrlOrUri = uiEvent.competition.avatar,
                        keyIndicator = if (uiEvent.competition.typeMetric == EnumTypeMetric.STEPS) CompetitionKeyIndicator.STEPS else CompetitionKeyIndicator.DISTANCE,
                        dateOfFinish = addDaysToTime(dateOfStart, daysBetweenDates - 1),
                        radioGroupDurationChoice = RadioGroupDurationChoice.NONE,
                        selectedUsers = cacheRepository.getSelectedUsers()))
            }
            is CompetitionCreateUIEvent.SetParticipant -> {
                // Replaces the whole selection with this one participant instead of adding to it.
                cacheRepository.setSelectedUsers(listOf(uiEvent.participant))
                stateSubject.onNext(competitionCreateFragmentState.copy(selectedUsers = cacheRepository.getSelectedUsers()))
            }
            is CompetitionCreateUIEvent.SuccessLoadUser -> {
                val fullName = uiEvent.user.name + " " + uiEvent.user.lastName
                // The owner's avatar is the locally stored file, passed on as a file Uri string.
                val currentAvatarPath = Config.provider.provideIValsarexUtils().userAvatarFilePath

                val currentAvatarUri: Uri = Uri.fromFile(File(currentAvatarPath))

                // Id 0 and gender code 1 for male, 2 otherwise.
                val userSearchModel = CompetitionSearchUserModel(0,
                        fullName,
                        currentAvatarUri.toString(),
                        if (uiEvent.user.isMale) 1 else 2,
                        uiEvent.user.city,
                        false)

                stateSubject.onNext(competitionCreateFragmentState.copy(owner = userSearchModel))
            }
            is CompetitionCreateUIEvent.Update -> stateSubject.onNext(competitionCreateFragmentState.copy(selectedUsers = cacheRepository.getSelectedUsers()))
            is CompetitionCreateUIEvent.ChangeCompetitionName -> stateSubject.onNext(competitionCreateFragmentState.copy(competitionName = uiEvent.text))
            is CompetitionCreateUIEvent.ChangeCompetitionImage -> stateSubject.onNext(competitionCreateFragmentState.copy(competitionImage = uiEvent.image))
            is CompetitionCreateUIEvent.ChangeCompetitionImageUrl -> stateSubject.onNext(competitionCreateFragmentState.copy(competitionImageUrlOrUri = uiEvent.imageUrl))
            is CompetitionCreateUIEvent.ChangeKeyIndicator -> stateSubject.onNext(competitionCreateFragmentState.copy(keyIndicator = uiEvent.indicator))
            is CompetitionCreateUIEvent.ChangeStartDate -> stateSubject.onNext(competitionCreateFragmentState.copy(
                    dateOfStart = uiEvent.startDate,
                    dateOfFinish = if(uiEvent.startDate > competitionCreateFragmentState.dateOfFinish - MIN_COMPETITION_DURATION)
                                    uiEvent.startDate + MIN_COMPETITION_DURATION
                                    else
                                    competitionCreateFragmentState.dateOfFinish,
                    radioGroupDurationChoice = RadioGroupDurationChoice.NONE,
                    minDateOfFinishNegativeOffsetFromCurrent = -(uiEvent.startDate + MIN_COMPETITION_DURATION- competitionCreateFragmentState.currentDate),
                    // 172800000 ms = two days
                    maxDateOfFinishPositiveOffsetFromCurrent = Calendar.getInstance().apply {
                                        // Max finish offset = start plus
                                        // MAX_COMPETITION_DURATION_IN_MONTHS months, minus the
                                        // current date, minus two days. For example, start on Mar
                                        // 10 and current date Mar 1 gives Apr 10 − Mar 1 = 40
                                        // days, minus 2 = 38 days. The min offset is −(start + one
                                        // day − current). If the start moves within a day of the
                                        // finish, the finish is pushed to start + one day.
                                        this.timeInMillis = uiEvent.startDate
                                        // Calendar adds calendar months, so the month length
                                        // varies with the start date.
                                        add(Calendar.MONTH, MAX_COMPETITION_DURATION_IN_MONTHS)
                                    }.timeInMillis - competitionCreateFragmentState.currentDate - 172800000L))
            is CompetitionCreateUIEvent.ChangeEndDate -> {stateSubject.onNext(competitionCreateFragmentState.copy(
                    dateOfFinish = uiEvent.endDate,
                    radioGroupDurationChoice = RadioGroupDurationChoice.NONE))}
            is CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice -> stateSubject.onNext(competitionCreateFragmentState.copy(
                    dateOfFinish = getFinishDateFromDurationChoice(uiEvent, competitionCreateFragmentState),
                    radioGroupDurationChoice = uiEvent.radioGroupDurationChoice))
            is CompetitionCreateUIEvent.DeleteSelectedUser -> {
                // Removes from the cache first, so the re-read list no longer holds the user.
                cacheRepository.deleteUser(uiEvent.user)
                stateSubject.onNext(competitionCreateFragmentState.copy(selectedUsers = cacheRepository.getSelectedUsers()))
            }
            is CompetitionCreateUIEvent.SaveCompetition -> saveCompetition()
        }
    }



    fun saveCompetition() {

        // Reads the subject's latest value, not the state passed to processUIEvent.
        val state = stateSubject.value ?: CompetitionCreateFragmentState()
        // Participants are checked before the title, and only the first failure is reported.
        if (state.selectedUsers.isEmpty()){
            newsSubject.onNext(CreateCompetitionNews(isGoNext = false, errorType = CompetitionCreateErrorType.NeedMoreUsers))
            return
        } else if(state.competitionName.isEmpty()){
            newsSubject.onNext(CreateCompetitionNews(isGoNext = false, errorType = CompetitionCreateErrorType.NeedTitle))
            return
        }
        competitionRepository
                .addCompetition(state.getAddCompetitionModelFromState())
                .subscribe({
                    // Any response type other than SUCCES is reported as a network error. The
                    // success news carries the title from the state captured before the call.
                    if(it.type == TypeResponseRep.SUCCES){
                        newsSubject.onNext(CreateCompetitionNews(isGoNext = true, errorType = CompetitionCreateErrorType.None(state.competitionName)))
                    } else {
                        newsSubject.onNext(CreateCompetitionNews(isGoNext = false, errorType = CompetitionCreateErrorType.NetworkError))
                    }
                },
                {
                    // Errors in the stream itself become UnknownError, which is separate from
                    // non-success responses.
                    it.printStackTrace()
                    newsSubject.onNext(CreateCompetitionNews(isGoNext = false, errorType = CompetitionCreateErrorType.UnknownError))
                })
    }

    private fun getFinishDateFromDurationChoice(uiEvent: CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice, lastState: CompetitionCreateFragmentState): Long {
        // Every choice counts from the start date, not the current finish.
        var date = lastState.dateOfStart
        when(uiEvent.radioGroupDurationChoice){
            // six days after the start day
            RadioGroupDurationChoice.WEEK -> date += 518400000L
            // thirteen days after the start day
            RadioGroupDurationChoice.TWO_WEEKS -> date += 1123200000L
            // Calendar clamps the day when it adds a month. Jan 15 gives Feb 15, then Feb 14. Jan
            // 31 gives the last day of February, then the day before it.
            RadioGroupDurationChoice.MONTH -> Calendar.getInstance().run {
                timeInMillis = date
                add(Calendar.MONTH, 1)
                add(Calendar.DAY_OF_MONTH, -1)
                date = timeInMillis
            }
            else -> {}
        }
        return date
    }

    private fun CompetitionCreateFragmentState.getAddCompetitionModelFromState(): CompetitionAddModel {
        // A remote http(s) address is sent as avatarUrl with no image. Anything else sends an
        // empty avatarUrl together with the stored competitionImage.
        val uri = Uri.parse(competitionImageUrlOrUri)
        return CompetitionAddModel(title = competitionName,
                avatarUrl = if (uri.scheme == "http" || uri.scheme == "https") competitionImageUrlOrUri else "",
                avatar = if (uri.scheme == "http" || uri.scheme == "https") null else competitionImage,
                typeMetric = when (keyIndicator) {
                    CompetitionKeyIndicator.STEPS -> EnumTypeMetric.STEPS
                    CompetitionKeyIndicator.DISTANCE -> EnumTypeMetric.DISTANCE
                },
                participantsId = selectedUsers.map { it.id },
                startDate = dateOfStart,
                endDate = dateOfFinish)

    }

    companion object {
        // one day in milliseconds
        val MIN_COMPETITION_DURATION = 86400000L
        /**
         * The number of months added to the start to bound the latest finish.
         */
        val MAX_COMPETITION_DURATION_IN_MONTHS = 1
    }
}
