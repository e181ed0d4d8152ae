/*
 * render turns a single StartScreenState into list items: a loading row, an error row, or the
 * overview with the week's short rating followed by the current competitions. Resume and
 * pull-to-refresh each send an event to the presenter, and the answer comes back as a new render.
 * Buttons and list clicks only call navigation on CompetitionsActivity, and the dialogs opened
 * from processAction report their result back as UI events.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.StartScreenAction
import com.valsarex.competitions.bussines.interactor.StartScreenUIEvent
import com.valsarex.competitions.bussines.state.StartScreenState
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.add_user_to_competition.getShortModel
import com.valsarex.competitions.presentation.utils.items.EmptyShadowedItem
import com.valsarex.competitions.presentation.utils.items.InternetErrorItem
import com.valsarex.competitions.presentation.utils.items.LoadingDataItem
import com.valsarex.competitions.presentation.utils.items.NoCompetitionItem
import com.valsarex.competitions.presentation.utils.items.SingleCompetitionItem
import com.valsarex.competitions.presentation.utils.items.UserResultItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import javax.inject.Inject

/**
 * Root screen of the competitions: the week's short rating, the current competitions and the ways
 * on (my competitions, invitations, create, search, full rating, settings, help). One-off dialogs
 * (onboarding, settings, finished / not started / missed competitions) come as actions.
 */
class CompetitionsStartScreenFragment : MvpAppCompatFragment(), ICompetitionStartScreenView {

    /**
     * Set by Dagger in onCreate; Moxy's binder may replace it through bind with the presenter it
     * keeps for this fragment.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CompetitionStartScreenPresenter

    @ProvidePresenter
    fun providePresenter(): CompetitionStartScreenPresenter = presenter

    /**
     * Outlives the view; every render clears it and fills it again.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, because Moxy's delegate there may call providePresenter,
        // which reads the lateinit presenter.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_competitions_start_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.competitions_start_screen_recycler).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.competitions_start_screen_recycler).adapter = groupAdapter
        // A pull asks for fresh data; the spinner stops in the next render.
        view.findViewById<SwipeRefreshLayout>(R.id.competitions_start_screen_refresh).setOnRefreshListener {
            presenter.sendUIEvent(StartScreenUIEvent.Update())
        }

        // The host must be a CompetitionsActivity, or this cast throws ClassCastException.
        val competitionsActivity = activity as CompetitionsActivity
        view.findViewById<Button>(R.id.competitions_start_screen_my_btn).setOnClickListener { competitionsActivity.startMyCompetitionsFragment(false) }
        view.findViewById<Button>(R.id.competitions_start_screen_invitations_btn).setOnClickListener { competitionsActivity.startMyInvitationsFragment() }
        view.findViewById<Button>(R.id.competitions_start_screen_create_btn).setOnClickListener { competitionsActivity.startCreateCompetitionsFragment(true) }
        view.findViewById<Button>(R.id.competitions_start_screen_search_btn).setOnClickListener { competitionsActivity.startCompetitionSearchPeopleFragment() }
        view.findViewById<Button>(R.id.competitions_start_screen_rating_btn).setOnClickListener { competitionsActivity.startFullRaitingFragment() }
        view.findViewById<Button>(R.id.competitions_start_screen_settings_btn).setOnClickListener { competitionsActivity.startSettingFragment() }
        view.findViewById<Button>(R.id.competitions_start_screen_help_btn).setOnClickListener { competitionsActivity.startCompetitionsHelpFragment() }
    }

    /**
     * Title and OnResume are sent on every resume, so coming back from another screen sets them
     * again.
     */
    override fun onResume() {
        super.onResume()
        (activity as CompetitionsActivity).setTitle(getString(R.string.competitions_title))
        presenter.sendUIEvent(StartScreenUIEvent.OnResume())
    }

    override fun render(state: StartScreenState) {
        // With no view there is nothing to draw; Moxy replays the latest render when a view
        // attaches.
        val view = view ?: return
        val refresher = view.findViewById<SwipeRefreshLayout>(R.id.competitions_start_screen_refresh)
        // Posted to the refresher so refresher.height is a measured size rather than 0 on a
        // freshly created view.
        refresher.post {
            // Every state starts from an empty list and a stopped spinner.
            groupAdapter.clear()
            refresher.isRefreshing = false
            when (state) {
                is StartScreenState.Loading -> {
                    // Pulling is off while loading, so it cannot ask for a second update mid-load.
                    refresher.isEnabled = false
                    // The height lets the loading and error rows fill the visible area.
                    groupAdapter.add(LoadingDataItem(refresher.height))
                }
                is StartScreenState.Error -> {
                    refresher.isEnabled = true
                    groupAdapter.add(InternetErrorItem(refresher.height))
                }
                is StartScreenState.Success -> {
                    refresher.isEnabled = true
                    showOverview(state.competitionsOverviewModel, refresher.height)
                }
            }
        }
    }

