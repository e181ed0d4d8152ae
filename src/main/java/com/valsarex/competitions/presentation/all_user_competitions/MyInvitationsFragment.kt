/*
 * Lists the competitions the user is invited to. The presenter is injected in onCreate and handed
 * to Moxy. A pull or any resume sends MyInvitationsUIEvent.Update to it. Every render clears the
 * adapter and rebuilds it from a SinglePageState as a loading row, an error row, an empty-search
 * row or one row per competition. Taps go to the hosting activity, which must be
 * CompetitionsActivity because it is cast without a check.
 */
package com.valsarex.competitions.presentation.all_user_competitions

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
import com.valsarex.competitions.bussines.interactor.MyInvitationsUIEvent
import com.valsarex.competitions.bussines.state.ErrorSinglePageState
import com.valsarex.competitions.bussines.state.LoadingSinglePageState
import com.valsarex.competitions.bussines.state.SinglePageState
import com.valsarex.competitions.bussines.state.SuccessSinglePageState
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.utils.items.EmptyShadowedItem
import com.valsarex.competitions.presentation.utils.items.InternetErrorItem
import com.valsarex.competitions.presentation.utils.items.LoadingDataItem
import com.valsarex.competitions.presentation.utils.items.SearchEmptyItem
import com.valsarex.competitions.presentation.utils.items.SingleCompetitionItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import javax.inject.Inject

/**
 * Competitions the user is invited to; a tap opens the competition, where the invitation is
 * accepted or refused.
 */
class MyInvitationsFragment : MvpAppCompatFragment(), MyInvitationsMvpView {

    @Inject
    @InjectPresenter
    lateinit var presenter: MyInvitationsPresenter

    /**
     * Moxy creates the presenter through this, so it hands over the injected one. It therefore
     * needs the injection in onCreate to have run first.
     */
    @ProvidePresenter
    fun providePresenter(): MyInvitationsPresenter = presenter

    /**
     * Lives as long as the fragment rather than its view, and is attached to each newly created
     * recycler.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate. The superclass's onCreate lets Moxy call
        // providePresenter, which reads the lateinit presenter.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_swipe_refresh_with_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.my_competitions_recycler).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.my_competitions_recycler).adapter = groupAdapter
        // The spinner started by the pull stays on until the next render sets isRefreshing to
        // false.
        view.findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh).setOnRefreshListener {
            presenter.sendUIEvent(MyInvitationsUIEvent.Update())
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as CompetitionsActivity).setTitle(getString(R.string.my_invitations))
        // Reloads on return, so an invitation answered on the detail screen leaves the list.
        presenter.sendUIEvent(MyInvitationsUIEvent.Update())
    }

    override fun render(state: SinglePageState) {
        val view = view ?: return
        val refresher = view.findViewById<SwipeRefreshLayout>(R.id.competitions_main_swipe_refresh)
        // The work is posted to the refresher, so it runs later on the UI thread. The loading and
        // error rows size themselves from refresher.height at that moment.
        refresher.post {
            // Every state replaces the whole list, so rows never pile up across renders.
            groupAdapter.clear()
            refresher.isRefreshing = false
            when (state) {
                is LoadingSinglePageState -> {
                    // Pulling is disabled while loading and enabled again for an error or a
                    // success.
                    refresher.isEnabled = false
                    groupAdapter.add(LoadingDataItem(refresher.height))
                }
                is ErrorSinglePageState -> {
                    refresher.isEnabled = true
                    groupAdapter.add(InternetErrorItem(refresher.height))
                }
                is SuccessSinglePageState -> {
                    refresher.isEnabled = true
                    if (state.competitions.isEmpty()) {
                        groupAdapter.add(SearchEmptyItem(getString(R.string.no_invitations)))
                    } else {
                        // Only the last competition gets true. With three competitions, indices 0,
                        // 1 and 2 give false, false and true.
                        state.competitions.forEachIndexed { index, competition ->
                            groupAdapter.add(SingleCompetitionItem(competition, onCompetitionClick, index == state.competitions.lastIndex))
                        }
                        // Appended once after the last competition, and never for an empty list.
                        groupAdapter.add(EmptyShadowedItem(false))
                    }
                }
            }
        }
    }

    /**
     * Reads activity at tap time, not when the property is initialised.
     */
    private val onCompetitionClick: (CompetitionGetModel) -> Unit = {
        (activity as CompetitionsActivity).startSingleCompetitionDetailedFragment(it)
    }
}
