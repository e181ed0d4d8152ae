/*
 * Builds a read-only list screen for one competition from the CompetitionGetModel passed in the
 * arguments. onCreate injects the presenter and reads the model; onViewCreated sets the title, may
 * toast a refused participant, then render fills a GroupAdapter with header, duration,
 * participants and one bottom item chosen by competition type. Bottom-item buttons send status
 * events to the presenter or open other screens through CompetitionsActivity. The presenter's
 * result comes back in processNews, which leaves the screen on success or toasts on failure. The
 * hosting activity must be a CompetitionsActivity, since several places cast to it.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.SingleCompetitionDetailedUIEvent
import com.valsarex.competitions.bussines.state.BooleanNews
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.CompetitionParticipantsListHeaderItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionActiveAndFutureBottomItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionDurationHintItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionFinishedBottomItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionHeaderImageItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionInvitationBottomItem
import com.valsarex.competitions.presentation.single_competition_detailed.groupie_items.SingleCompetitionOnlyRulesBottomItem
import com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list.SingleCompetitionUsersFragment
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import javax.inject.Inject

/**
 * One competition: cover, duration and rules, participants and the actions its type allows
 * (accept or refuse an invitation, leave, repeat a finished one).
 */
class SingleCompetitionDetailedFragment : MvpAppCompatFragment(), ICompetitionDetailedView {

    companion object {
        private const val ARG_COMPETITION = "ARG_COMPETITION"
        private const val ARG_REFUSED_PARTICIPANT_ID = "ARG_REFUSED_PARTICIPANT_ID"
        private const val ARG_SHOULD_SKIP = "ARG_SHOULD_SKIP"

        /**
         * Every public overload ends here: a fresh Bundle with the model under ARG_COMPETITION,
         * onto which the other overloads add their one extra.
         */
        fun newInstance(competition: CompetitionGetModel): SingleCompetitionDetailedFragment =
                newInstance(Bundle())
                        .apply { arguments!!.putSerializable(ARG_COMPETITION, competition) }

        /**
         * refusedParticipantId: the participant whose refusal was pushed; the screen names them.
         */
        fun newInstance(competition: CompetitionGetModel, refusedParticipantId: Int): SingleCompetitionDetailedFragment =
                newInstance(competition).apply { arguments!!.putInt(ARG_REFUSED_PARTICIPANT_ID, refusedParticipantId) }

        /**
         * shouldSkip: after the status is set the screen closes instead of staying open.
         */
        fun newInstance(competition: CompetitionGetModel, shouldSkip: Boolean): SingleCompetitionDetailedFragment =
                newInstance(competition).apply { arguments!!.putBoolean(ARG_SHOULD_SKIP, shouldSkip) }

        /**
         * Private so that no instance is made without the competition argument that onCreate
         * requires.
         */
        private fun newInstance(args: Bundle) = SingleCompetitionDetailedFragment().apply { arguments = args }
    }