    /**
     * Fills the list for Success: the invitations count on its button, rating rows, a spacer,
     * competitions or an empty notice, then a closing spacer.
     */
    private fun showOverview(overview: CompetitionsOverviewModel, height: Int) {
        view?.findViewById<Button>(R.id.competitions_start_screen_invitations_btn)?.text =
                getString(R.string.competitions_start_screen_invitations, overview.invitationsCount)

        val rating = overview.shortRating
        // toMutableList copies, so adding the owner leaves the model's top_foes untouched.
        val participants = rating.top_foes.toMutableList()
        // The owner joins only if no top foe has the same id. Example: top foes at positions 1, 2
        // and 3 and the owner at 17 give rows 1, 2, 3, 17; an owner already at position 2 is not
        // doubled.
        rating.owner?.let { owner -> if (participants.none { it.id == owner.id }) participants.add(owner) }
        participants.sortedBy { it.position }.forEach {
            // The third argument marks the row whose id matches the owner's.
            groupAdapter.add(UserResultItem(it, onRatingParticipantClick, it.id == rating.owner?.id, false))
        }
        groupAdapter.add(EmptyShadowedItem(false))

        if (overview.competitions.isEmpty()) {
            // With no competitions, a single notice half the list's height takes their place.
            groupAdapter.add(NoCompetitionItem(height / 2, "ACTUAL COMPETITIONS VIEW"))
        } else {
            overview.competitions.forEachIndexed { index, competition ->
                groupAdapter.add(SingleCompetitionItem(competition, onCompetitionClick, index == overview.competitions.lastIndex))
            }
        }
        groupAdapter.add(EmptyShadowedItem(true))
    }

    /**
     * Reads activity when clicked, not when built, so it can be created with the fragment before
     * any activity is attached.
     */
    private val onRatingParticipantClick: (WeeklyRatingParticipantModel) -> Unit = {
        (activity as CompetitionsActivity).addToParticipantCompetitionParticipantAction.invoke(it.getShortModel())
    }

    private val onCompetitionClick: (CompetitionGetModel) -> Unit = {
        (activity as CompetitionsActivity).startSingleCompetitionDetailedFragment(it)
    }

    /**
     * Without a context the action is dropped; every dialog here is not cancelable, so only a
     * button closes it.
     */
    override fun processAction(action: StartScreenAction) {
        val context = context ?: return
        // Onboarding OK sends SetOnboardingReaded; the settings dialog only navigates and sends no
        // event; the three competition cases differ only in message, the finished one adding the
        // owner's position.
        when (action) {
            is StartScreenAction.ShowOnboardingDialog -> AlertDialog.Builder(context)
                    .setTitle(R.string.competitions_onboarding_title)
                    .setMessage(R.string.competitions_onboarding_text)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ -> presenter.sendUIEvent(StartScreenUIEvent.SetOnboardingReaded()) }
                    .show()
            is StartScreenAction.ShowSettingsDialog -> AlertDialog.Builder(context)
                    .setMessage(R.string.competitions_settings_dialog_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.competitions_setting_title) { _, _ ->
                        (activity as CompetitionsActivity).startSettingFragment()
                    }
                    .show()
            is StartScreenAction.ShowCompetitionFinishedDialog ->
                showCompetitionDialog(action.competition, getString(R.string.competition_finished_dialog, action.competition.title, action.competition.owner.position))
            is StartScreenAction.ShowCompetitionNotAbleToStartDialog ->
                showCompetitionDialog(action.competition, getString(R.string.competition_not_able_to_start_dialog, action.competition.title))
            is StartScreenAction.ShowCompetitionMissedDialog ->
                showCompetitionDialog(action.competition, getString(R.string.competition_missed_dialog, action.competition.title))
        }
    }

    /**
     * Closing the dialog marks it as read, which shows the next one.
     */
    private fun showCompetitionDialog(competition: CompetitionGetModel, message: String) {
        // Cancelling is off, so the dialog ends only through its two buttons, and both send
        // SetReadedCompetitionDialog with competition.id; the neutral one then also opens the
        // competition's details.
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    presenter.sendUIEvent(StartScreenUIEvent.SetReadedCompetitionDialog(competition.id))
                }
                .setNeutralButton(R.string.competition_open) { _, _ ->
                    presenter.sendUIEvent(StartScreenUIEvent.SetReadedCompetitionDialog(competition.id))
                    (activity as CompetitionsActivity).startSingleCompetitionDetailedFragment(competition)
                }
                .show()
    }
}
