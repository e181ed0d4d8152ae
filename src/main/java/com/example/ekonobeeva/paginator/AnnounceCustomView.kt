/*
 * Hosts a paged announcements list as a ConstraintLayout that stacks four inflated screens (data,
 * empty, loading and error) and shows at most one of them at a time. Every ViewController call
 * first hides all screens and then reveals the one for its state. The data-screen calls also
 * manage a single footer item at the end of a Groupie adapter, which is either a load-more button
 * or a progress bar. removeLastStatesItems strips any footer before new content goes in. setUpView
 * must run before data is shown, because it attaches the adapter to the recycler inside the data
 * screen. Item clicks and load-more clicks go to listeners that are read at click time.
 */
package com.example.ekonobeeva.paginator

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.quadaza.archClean.presentation.announcements.pagination.AnnounceLoadMoreButtonItem
import com.quadaza.archClean.presentation.announcements.pagination.AnnounceLoadingProgressBarItem
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.invisible
import com.test.i_larin.onetrakutils.visible
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class AnnounceCustomView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr),
    ViewController<Item<ViewHolder>> {

    /**
     * Receives clicks on any adapter item. It is read when the click happens, so it can be set or
     * replaced after setUpView.
     */
    var onItemClickListener: OnItemClickListener? = null
    val TAG = this::class.java.simpleName

    /**
     * The handler looks up onLoadMoreClickListener only when the button is tapped, so a listener
     * assigned later still gets the click. The View it passes on is null.
     */
    var announcementLoadMoreButton:AnnounceLoadMoreButtonItem = AnnounceLoadMoreButtonItem(){ onLoadMoreClickListener?.onClick(null) }

    var announceLoadingProgressBarItem:AnnounceLoadingProgressBarItem =
        AnnounceLoadingProgressBarItem()


    //screens
    private val dataView: View
    private val emptyView: View
    private val loadingEmpty: View
    private val errorEmpty: View

    private val adapter: GroupAdapter<ViewHolder>


    init {

        Log.d(TAG, "init: ")

        // A null context makes this throw TypeCastException before any screen is inflated.
        val inflater = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            ?: throw TypeCastException("null cannot be cast to non-null type android.view.LayoutInflater")) as LayoutInflater


        //init Views
        dataView = inflater.inflate(R.layout.announce_data, this, false)
        emptyView = inflater.inflate(R.layout.announce_empty_screen, this, false)
        loadingEmpty = inflater.inflate(R.layout.announce_loading_empty, this, false)
        errorEmpty = inflater.inflate(R.layout.announce_error_empty, this, false)

        //add Views
        addView(dataView)
        // All four screens overlap as direct children of this layout, so visibility alone decides
        // which one the user sees.
        addView(emptyView)
        addView(loadingEmpty)
        addView(errorEmpty)

        // Nothing is visible until one of the show methods runs.
        makeAllScreensGone()

        adapter = GroupAdapter()
    }

    /**
     * Must be called before any data is shown. Until then the adapter is not attached to a
     * RecyclerView, so added items are not displayed.
     */
    fun setUpView(){

        initRecyclerView()
    }




    var onLoadMoreClickListener: View.OnClickListener ?= null


    private fun initRecyclerView() {

        adapter.setOnItemClickListener{ item, view ->

            onItemClickListener?.onItemClick(item, view)
        }


        // The recycler is inside the announce_data layout, which init has already added as a
        // child, so findViewById can reach it here.
        this.findViewById<RecyclerView>(R.id.announcements_data_recycler).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        this.findViewById<RecyclerView>(R.id.announcements_data_recycler).adapter = adapter

    }

    /**
     * make not visible all screens
     */
    private fun makeAllScreensGone() {

        dataView.invisible()
        emptyView.invisible()
        loadingEmpty.invisible()
        errorEmpty.invisible()
    }

    /**
     * Leaves the adapter with no footer, so whatever footer the caller adds next is the only one.
     * If no footer is present, nothing changes.
     */
    private fun removeLastStatesItems(){

        //delete button
        Log.d(TAG, "removeLastStatesItems: ")
        // A position above NO_POSITION means the item is currently in the adapter.
        if (adapter.getAdapterPosition(announcementLoadMoreButton) > AnnounceCustomView.NO_POSITION)
            adapter.remove(announcementLoadMoreButton)

        //delete progress bar
        if (adapter.getAdapterPosition(announceLoadingProgressBarItem) > AnnounceCustomView.NO_POSITION)
            adapter.remove(announceLoadingProgressBarItem)
    }

    override fun showEmptyLoad(show: Boolean) {
        Log.d(TAG, "showEmptyLoad: ")

        makeAllScreensGone()
        loadingEmpty.visible()
    }



    override fun showEmptyError(show: Boolean, error: Throwable?) {
        makeAllScreensGone()

        errorEmpty.visible()
    }


    override fun showEmptyView(show: Boolean) {
        makeAllScreensGone()

        emptyView.visible()
    }


    /**
     * Appends a page and then the load-more button. Example: with adapter [A, B, button], update
     * false and data [C], the result is [A, B, C, button]. With update true, the result is [C,
     * button].
     */
    override fun showDataWithButton(update: Boolean, data: List<Item<ViewHolder>>) {
        Log.d(TAG, "showDataWithButton: ")
        makeAllScreensGone()
        dataView.visible()
        removeLastStatesItems()

        if (update)
            adapter.clear()
        adapter.addAll(data)

        //added button
        adapter.add(announcementLoadMoreButton)


    }

    /**
     * Keeps the loaded data on screen and only drops the footer. The error itself is not
     * displayed.
     */
    override fun showErrorFull(error: Throwable) {

        makeAllScreensGone()
        dataView.visible()

        //removed item animation of progress bar
        removeLastStatesItems()
    }

    /**
     * Replaces any load-more button with a progress bar at the end of the current list.
     */
    override fun showFullLoader(show: Boolean) {
        makeAllScreensGone()
        dataView.visible()

        removeLastStatesItems()

        //add animation progress bar
        adapter.add(announceLoadingProgressBarItem)
    }

    /**
     * No load-more button is appended, so the list ends with the data itself. With update true,
     * the previous items are cleared first.
     */
    override fun showAllData(update: Boolean, data: List<Item<ViewHolder>>) {
        Log.d(TAG, "showAllData: ")
        makeAllScreensGone()
        dataView.visible()
        if (update)
            adapter.clear()

        removeLastStatesItems()
        adapter.addAll(data)


    }

    override fun hideUpdateProgress() {
    }

    /**
     * Switches to the full-screen loading screen, which hides the data list.
     */
    override fun showUpdateProgress() {
        showEmptyLoad(true)
    }

    companion object {

        /**
         * Sentinel that removeLastStatesItems compares against getAdapterPosition.
         */
        const val NO_POSITION = -1

    }
}