    /**
     * Dagger sets this field in onCreate; Moxy then gets its presenter through providePresenter,
     * which returns the same injected instance, and binds it back here.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SingleCompetitionDetailedPresenter

    @ProvidePresenter
    fun providePresenter(): SingleCompetitionDetailedPresenter = presenter

    /**
     * One adapter for the fragment's lifetime; render replaces its contents rather than the
     * adapter.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    lateinit var competition: CompetitionGetModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate: the Moxy delegate in MvpAppCompatFragment.onCreate calls
        // providePresenter, and reading the lateinit presenter before injection would throw.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
        // The cast assumes the argument was set by newInstance; without it this line throws.
        competition = arguments!!.getSerializable(ARG_COMPETITION) as CompetitionGetModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_swipe_refresh_with_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CompetitionsActivity).setTitle(competition.title)
        // The shared layout has a swipe-to-refresh wrapper; disabling it stops the pull gesture on
        // this screen.
        view.findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isEnabled = false
        view.findViewById<RecyclerView>(R.id.my_competitions_recycler).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.my_competitions_recycler).adapter = groupAdapter

        // Without the argument the default 0 is looked up; a toast appears only when some
        // participant has exactly that id.
        val refusedId = arguments!!.getInt(ARG_REFUSED_PARTICIPANT_ID, 0)
        competition.participants.firstOrNull { it.id == refusedId }?.let {
            Toast.makeText(activity, getString(R.string.competition_participant_refused, it.name), Toast.LENGTH_LONG).show()
        }
        render()
    }

    private fun render() {
        // The competition type picks the bottom item below and is also passed to the duration
        // hint.
        val type = SingleCompetitionUsersFragment().getCompetitionType(competition)
        val items = ArrayList<Item<ViewHolder>>()
        items.add(SingleCompetitionHeaderImageItem(competition.avatar, competition.typeMetric))
        items.add(SingleCompetitionDurationHintItem(competition, type, onWhyClick, onRulesClick))

        // Only INVOLVED participants are counted: three participants with two INVOLVED give 2 in
        // the header and true for involved > 1 in the active and future bottom item.
        val involved = competition.participants.count { it.status == CompetitionParticipantStatus.INVOLVED }
        items.add(CompetitionParticipantsListHeaderItem(getString(R.string.competition_participants_count, involved)))
        items.addAll(SingleCompetitionUsersFragment().getParticipantListItemGroup(competition))

        // The when covers all four CompetitionType values as an expression, so a new value will
        // not compile without a branch here.
        items.add(when (type) {
            // Accept and refuse send status events carrying the competition id; the presenter's
            // answer arrives in processNews.
            CompetitionType.INVITATION -> SingleCompetitionInvitationBottomItem(
                    { presenter.sendUIEvent(SingleCompetitionDetailedUIEvent.SetAcceptStatus(competition.id)) },
                    { presenter.sendUIEvent(SingleCompetitionDetailedUIEvent.SetRefuseStatus(competition.id)) },
                    onRulesClick,
                    competition.isPublic)
            // The leave callback takes one argument, which is ignored; the last flag is true only
            // when more than one participant is involved.
            CompetitionType.FUTURE, CompetitionType.ACTIVE -> SingleCompetitionActiveAndFutureBottomItem(
                    { _ -> presenter.sendUIEvent(SingleCompetitionDetailedUIEvent.SetLeftStatus(competition.id)) },
                    onRulesClick,
                    involved > 1)
            // Repeating a finished competition opens the create screen with this competition
            // passed along.
            CompetitionType.FINISHED -> SingleCompetitionFinishedBottomItem(
                    { (activity as CompetitionsActivity).startCreateCompetitionsFragment(true, competition) },
                    onRulesClick)
            CompetitionType.NONE -> SingleCompetitionOnlyRulesBottomItem(onRulesClick)
        })

        // Clearing first keeps a repeated render from stacking a second copy of the items.
        groupAdapter.clear()
        groupAdapter.addAll(items)
    }

    /**
     * Declared after render but initialized during construction, so both lambdas exist before
     * onViewCreated calls render.
     */
    private val onRulesClick: () -> Unit = {
        (activity as CompetitionsActivity).startRuleFragment(competition)
    }

    /**
     * Explains the duration hint; OK with a null listener just dismisses.
     */
    private val onWhyClick: () -> Unit = {
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.competition_why_different_duration)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * A success leaves the screen: ARG_SHOULD_SKIP finishes the whole activity, otherwise only
     * this back-stack entry is popped. On failure the presenter's description is shown, or the
     * generic network error when it is empty.
     */
    override fun processNews(news: BooleanNews) {
        if (news.isSuccess) {
            if (arguments!!.getBoolean(ARG_SHOULD_SKIP, false)) {
                activity?.finish()
            } else {
                fragmentManager?.popBackStack()
            }
        } else {
            Toast.makeText(activity, if (news.description.isEmpty()) getString(R.string.competition_network_error) else news.description,
                    Toast.LENGTH_SHORT).show()
        }
    }
}
