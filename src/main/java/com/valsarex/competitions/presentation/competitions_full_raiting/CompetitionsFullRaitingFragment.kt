/*
 * Fragment for the weekly leaders list. Dagger injects the presenter field, and Moxy takes that
 * same instance through providePresenter. Every state from the presenter is drawn on a later frame
 * of the recycler. The list is rebuilt each time: a header, then the rating section, a loading
 * item or an error item. Swipe-to-refresh calls presenter.loadData. Clicking a participant sends
 * an analytics event and passes the participant's short model to the hosting CompetitionsActivity.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.add_user_to_competition.getShortModel
import com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items.FragmentFullRaitingHeaderItem
import com.valsarex.competitions.presentation.utils.items.EmptyShadowedItem
import com.valsarex.competitions.presentation.utils.items.InternetErrorItem
import com.valsarex.competitions.presentation.utils.items.LoadingDataItem
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import javax.inject.Inject

class CompetitionsFullRaitingFragment : MvpAppCompatFragment(), ICompetitionsMainView {
    /**
     * Throws if called while the fragment has no view. show guards against this before calling it.
     */
    private fun requireView(): View = view!!

    val TAG = "CompetMainFragment"

    /**
     * One adapter for the fragment's whole life. It is cleared and refilled on each state change.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    /**
     * Dagger fills this field, and Moxy hands the same object to providePresenter.
     */
    @InjectPresenter
    @field: Inject
    lateinit var presenter : CompetitionMainPresenter

    /**
     * The activity cast fails if the fragment is hosted by any activity other than
     * CompetitionsActivity.
     */
    val onRatingParticipantClick: (WeeklyRatingParticipantModel) -> Unit = {
        ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_LIST_TOP_WEEK_INVITE)
        (activity as CompetitionsActivity).addToParticipantCompetitionParticipantAction.invoke(it.getShortModel())
    }

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, because the Moxy delegate in super creates the
        // presenter by calling providePresenter, which reads this field.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.competitions_swipe_refresh_with_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as CompetitionsActivity).title = "Лидеры недели"
        // The recycler is looked up again on each line, so the same view receives the layout
        // manager, the adapter and the fixed-size flag.
        requireView().findViewById<RecyclerView>(R.id.my_competitions_recycler).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.my_competitions_recycler).adapter = groupAdapter
        requireView().findViewById<RecyclerView>(R.id.my_competitions_recycler).setHasFixedSize(true)
        // A pull re-runs the whole load, and the presenter shows Loading again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).setOnRefreshListener { presenter.loadData()}
    }

    override fun show(state: CompetitionState) {

        // Posting defers the work until after layout, so height reads are real values rather than
        // zero. The view can be destroyed before the runnable runs, hence the null check.
        requireView().findViewById<RecyclerView>(R.id.my_competitions_recycler).post {
            if (view == null) return@post
            // The header is always re-added first, so every state starts with the same header.
            groupAdapter.clear()
            groupAdapter.add(FragmentFullRaitingHeaderItem())
            // This is the space left for the loading or error item. For example, with a 1000 px
            // swipe layout, a 120 px header and a 16 px shadow, the space is 864 px.
            val emptyHeight = requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).height -
                    resources.getDimension(R.dimen.full_raiting_header_height).toInt() -
                    resources.getDimension(R.dimen.shadow_item_narrow_height).toInt()

            when (state) {
                is CompetitionState.Success -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isEnabled = true
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isRefreshing = false
                    showRaiting(state)
                }
                is CompetitionState.Error -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isEnabled = true
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isRefreshing = false
                    groupAdapter.add(EmptyShadowedItem())
                    groupAdapter.add(InternetErrorItem(emptyHeight))

                }
                is CompetitionState.Loading -> {
                    // Swipe is disabled during loading so a second pull cannot start another
                    // request. Success and Error turn it back on.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isRefreshing = true
                    requireView().findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).isEnabled = false
                    groupAdapter.add(EmptyShadowedItem())
                    groupAdapter.add(LoadingDataItem(emptyHeight))

                }
            }
            // Makes the posted lambda return Unit instead of the value of the when expression.
            Unit
        }
    }

    /**
     * The rating section is built by RaitingSectionFactory from the history list. It receives the
     * recycler height and the click callback.
     */
    private fun showRaiting(state : CompetitionState.Success) {
        val raitingList = state.listModel.rating_history
        val recyclerHeight = (requireView().findViewById<RecyclerView>(R.id.my_competitions_recycler)).height
        groupAdapter.add(RaitingSectionFactory(raitingList, recyclerHeight, requireContext(), onRatingParticipantClick).getRaitingSection())
    }
}
