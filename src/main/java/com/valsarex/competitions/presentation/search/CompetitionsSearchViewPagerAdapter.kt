/*
 * Backs a ViewPager with a fixed list of fragments, serving each by index and labelling tabs from
 * two mutable title fields.
 */
package com.valsarex.competitions.presentation.search

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class CompetitionsSearchViewPagerAdapter(fragmentManager: FragmentManager, val fragmentList: List<Fragment>) : FragmentPagerAdapter(fragmentManager) {
    var selectedUsersTitle = "Выбранные (0/99)"
    var searchUserTitle = "Все пользователи"

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles alternate by parity: position 0 gets searchUserTitle, 1 gets selectedUsersTitle,
        // and 2 the search title again.
        return when (position % 2 == 0) {
            true -> searchUserTitle
            else -> selectedUsersTitle
        }
    }
}
