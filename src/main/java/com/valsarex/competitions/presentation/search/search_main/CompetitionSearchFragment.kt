/*
 * Search screen for picking users to add to a competition, with one pager tab over all users and
 * one over the already selected ones. Query edits, pull-to-refresh, tab switches, selection
 * changes and the save tap each become a SearchIntent sent to the presenter. Results come back
 * through showSearchUsers. Non-saving states go into a BehaviorSubject that the child lists read
 * through subscribeSearchResponse, so a list that subscribes late still gets the latest state. The
 * needOnlySelected flag, set by the pager, decides whether a query targets all users or only the
 * selected ones.
 */
package com.valsarex.competitions.presentation.search.search_main

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.interactor.SearchIntent
import com.valsarex.competitions.di.CompetitionDI
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.search.CompetitionsSearchViewPagerAdapter
import com.valsarex.competitions.presentation.search.searched.CompetitionsSearchUsersListFragment
import com.valsarex.competitions.presentation.search.searched.ISearchUser
import com.valsarex.competitions.presentation.search.selected_list.CompetitionsSearchSelectedUsersListFragment
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

class CompetitionSearchFragment : MvpAppCompatFragment(),
        ISearchUser,
        View.OnClickListener,
        ICompetitionsSearchUserView,
        ICD by CD() {
    /**
     * Only valid while the fragment has a view, from onCreateView until the view is destroyed; at
     * any other time the !! throws.
     */
    private fun requireView(): View = view!!
    val TAG = "CompetitionSearch"
    /**
     * True while the second pager tab, the selected users, is shown; every search intent built
     * here takes its scope from this flag.
     */
    private var needOnlySelected = false
    private lateinit var pagerAdapter: CompetitionsSearchViewPagerAdapter

    @Inject
    @InjectPresenter
    lateinit var presenter: CompetitionsSearchUserPresenter

    /**
     * Set by updateTabText; becomes false once the selected count reaches USER_LIMIT.
     */
    var canSelectMore = true
    /**
     * Null when the host activity does not implement ISearchActivity, and then no external query
     * stream is followed.
     */
    private var searchActivity: ISearchActivity? = null
    /**
     * Hands the injected instance to the MVP delegate instead of letting it build one, since the
     * presenter's constructor needs an interactor.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * Injection runs before super.onCreate because the MVP delegate asks providePresenter for the
     * presenter there, and the lateinit field must already be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CompetitionDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.competitions_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as CompetitionsActivity).title = getString(R.string.competition_search_fragment_title)
        searchActivity = activity as? ISearchActivity
        initSearchView()
        initViewPager()

        requireView()
                .findViewById<Button>(R.id.competitions_search_fragment_button_save)
                .setOnClickListener(this)
        subscribeForSoundQuery()
        requireView()
                .findViewById<SwipeRefreshLayout>(R.id.refresher)
                .setOnRefreshListener {
                    requireView()
                            .findViewById<SwipeRefreshLayout>(R.id.refresher)
                            .isRefreshing = false
                    presenter.sendSearchIntent(
                            when (needOnlySelected) {
                                true -> SearchIntent.SearchAmongSelectedUsers(
                                        requireView()
                                                .findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                                                .query.toString()
                                )
                                else -> SearchIntent.SearchAmongAllUsers(
                                        requireView()
                                                .findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                                                .query.toString()
                                )
                            }
                    )

                }
    }

    /**
     * A SavingResult never reaches the child lists: success triggers a back press, and failure
     * does nothing further in this method.
     */
    override fun showSearchUsers(competitionSearchState: CompetitionSearchState) {
        when (competitionSearchState) {
            is SavingResult -> {
                if (competitionSearchState.isSuccessful) {
                    activity?.onBackPressed()
                }
            }
            else -> {
                searchedUsersSubject.onNext(competitionSearchState)
            }
        }

    }

    /**
     * Save sends an analytics event first, then asks the presenter to persist the selection; the
     * outcome arrives later as a SavingResult in showSearchUsers.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.competitions_search_fragment_button_save -> {
                ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_NEW_MEMBER_ADD_SAVE)
                presenter.sendSearchIntent(SearchIntent.SaveSelectedUsers())
            }
        }
    }

    /**
     * Selection changes are not applied here; the user and its shouldUpdate flag are only
     * forwarded as intents to the presenter.
     */
    override fun addSelectedItem(user: CompetitionSearchUserModel, shouldUpdate: Boolean) {
        presenter.sendSearchIntent(SearchIntent.AddSelectedUser(user, shouldUpdate))
    }

    override fun removeSelectedItem(user: CompetitionSearchUserModel, shouldUpdate: Boolean) {
        presenter.sendSearchIntent(SearchIntent.DeleteSelectedUser(user, shouldUpdate))
    }

    /**
     * With LATEST, a slow subscriber sees only the newest pending state, and the BehaviorSubject
     * replays the last state to each new subscriber.
     */
    override fun subscribeSearchResponse(): Flowable<CompetitionSearchState> {
        return searchedUsersSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun subscribeSelectedListCounter(): Flowable<Boolean> {
        return canAddUserListSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Releases what was registered through addCD, including the external query subscription.
     */
    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }


    /**
     * Holds the last non-saving state; it starts empty, so subscribers get nothing until the first
     * state arrives.
     */
    private val searchedUsersSubject = BehaviorSubject.create<CompetitionSearchState>()
    private val canAddUserListSubject = BehaviorSubject.create<Boolean>()

    /**
     * Each string from the host activity is written into the search box without submitting.
     * setQuery still fires onQueryTextChange, so the text becomes a search in the current tab's
     * scope. Errors are only printed.
     */
    private fun subscribeForSoundQuery() {
        searchActivity?.soundQueryText
                ?.subscribe({
                    requireView()
                            .findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                            .setQuery(it, false)
                }, {
                    it.printStackTrace()
                })?.let { addCD(it) }
    }



    /**
     * Page order matters: index 0 lists all users and index 1 the selected ones, which is what
     * needOnlySelected and getTabAt(1) in updateTabText assume.
     */
    private fun initViewPager() {
        val fragments = listOf(
                CompetitionsSearchUsersListFragment(),
                CompetitionsSearchSelectedUsersListFragment()
        )
        pagerAdapter = CompetitionsSearchViewPagerAdapter(childFragmentManager, fragments)
        requireView()
                .findViewById<ViewPager>(R.id.competitions_search_fragment_view_pager)
                .adapter = pagerAdapter
        requireView()
                .findViewById<ViewPager>(R.id.competitions_search_fragment_view_pager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        needOnlySelected = position == 1
                        // Clearing the text also fires onQueryTextChange, already in the scope of
                        // the tab being shown.
                        requireView()
                                .findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                                .setQuery("", false)

                        // The flag is already switched, so this empty search refreshes the tab
                        // being shown.
                        presenter.sendSearchIntent(
                                when (needOnlySelected) {
                                    true -> SearchIntent.SearchAmongSelectedUsers(
                                            ""
                                    )
                                    else -> SearchIntent.SearchAmongAllUsers(
                                            ""
                                    )
                                }
                        )

                    }
                })
        // Tabs are linked after the adapter is set, so the TabLayout builds one tab per adapter
        // page.
        requireView()
                .findViewById<TabLayout>(R.id.competitions_search_fragment_tab_view)
                .setupWithViewPager(
                        requireView()
                                .findViewById(R.id.competitions_search_fragment_view_pager)
                )
    }

    /**
     * For example, 98 items give canSelectMore true and a label ending in "(98/99)", while 99
     * items give false. The label is written only to tab 1 and is skipped if that tab is missing.
     */
    fun updateTabText(itemsCount: Int) {
        canSelectMore = itemsCount < USER_LIMIT
        val text = "Выбранные ($itemsCount/$USER_LIMIT)"
        requireView()
                .findViewById<TabLayout>(R.id.competitions_search_fragment_tab_view)
                .getTabAt(1)
                ?.text = text
    }

    /**
     * Binds the activity's searchable configuration to the search box and turns every text change
     * into a search intent; submitting does nothing extra.
     */
    private fun initSearchView() {

        val searchManager = activity
                ?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?

        requireView().findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                .setSearchableInfo(
                        searchManager!!
                                .getSearchableInfo(activity?.componentName)
                )

        // Implements both the support and the framework OnQueryTextListener, but only the support
        // SearchView receives it here.
        val searchViewListener = object : SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
               return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // A null query sends nothing; an empty string still sends a search, which the
                // tab-switch code relies on.
                query?.let {
                    presenter.sendSearchIntent(
                            when (needOnlySelected) {
                                true -> SearchIntent.SearchAmongSelectedUsers(it)
                                else -> SearchIntent.SearchAmongAllUsers(it)
                            }

                    )
                }
                return true
            }

        }
        requireView().findViewById<SearchView>(R.id.competitions_search_fragment_search_view)
                .setOnQueryTextListener(searchViewListener)
    }


    companion object {
        /**
         * Upper bound shown in the selected tab's label and used to compute canSelectMore.
         */
        const val USER_LIMIT = 99
        const val COMPETITION_ID = "COMPETITION_ID"
        /**
         * Stores the competition id in the arguments under COMPETITION_ID, so it survives fragment
         * recreation.
         */
        fun newInstance(competitionId: Int) =
                CompetitionSearchFragment().apply {
                    arguments = Bundle().apply {
                        putInt(COMPETITION_ID, competitionId)
                    }
                }
    }

}
