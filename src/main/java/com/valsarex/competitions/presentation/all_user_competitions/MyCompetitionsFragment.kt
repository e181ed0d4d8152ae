/*
 * Shows the user's competitions in a two-page pager, one page for actual competitions and one for
 * history, each holding a swipe-refresh list. The pager's pages ask for data by calling onUpdate
 * with a page tag, which becomes an update event sent to the presenter. The presenter answers
 * through render with one state per page. renderSinglePage finds each page by its tag and rebuilds
 * its list. Taps on items and page changes send analytics events, and item taps open the detailed
 * screen through the host, which must be a CompetitionsActivity.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.MyCompetitionsUIEvent
import com.valsarex.competitions.bussines.state.ErrorSinglePageState
import com.valsarex.competitions.bussines.state.LoadingSinglePageState
import com.valsarex.competitions.bussines.state.MyCompetitionsFragmentState
import com.valsarex.competitions.bussines.state.SinglePageState
import com.valsarex.competitions.bussines.state.SuccessSinglePageState
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.utils.items.EmptyShadowedItem
import com.valsarex.competitions.presentation.utils.items.InternetErrorItem
import com.valsarex.competitions.presentation.utils.items.LoadingDataItem
import com.valsarex.competitions.presentation.utils.items.MyCompetitionsSinglePageHeaderItem
import com.valsarex.competitions.presentation.utils.items.NoCompetitionItem
import com.valsarex.competitions.presentation.utils.items.SingleCompetitionItem
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_my_competitions.view.*

class MyCompetitionsFragment : MvpAppCompatFragment(), MyCompetitionsMvpView {

    // This property is set twice: Dagger injects it in onCreate, and Moxy's binder then assigns
    // the presenter that Moxy manages for this field.
    @InjectPresenter
    @Inject
    lateinit var presenter: MyCompetitionsPresenter

    // Returns the Dagger-injected instance, so it can only be called after inject has run in
    // onCreate.
    @ProvidePresenter
    fun providePresenter(): MyCompetitionsPresenter {
        return presenter
    }

    companion object {
        val ARG_MY_COMPETITION_TAG = "ARG MY COMPETITION TAG"
        /**
         * When the flag is true, onViewCreated opens the history page at index 1 instead of the
         * actual page at index 0.
         */
        fun newInstance(shouldShowHistory: Boolean):MyCompetitionsFragment {
            val bundle = Bundle()
            bundle.putBoolean(ARG_MY_COMPETITION_TAG, shouldShowHistory)
            val myCompetitionsFragment = MyCompetitionsFragment()
            myCompetitionsFragment.arguments = bundle
            return myCompetitionsFragment
        }
    }

    val TAG = "MyCompetitionsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because the Moxy delegate in the base class
        // creates presenters there through providePresenter, which reads the lateinit field.
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_competitions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as CompetitionsActivity).let {
            it.setTitle(getString(R.string.my_competitions))
        }

        // The pager adapter receives onUpdate so its pages can request updates by tag.
        view.fragment_my_competitions_view_pager.adapter = MyCompetitionsViewPagerAdapter(activity!!, onUpdate)
        view.fragment_my_competitions_tab_layout.setupWithViewPager(view.fragment_my_competitions_view_pager)

        // Both pages are requested at once, so the tab that is not yet visible is filled too.
        onUpdate("ACTUAL COMPETITIONS VIEW")
        onUpdate("HISTORY COMPETITIONS VIEW")

        // If the arguments bundle is missing or the flag is false, the pager stays on page 0.
        if (arguments?.getBoolean(ARG_MY_COMPETITION_TAG) == true) {
            view.fragment_my_competitions_view_pager.currentItem = 1
        }

        // The listener is added after the initial currentItem change, so opening on the history
        // page sends no tab-tap event.
        view.fragment_my_competitions_view_pager.addOnPageChangeListener(pagerListener)
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
        super.onResume()

        (activity as? CompetitionsActivity)?.let {
            // Sets the title again on each resume; the as? cast skips this when the host is a
            // different activity.
            it.setTitle("Мои соревнования")
        }
    }

    // Any tag other than the actual-page tag is mapped to UpdateHistory.
    val onUpdate: (String) -> Unit = { viewTag ->
        if (viewTag == "ACTUAL COMPETITIONS VIEW")
            presenter.sendUIEvent(MyCompetitionsUIEvent.UpdateActual())
        else
            presenter.sendUIEvent(MyCompetitionsUIEvent.UpdateHistory())
    }

    // Both pages are redrawn on every state, even if only one of them changed.
    override fun render(state: MyCompetitionsFragmentState) {
        renderSinglePage(state.actualComptetitionsPageState, "ACTUAL COMPETITIONS VIEW")
        renderSinglePage(state.historyComptetitionsPageState, "HISTORY COMPETITIONS VIEW")
    }

    // The work is posted to the pager so the page lookup runs after layout, when the container has
    // its measured height. The view is checked again inside because the fragment's view may be
    // gone when the runnable runs. The caller must invoke this while the view exists.
    private fun renderSinglePage(comptetitionsPageState: SinglePageState, pageTag: String) {
        view!!.fragment_my_competitions_view_pager.post {

            val currentView = view ?: return@post
            // This relies on the pager adapter tagging each page's root view with the same string
            // as pageTag.
            val singlePage =
                currentView.fragment_my_competitions_view_pager.findViewWithTag<View>(pageTag)

            // This is the space in pixels below the header for full-page placeholders; for
            // example, a 1200 px container and a 150 px header leave 1050 px.
            val availableHeight = singlePage.findViewById<ConstraintLayout>(R.id.my_competition_single_page_container).height - singlePage.resources.getDimension(R.dimen.my_competitions_single_page_header_height).toInt()

            val refresher = singlePage.findViewById<SwipeRefreshLayout>(R.id.my_competition_single_page_refresher)
            val recycler = singlePage.findViewById<RecyclerView>(R.id.my_competition_single_page_recycler)
            val adapter = recycler.adapter as GroupAdapter<ViewHolder>

            // The list is rebuilt from scratch each time: the header comes first, then a body
            // chosen by the state.
            adapter.clear()

            adapter.add(MyCompetitionsSinglePageHeaderItem(pageTag))
            if (comptetitionsPageState is ErrorSinglePageState) {
                adapter.add(InternetErrorItem(availableHeight))
                // Pull-to-refresh is allowed after an error or a success and blocked while
                // loading.
                refresher.isEnabled = true
            } else if (comptetitionsPageState is LoadingSinglePageState) {
                adapter.add(LoadingDataItem(availableHeight))
                refresher.isEnabled = false
            } else if (comptetitionsPageState is SuccessSinglePageState) {
                val competitions = comptetitionsPageState.competitions

                val size = competitions.size
                if (size == 0) {
                    adapter.add(NoCompetitionItem(availableHeight, pageTag))
                } else {
                    // Вставляем соревнования
                    for (i in 0 until size) {
                        // The last argument is true only for the final item; with 3 competitions,
                        // only i = 2 passes true.
                        adapter.add(
                            SingleCompetitionItem(
                                competitions[i],
                                if (pageTag == "ACTUAL COMPETITIONS VIEW") {
                                    onSingleActualCompetitionClick
                                } else {
                                    onSingleHistoryCompetitionClick
                                },
                                i == size - 1
                            )
                        )
                    }
                    // An EmptyShadowedItem is added after the competition items.
                    if (size != 0) adapter.add(EmptyShadowedItem(false))
                }
                refresher.isEnabled = true
            }
        }

    }

    // Every tap sends the generic actual-item event, and only a competition whose isPublic is
    // exactly true (not null) also sends the public-item event.
    val onSingleActualCompetitionClick: (CompetitionGetModel) -> Unit = { single ->
        ValsarexAnalytics.send(CompetitionEventAnalytics.MY_COMP_ACTUAL_ITEM_TAP)
        if (single.isPublic == true){
            ValsarexAnalytics.send(EventAnalytics.MyCompActualPublicItemTap)
        }
        (activity as CompetitionsActivity).startSingleCompetitionDetailedFragment(single)
    }

    val onSingleHistoryCompetitionClick: (CompetitionGetModel) -> Unit = { single ->
        ValsarexAnalytics.send(CompetitionEventAnalytics.MY_COMP_HISTORY_ITEM_TAP)
        (activity as CompetitionsActivity).startSingleCompetitionDetailedFragment(single)
    }

    // Page 0 sends the actual-tab event, and any other position sends the history-tab event.
    private val pagerListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (position == 0)
                ValsarexAnalytics.send(CompetitionEventAnalytics.MY_COMP_LIST_ACTUAL_TAP)
            else
                ValsarexAnalytics.send(CompetitionEventAnalytics.MY_COMP_LIST_HISTORY_TAP)
        }

    }
}
