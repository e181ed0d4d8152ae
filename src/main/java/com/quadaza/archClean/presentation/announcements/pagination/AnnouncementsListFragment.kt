/*
 * Shows the paged announcements list. A Paginator fetches pages through presenter.loadData, whose
 * success hook advances incrementalPageNum, while the load-more listener requests whichever page
 * that counter names; page 0 is requested as soon as the view exists. Tapping an announcement
 * marks it read, re-binds its row, refreshes page 0 when it was unread and opens the pager screen
 * for its id.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.ekonobeeva.paginator.AnnounceCustomView
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.announcement.AnnouncementModule
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import javax.inject.Inject

import timber.log.Timber

class AnnouncementsListFragment : Fragment() {
    private lateinit var paginator: Paginator<Item<ViewHolder>>

    @Inject
    lateinit var presenter: AnnouncmentsListPresenter
    /**
     * Page number for the next request. It starts at 0 and moves past each page that comes back
     * with announcements, so a tap ignored while a load runs, or a failed load, skips no page.
     */
    var incrementalPageNum: Int = 0
    val TAG = "AnnouncementsListFragment"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the lateinit presenter; this must happen before onViewCreated, whose loader calls
        // presenter.loadData.
        DI.getInstance().componentManager().appComponent().plus(AnnouncementModule()).injectAnnouncmentsListPresenter(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.tag(TAG).i("onCreateView: ")
        return inflater.inflate(R.layout.fragement_announcements_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG).i("onViewCreated: ")
        // The inflated layout's root must be an AnnounceCustomView, or this cast throws
        // ClassCastException.
        val announcementsCustomView = view as AnnounceCustomView
        // The counter is set to pageNum + 1 rather than incremented. An empty successful page
        // leaves it unchanged; for example, an empty page 3 keeps it at 3, so the next tap asks
        // for page 3 again.
        paginator = Paginator(
                {pageNum -> presenter.loadData(pageNum).doOnSuccess { rep ->
                    if (rep.type == TypeResponseRep.SUCCES && rep.data.first.isNotEmpty()) incrementalPageNum = pageNum + 1 }},
                announcementsCustomView
        )

        // Requests page 0; the counter moves to 1 for the first load-more click once it comes back.
        incrementalPageNum = 0
        paginator.loadNewPage(incrementalPageNum)

        announcementsCustomView.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(item: Item<ViewHolder>, view: View) {
                ValsarexAnalytics.send(EventAnalytics.TAP_LIST_ITEM_MESSAGES)
                // Assumes every item reaching this listener is an AnnouncementListItem; any other
                // item type throws here.
                val announcementItem = item as AnnouncementListItem
                Timber.tag(TAG).i("OnItemClickListener: id = ${announcementItem.model.id}")
                // Checked before isRead is set below, so page 0 is refreshed only when an unread
                // item is opened.
                if (!announcementItem.model.isRead) {
                    paginator.updatePage(0)
                }
                announcementItem.model.isRead = true
                // Re-binds the row so it picks up the read styling from AnnouncementListItem.bind.
                item.notifyChanged()

                AnnouncementPagerActivity.activityStart(requireActivity(),announcementItem.model.id)
            }
        }

        announcementsCustomView.onLoadMoreClickListener = object: View.OnClickListener {
            override fun onClick(view: View?) {
                paginator.loadNewPage(incrementalPageNum)
            }
        }

        announcementsCustomView.setUpView()
    }
}
