/*
 * Backs a ViewPager with pages built from lists of Groupie items. Each page inflates layoutId,
 * gives its RecyclerView a vertical LinearLayoutManager and a GroupAdapter filled with that
 * position's items, and is added to the container. The returned page view is itself the key
 * object, so isViewFromObject just compares the view with it. updateList swaps in new lists and
 * notifies the pager. Because getItemPosition always returns POSITION_NONE, the pager then
 * rebuilds every page.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.viewPagerDialog

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsanor.onetracklife.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/*
View pager adapter:
inflate layout in recycler view
include group item
 */

class DialogPagerAdapter (val context: Context?, var pageList: List<List<Item<ViewHolder>>>,
                                   @LayoutRes val layoutId : Int): PagerAdapter() {

    /**
     * Null when context is null, which sends instantiateItem to its fallback View.
     */
    val layoutInflater: LayoutInflater? = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    override fun instantiateItem(container: ViewGroup, position: Int): Any {


        val pageLayout = layoutInflater?.inflate (layoutId, null)
        if (pageLayout != null) {
            pageLayout.findViewById<RecyclerView>(R.id.page_recycler_recycler_items)?.layoutManager = LinearLayoutManager(pageLayout.context,
                    LinearLayoutManager.VERTICAL,
                    false)
            val adapter = GroupAdapter<ViewHolder>()

            pageLayout.findViewById<RecyclerView>(R.id.page_recycler_recycler_items)?.adapter = adapter
            // Position must be below pageList.size, which getCount reports to the pager.
            adapter.addAll (pageList[position])


            container.addView (pageLayout, 0)
            return pageLayout
        }
        return View(context)

    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // Only View objects are removed, matching what instantiateItem returns.
        if (view is View) container.removeView(view)
    }

    override fun isViewFromObject(view: View, anyObj: Any): Boolean {
        return view == anyObj
    }

    override fun getCount(): Int {
        return pageList.size
    }

    fun updateList(pageList: List<List<Item<ViewHolder>>>){
        this.pageList = pageList
        notifyDataSetChanged()
    }

    override fun getItemPosition(anyObj: Any): Int {
        return POSITION_NONE
    }


}
