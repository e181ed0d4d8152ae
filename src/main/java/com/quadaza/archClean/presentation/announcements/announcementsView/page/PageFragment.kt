/*
 * Shows one page of an announcement as a list of Groupie items whose vertical position is set per
 * page. `newInstance` stores the page index, announcement id and item count in the arguments.
 * `onCreateView` copies them into fields. `onResume` asks the injected `PagePresenter` for the
 * page, and the presenter answers through `show`. Separately, the fragment sends an analytics
 * event when the last page becomes visible to the user.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.page

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.IPageView
import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.announcement.AnnouncementModule
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import javax.inject.Inject

class PageFragment : MvpAppCompatFragment(), IPageView {

    /**
     * -1 stands for "no index read yet", so the last-slide check in `setUserVisibleHint` fails
     * while it stays negative.
     */
    private var pageIndex: Int = -1
    private var itemCount:Int = 0
    private var announceId :Long = 0

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the last page reports. With itemCount 5 and pageIndex 4, 5-1==4 holds and the count
        // "5" is sent. Until `onCreateView` reads the arguments, itemCount is 0 and nothing is
        // sent.
        if(isVisibleToUser && itemCount>0 && pageIndex>=0 && itemCount-1==pageIndex)
            ValsarexAnalytics.send(EventAnalytics.TAP_LIST_ITEM_LAST_SLIDE_MESSAGES, EventKeys.COUNT,"$itemCount")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before `super.onCreate`, because the Moxy delegate there asks
        // `providePresenter` for the presenter, and reading an unset lateinit would throw.
        DI.getInstance().componentManager().appComponent().plus(AnnouncementModule()).injectAnnouncmentPage(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Hands Moxy the Dagger-injected instance instead of letting Moxy construct its own.
     */
    @ProvidePresenter
    fun providePresenter(): PagePresenter{
        return presenter
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: PagePresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_announce_page, container, false)
        // The fields keep their defaults until this runs, so nothing that reads them is reliable
        // before the view exists.
        getParamsFromArguments()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the request to the view's message queue, so it runs after `onResume`
        // returns and while a view exists for `show` to use.
        view?.post {
            presenter.getPage(pageIndex,announceId)
        }
    }

    /**
     * When arguments are null, each field keeps its default value.
     */
    private fun getParamsFromArguments() {
        arguments?.let{
            pageIndex= it.getInt(PAGE_INDEX_KEY)
        }
        arguments?.let{
            announceId= it.getLong(ANNOUNCEMENT_ID)
        }
        arguments?.let{
            itemCount= it.getInt(ITEM_COUNT_ARG)
        }
    }

    override fun show(page: PageModel) {
        val set = ConstraintSet()
        // Cloning from the layout resource resets every constraint to the layout's values and
        // changes only this bias, which runs from 0 (top) to 1 (bottom).
        set.clone(context, R.layout.fragment_announce_page)
        set.setVerticalBias(R.id.page_announce_fragment_id,page.bias)
        set.applyTo(view!!.findViewById<ConstraintLayout>(R.id.page_fragment_id))
        // A fresh adapter on each call replaces the items of an earlier `show` instead of
        // appending to them.
        val adapter = GroupAdapter<ViewHolder>()
        view!!.findViewById<RecyclerView>(R.id.page_fragment_recycler).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.page_fragment_recycler).adapter = adapter
        adapter.addAll(page.itemsList)
    }

    companion object {
        val PAGE_INDEX_KEY = "PAGE_INDEX_KEY"
        val  ANNOUNCEMENT_ID ="ANNOUNCEMENT_ID_ARG"
        val ITEM_COUNT_ARG = "arg:itemCount"
        /**
         * The keys used here must match those read in `getParamsFromArguments`.
         */
        fun newInstance(pageIndex: Int, announceId: Long, itemCount: Int) = PageFragment().apply {
            arguments = Bundle().apply {
                putInt(PAGE_INDEX_KEY, pageIndex)
                putLong(ANNOUNCEMENT_ID,announceId)
                putInt(ITEM_COUNT_ARG,itemCount)
            }
        }
    }
}
