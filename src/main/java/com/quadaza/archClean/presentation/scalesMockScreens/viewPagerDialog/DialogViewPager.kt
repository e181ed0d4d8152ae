/*
 * Shows a dialog that pages through lists of mock items, with tab indicators and two buttons.
 * newInstance stores the pages model in the fragment arguments as a Serializable. onViewCreated
 * reads it back and turns each page into a list of groupie items. It then builds the pager adapter
 * from those lists and links the tab layout to the pager. Button clicks go to the onOkButtonClick
 * and onMoreButtonClick callbacks set by the host. showData can later swap in new pages, but only
 * once the view exists.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.viewPagerDialog

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogHeaderItem
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogImageItem
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogItem
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogPagesModel
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogPlainTextItem
import com.quadaza.rxble.R
import com.talsanor.onetracklife.R as AppR
import com.test.i_larin.onetrakutils.visibleIf
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class DialogViewPager : AppCompatDialogFragment(), View.OnClickListener {
    val TAG = "DialogViewPager"

    /**
     * Stays null until onViewCreated runs, so any showData call before then leaves the pages
     * unchanged.
     */
    var pagerAdapter : DialogPagerAdapter? = null
    /**
     * Set by the host; while a callback is null its button click does nothing.
     */
    var onOkButtonClick : (() -> Unit)? = null
    var onMoreButtonClick : (() -> Unit)? = null

    companion object {
        const val MOCK_DIALOG_PAGES_MODEL = "MOCK_DIALOG_PAGES_MODEL"
        /**
         * A null model is allowed; it maps to an empty list, so the pager shows no pages.
         */
        fun newInstance(viewPagerDialogData: MockDialogPagesModel?): DialogViewPager {
            val dialogViewPager = DialogViewPager()
            val args = Bundle()
            args.putSerializable(MOCK_DIALOG_PAGES_MODEL, viewPagerDialogData)
            dialogViewPager.arguments = args
            return dialogViewPager
        }
    }

    /**
     * The no-title feature must be requested before the dialog gets content, so it is set here
     * while the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(activity, R.style.Base_Theme_AppCompat_Light_Dialog_Alert)
            .apply {
                if (window != null) window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(AppR.layout.dialog_view_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each inner list of the mapped model is handed to the adapter as one page's items.
        pagerAdapter =
            DialogPagerAdapter(
                activity,
                mapModelToItemsList(getListFromArgs()),
                AppR.layout.page_recycler
            )
        getView()!!.findViewById<CustomWrapedHeightViewPager>(AppR.id.announcement_pager_view_pager)
            .adapter = pagerAdapter
        // The second argument true makes the tabs refresh when the adapter's data changes, so
        // showData updates keep the tabs in step with the pages.
        getView()!!.findViewById<TabLayout>(AppR.id.tab_layout)
            .setupWithViewPager(
                getView()!!.findViewById<CustomWrapedHeightViewPager>(AppR.id.announcement_pager_view_pager),
                true
            )

        getView()!!.findViewById<AppCompatButton>(AppR.id.dialog_view_pager_button_ok).setOnClickListener(this)
        getView()!!.findViewById<AppCompatButton>(AppR.id.dialog_view_pager_button_more).setOnClickListener(this)
        // Tabs are hidden for zero or one page; for example, a count of 1 hides them and a count
        // of 2 shows them.
        getView()!!.findViewById<TabLayout>(AppR.id.tab_layout).visibleIf((pagerAdapter?.count ?: 0) > 1)
    }

    /**
     * Calls view!! and so must come after onViewCreated; tab visibility is recomputed from the new
     * page count.
     */
    fun showData(listOfPages: List<List<Item<ViewHolder>>>) {
        pagerAdapter?.updateList(listOfPages)
        view!!.findViewById<TabLayout>(AppR.id.tab_layout).visibleIf(listOfPages.size > 1)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            AppR.id.dialog_view_pager_button_ok -> onOkButtonClick?.invoke()
            AppR.id.dialog_view_pager_button_more -> onMoreButtonClick?.invoke()
        }
    }

    private fun getListFromArgs() =
        arguments!!.getSerializable(MOCK_DIALOG_PAGES_MODEL) as? MockDialogPagesModel

    /**
     * Page order and item order are kept; for example, a model with pages of 3 and 1 items gives
     * lists of sizes [3, 1]. The when expression covers all three MockDialogItem kinds.
     */
    private fun mapModelToItemsList(pagesModel: MockDialogPagesModel?): List<List<Item<ViewHolder>>> {
        val listOfPagesList: MutableList<List<Item<ViewHolder>>> = ArrayList()
        pagesModel?.let { model ->
            for (page in model.listOfPages) {
                val pageListItems = page.listOfItems.map { item ->
                    when (item) {
                        is MockDialogItem.PlainItem -> MockDialogPlainTextItem(item.itemText)
                        is MockDialogItem.HeaderItem -> MockDialogHeaderItem(item.itemText)
                        is MockDialogItem.ImageItem -> MockDialogImageItem(item.itemText, item.height)
                    }
                }
                listOfPagesList.add(pageListItems)
            }
        }
        return listOfPagesList
    }
}
