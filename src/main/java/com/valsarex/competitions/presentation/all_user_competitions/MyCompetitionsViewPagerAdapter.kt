/*
 * Builds the pages of a ViewPager on demand. Each page is an inflated layout holding a
 * swipe-refresh and a recycler that has its own empty GroupAdapter. The position indexes both
 * pageTags and pageTitles.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsarex.competitions.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Two pages, actual and history competitions. Each page carries its tag, so the fragment finds it
 * with findViewWithTag; a pull on a page asks onUpdate to reload that page.
 */
class MyCompetitionsViewPagerAdapter(val context: Context, val onUpdate: (String) -> Unit) : PagerAdapter() {

    /**
     * pageTags and pageTitles are read by the same position, so they must keep equal length and
     * order; getCount follows pageTags.
     */
    private val pageTags = listOf("ACTUAL COMPETITIONS VIEW", "HISTORY COMPETITIONS VIEW")
    private val pageTitles = listOf("Актуальные", "История")

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.my_competitions_single_page, container, false)
        page.tag = pageTags[position]

        val recycler = page.findViewById<RecyclerView>(R.id.my_competition_single_page_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = GroupAdapter<ViewHolder>()

        // The spinner is stopped at once rather than waiting for the reload. A pull on position 1
        // passes "HISTORY COMPETITIONS VIEW" to onUpdate.
        page.findViewById<SwipeRefreshLayout>(R.id.my_competition_single_page_refresher).setOnRefreshListener {
            page.findViewById<SwipeRefreshLayout>(R.id.my_competition_single_page_refresher).isRefreshing = false
            onUpdate(pageTags[position])
        }

        // The page was inflated with attachToRoot false, so it must be added here. The page itself
        // is the key that isViewFromObject compares by identity.
        container.addView(page)
        return page
    }

    /**
     * A page built again after removal gets a new, empty GroupAdapter.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getCount(): Int = pageTags.size

    override fun getPageTitle(position: Int): CharSequence? = pageTitles[position]
}
