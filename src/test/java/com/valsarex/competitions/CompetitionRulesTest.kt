/*
 * Robolectric tests for the competitions feature: finish dates from duration presets and save
 * validation in CompetitionCreateInteractor, separate page states in MyCompetitionsInteractor,
 * participant ordering and competition type in SingleCompetitionUsersFragment, day counting, stale
 * search replies in CompetitionSearchUserInteractor, and the public invitation dialog after
 * activity recreation. Repositories and the contract validator are java.lang.reflect.Proxy objects
 * built by fake, which answer each method by its name from a map and return null for every other
 * method. After each event is processed, interactor state or news is read synchronously with
 * blockingFirst.
 */
package com.valsarex.competitions

import android.app.Application
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakcore.competition.VALSAREX_PUBLIC_USER_ID
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.getPassedAndLeftDays
import com.valsarex.competitions.bussines.interactor.CompetitionCreateInteractor
import com.valsarex.competitions.bussines.interactor.CompetitionCreateUIEvent
import com.valsarex.competitions.bussines.interactor.CompetitionSearchUserInteractor
import com.valsarex.competitions.bussines.interactor.MyCompetitionsInteractor
import com.valsarex.competitions.bussines.interactor.MyCompetitionsUIEvent
import com.valsarex.competitions.bussines.interactor.SearchIntent
import com.valsarex.competitions.bussines.state.CompetitionCreateErrorType
import com.valsarex.competitions.bussines.state.ErrorSinglePageState
import com.valsarex.competitions.bussines.state.LoadingSinglePageState
import com.valsarex.competitions.bussines.state.RadioGroupDurationChoice
import com.valsarex.competitions.bussines.state.SuccessSinglePageState
import com.valsarex.competitions.data.repository.CompetitionCacheRepository
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.dialogs.InvitePublicCompetitionDialog
import com.valsarex.competitions.presentation.search.search_main.SearchFromAllUsersResult
import com.valsarex.competitions.presentation.single_competition_detailed.CompetitionType
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.CompetitionParticipantItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.CompetitionUserListCountUserItem
import com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list.SingleCompetitionUsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The plain Application in Config keeps the tests from depending on whatever Application class the
 * manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompetitionRulesTest {

    /** An interface whose methods answer from the map by name (null otherwise). */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answers.toMap()[m.name] } as T

    /**
     * The other constructor fields are fixed, so only id, name, position and status vary between
     * participants; status defaults to INVOLVED.
     */
    private fun participant(id: Int, name: String, position: Int, status: CompetitionParticipantStatus = CompetitionParticipantStatus.INVOLVED) =
            CompetitionParticipantModel(id, name, "", 0, 0, position, 1, "", true, status)

    /**
     * Every competition has id 7, the title "Week" and the steps metric, and ends exactly seven
     * days after start. Owner and creator are passed separately so tests can make them differ.
     */
    private fun competition(period: CompetitionSyncPeriod, start: Long, owner: CompetitionParticipantModel,
                            creator: CompetitionParticipantModel, participants: List<CompetitionParticipantModel>) =
            CompetitionGetModel(7, "Week", "", EnumTypeMetric.STEPS, participants, owner, creator, start,
                    start + TimeUnit.DAYS.toMillis(7), period)

    /**
     * The validator's getActualUserContractModelForTime gives an Observable that never emits, so
     * anything waiting on the user contract stays pending. The competition repository answers null
     * everywhere.
     */
    private fun createInteractor() = CompetitionCreateInteractor(CompetitionCacheRepository(),
            fake<IUserContractValidate>("getActualUserContractModelForTime" to rx.Observable.never<Any>()),
            fake<ICompetitionRepository>())

    @Test
    fun durationChoicesCountFromTheStartDay() {
        val interactor = createInteractor()
        // Calendar.set leaves milliseconds at the current clock value. The checks below only add
        // whole days to start, so that value does not matter.
        val start = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 10, 10, 0, 0) }.timeInMillis
        interactor.processUIEvent(CompetitionCreateUIEvent.ChangeStartDate(start))

        interactor.processUIEvent(CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice(RadioGroupDurationChoice.WEEK))
        // WEEK ends six days after the start: 10 January plus 6 is 16 January, with the start day
        // counted as the first of seven.
        assertEquals(start + TimeUnit.DAYS.toMillis(6), interactor.subscribe().blockingFirst().dateOfFinish)

        interactor.processUIEvent(CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice(RadioGroupDurationChoice.TWO_WEEKS))
        // TWO_WEEKS adds 13 days, giving 23 January.
        assertEquals(start + TimeUnit.DAYS.toMillis(13), interactor.subscribe().blockingFirst().dateOfFinish)

        interactor.processUIEvent(CompetitionCreateUIEvent.ChangeRadioGroupDurationChoice(RadioGroupDurationChoice.MONTH))
        // MONTH is checked through calendar fields rather than millis, because months differ in
        // length: 10 January gives 9 February, one month less a day.
        val finish = Calendar.getInstance().apply { timeInMillis = interactor.subscribe().blockingFirst().dateOfFinish }
        assertEquals(Calendar.FEBRUARY, finish.get(Calendar.MONTH))
        assertEquals(9, finish.get(Calendar.DAY_OF_MONTH))

        // A start moved past the finish pushes the finish to one day after it and drops the preset
        val later = start + TimeUnit.DAYS.toMillis(60)
        // Sixty days after 10 January is 11 March, well past the 9 February finish set by MONTH.
        interactor.processUIEvent(CompetitionCreateUIEvent.ChangeStartDate(later))
        val state = interactor.subscribe().blockingFirst()
        assertEquals(later + CompetitionCreateInteractor.MIN_COMPETITION_DURATION, state.dateOfFinish)
        assertEquals(RadioGroupDurationChoice.NONE, state.radioGroupDurationChoice)
    }

    @Test
    fun savingNeedsUsersFirstThenATitle() {
        val interactor = createInteractor()
        // With no participants and no title, the first error is NeedMoreUsers, so the participant
        // check comes before the title check.
        interactor.processUIEvent(CompetitionCreateUIEvent.SaveCompetition())
        assertTrue(interactor.newsSubscribe().blockingFirst().errorType is CompetitionCreateErrorType.NeedMoreUsers)

        // One participant is added while the title is still empty. The error moves on to
        // NeedTitle, so a single added user passes the user check.
        interactor.processUIEvent(CompetitionCreateUIEvent.SetParticipant(CompetitionSearchUserModel(5, "Ann", "", 2, "", false)))
        interactor.processUIEvent(CompetitionCreateUIEvent.SaveCompetition())
        assertTrue(interactor.newsSubscribe().blockingFirst().errorType is CompetitionCreateErrorType.NeedTitle)
    }

    @Test
    fun eachPageKeepsItsOwnStateWhenTheOtherLoads() {
        // Start time 0 and an empty participant list are enough here, because only the page states
        // are compared.
        val actual = competition(CompetitionSyncPeriod.CURRENT, 0L, participant(1, "Me", 1), participant(1, "Me", 1), emptyList())
        // The actual list loads successfully, while history fails with ERROR_LOADING_FROM_NETWORK
        // and carries no data.
        val interactor = MyCompetitionsInteractor(fake<ICompetitionRepository>(
                "getActualCompetitions" to rx.Observable.just(ResponseRep(TypeResponseRep.SUCCES, listOf(actual))),
                "getHistoryCompetitions" to rx.Observable.just(ResponseRep<List<CompetitionGetModel>>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))))

        interactor.processUIEvent(MyCompetitionsUIEvent.UpdateActual())
        var state = interactor.subscribe().blockingFirst()
        assertEquals(listOf(actual), (state.actualComptetitionsPageState as SuccessSinglePageState).competitions)
        // History has not been requested yet, so it stays in its loading state.
        assertTrue(state.historyComptetitionsPageState is LoadingSinglePageState)

        // The failing history load must leave the actual page's success in place.
        interactor.processUIEvent(MyCompetitionsUIEvent.UpdateHistory())
        state = interactor.subscribe().blockingFirst()
        assertTrue(state.actualComptetitionsPageState is SuccessSinglePageState)
        assertTrue(state.historyComptetitionsPageState is ErrorSinglePageState)
    }

    @Test
    fun participantsBeforeStartCreatorFirstThenByNameAfterStartByPosition() {
        // The creator, Zed, has position 3 and a name that sorts last, so name order and position
        // order both place him differently from "creator first".
        val creator = participant(1, "Zed", 3)
        val people = listOf(creator, participant(2, "Bob", 1), participant(3, "Ann", 2),
                participant(4, "Cid", 4, CompetitionParticipantStatus.INVITED),
                participant(VALSAREX_PUBLIC_USER_ID, "Public", 5))
        val fragment = SingleCompetitionUsersFragment()

        val future = competition(CompetitionSyncPeriod.FUTURE, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1), creator, creator, people)
        var items = fragment.getParticipantListItemGroup(future)
        // The header counts 3 (Zed, Bob, Ann). Cid is left out by his INVITED status, and the
        // public user is left out even though INVOLVED.
        assertEquals(3, (items[0] as CompetitionUserListCountUserItem).countUser)
        // The competition starts tomorrow: the creator comes first and the rest follow by name,
        // Ann before Bob.
        assertEquals(listOf("Zed", "Ann", "Bob"), items.drop(1).map { (it as CompetitionParticipantItem).competitionParticipantModel.name })

        // The competition started ten days ago: order follows position (Bob 1, Ann 2, Zed 3), and
        // the creator is no longer first.
        val past = competition(CompetitionSyncPeriod.PAST, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10), creator, creator, people)
        items = fragment.getParticipantListItemGroup(past)
        assertEquals(listOf("Bob", "Ann", "Zed"), items.drop(1).map { (it as CompetitionParticipantItem).competitionParticipantModel.name })

        // Passing INVITED as the status leaves only Cid, so this argument decides which
        // participants are listed.
        items = fragment.getParticipantListItemGroup(past, CompetitionParticipantStatus.INVITED)
        assertEquals(listOf("Cid"), items.drop(1).map { (it as CompetitionParticipantItem).competitionParticipantModel.name })
    }

    @Test
    fun anInvitedOwnerSeesAnInvitationWhateverThePeriod() {
        val fragment = SingleCompetitionUsersFragment()
        val invited = participant(1, "Me", 0, CompetitionParticipantStatus.INVITED)
        val creator = participant(2, "Bob", 1)
        // An owner whose status is INVITED gets INVITATION, even though the period is CURRENT.
        assertEquals(CompetitionType.INVITATION, fragment.getCompetitionType(competition(CompetitionSyncPeriod.CURRENT, 0L, invited, creator, emptyList())))
        val me = participant(1, "Me", 0)
        // Once the owner is INVOLVED, the period alone decides the type: CURRENT gives ACTIVE,
        // PAST gives FINISHED, FUTURE gives FUTURE.
        assertEquals(CompetitionType.ACTIVE, fragment.getCompetitionType(competition(CompetitionSyncPeriod.CURRENT, 0L, me, creator, emptyList())))
        assertEquals(CompetitionType.FINISHED, fragment.getCompetitionType(competition(CompetitionSyncPeriod.PAST, 0L, me, creator, emptyList())))
        assertEquals(CompetitionType.FUTURE, fragment.getCompetitionType(competition(CompetitionSyncPeriod.FUTURE, 0L, me, creator, emptyList())))
    }

    @Test
    fun aCompetitionStartingInThreeDaysHasNoDaysPassedYet() {
        val now = System.currentTimeMillis()
        // Start is 3 days ahead and finish 9 days ahead: no day has passed yet, and 7 are left,
        // counting start to finish inclusively (9 − 3 + 1).
        assertEquals(Pair(0, 7), getPassedAndLeftDays(now + TimeUnit.DAYS.toMillis(3), now + TimeUnit.DAYS.toMillis(9)))
    }

    @Test
    fun aSlowEarlierSearchDoesNotReplaceTheNewerOnesResult() {
        // Each query gets its own PublishSubject, so the replies can be emitted by hand in any
        // order.
        val replies = mapOf("bor" to rx.subjects.PublishSubject.create<ResponseRep<CompetitionSearchUserModels>>(),
                "boris" to rx.subjects.PublishSubject.create<ResponseRep<CompetitionSearchUserModels>>())
        // Every repository call is answered with the subject keyed by its first argument, the
        // query text.
        val repository = Proxy.newProxyInstance(ICompetitionRepository::class.java.classLoader,
                arrayOf(ICompetitionRepository::class.java)) { _, _, args -> replies[args[0]] } as ICompetitionRepository
        val interactor = CompetitionSearchUserInteractor(repository, CompetitionCacheRepository())
        fun found(name: String) = ResponseRep(TypeResponseRep.SUCCES,
                CompetitionSearchUserModels(listOf(CompetitionSearchUserModel(5, name, "", 1, "", false))))

        // "bor" is sent first and "boris" second, but the reply for "boris" arrives first and the
        // slower "bor" reply comes after it.
        interactor.processIntent(SearchIntent.SearchAmongAllUsers("bor"))
        interactor.processIntent(SearchIntent.SearchAmongAllUsers("boris"))
        replies.getValue("boris").onNext(found("Boris"))
        replies.getValue("bor").onNext(found("Borislava"))

        // subject.values holds every emission. The last SearchFromAllUsersResult is what the
        // screen ends on, and it must still be the reply for "boris".
        val shown = interactor.subject.values
                .map { (it as ResponseRep<*>).data }.filterIsInstance<SearchFromAllUsersResult>().last()
        assertEquals("Boris", shown.users.single().name)
    }

    @Test
    fun aPublicInvitationRestoredAfterATurnStillNamesTheCompetitionAndOpensThem() {
        // The host is an AppCompatActivity because the dialog is shown through
        // supportFragmentManager.
        val host = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity::class.java).setup()
        // Owner and creator both carry VALSAREX_PUBLIC_USER_ID.
        val creator = participant(VALSAREX_PUBLIC_USER_ID, "Valsarex", 0)
        InvitePublicCompetitionDialog().apply {
            competitionModel = competition(CompetitionSyncPeriod.FUTURE, 0L, creator, creator, emptyList())
        }.show(host.get().supportFragmentManager, "")
        // Idling the looper lets the transaction posted by show commit before the activity is
        // recreated.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        // Recreation restores the dialog as a new instance that never had competitionModel
        // assigned. The title checked below must therefore come from what the fragment saved.
        host.recreate()
        // The empty tag given to show is used to find the restored fragment.
        val dialog = (host.get().supportFragmentManager.findFragmentByTag("") as InvitePublicCompetitionDialog).dialog as AlertDialog
        // The message must still contain the competition title «Week» from the model.
        assertEquals("Вас приглашают в соревнование «Week»", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button must start CompetitionsActivity, which is checked through
        // Robolectric's record of started activities.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(CompetitionsActivity::class.java.name,
                org.robolectric.Shadows.shadowOf(host.get()).nextStartedActivity.component!!.className)
    }
}
