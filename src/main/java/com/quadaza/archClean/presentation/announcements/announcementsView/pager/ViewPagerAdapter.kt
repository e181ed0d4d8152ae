/*
 * Supplies the pages of one announcement to a ViewPager. Each entry of
 * pagerModel.content.announcePages becomes a PageFragment when its type is USUAL and a
 * PageYoutubeFragment otherwise, and the page count is that list's size.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.quadaza.archClean.presentation.announcements.announcementsView.model.PageType
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageYoutubeFragment

class ViewPagerAdapter( private val fragmentManager: FragmentManager,
                        private val pagerModel: PagerModel,
                        private val announcementId: Long): FragmentPagerAdapter(fragmentManager){
    /**
     * Cleared by the first YouTube page built at any position, so every later YouTube page,
     * including a rebuilt page 0, is created with isPlay false.
     */
    var isFirst = true
    override fun getItem(position: Int): Fragment {
        val page = pagerModel.content.announcePages[position]

        if (page.pageType == PageType.USUAL) {
            // Each plain page also receives the total page count.
            return PageFragment.newInstance(position,announcementId, pagerModel.content.announcePages.size)
        } else{
            // only the very first page, shown on the first call, starts playing
            val isPlay = position == 0 && isFirst
            isFirst = false
            return PageYoutubeFragment.newInstance(page.idYoutubeVideo, page.titleYoutubeVideo, isPlay)
        }
    }

    override fun getCount(): Int {
        return pagerModel.content.announcePages.size
    }

}
