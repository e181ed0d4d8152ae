/*
 * addFragment appends to two parallel lists in step, so index i in both is page i and getCount
 * follows the fragment list. As with any PagerAdapter, pages added after the ViewPager has the
 * adapter are not seen until notifyDataSetChanged is called.
 */
package com.quadaza.presentationLayer.profile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages in the order they are added, each with its tab title. getItem returns the added
 * instance itself, so callers can reach the page fragments through it.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be within the added pages; the list throws otherwise.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
