/*
 * Feeds a FragmentPagerAdapter from a list of FragmentsViewPagerModel entries, one page per entry.
 * Each page is a SwipingOtaFrg built from that entry's image ID and two texts. The page count is
 * the list's size.
 */
package com.quadaza.presentationLayer.ota.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadaza.presentationLayer.ota.SwipingOtaFrg;
import com.quadaza.presentationLayer.ota.models.FragmentsViewPagerModel;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {


    /**
     * Held by reference and not copied; pager position N reads element N.
     */
    List<FragmentsViewPagerModel> fragmentsViewPagerModels;

    public SectionsPagerAdapter(FragmentManager fm, List<FragmentsViewPagerModel> fragmentsViewPagerModels) {
        super(fm);
        this.fragmentsViewPagerModels = fragmentsViewPagerModels;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no cached fragment for the position, so
        // position runs from 0 to getCount() - 1.
        return SwipingOtaFrg.newInstance(
                fragmentsViewPagerModels.get(position).getImageID(),
                fragmentsViewPagerModels.get(position).getFirtTextViewText(),
                fragmentsViewPagerModels.get(position).getSecondTextViewText());
    }

    @Override
    public int getCount() {
        return fragmentsViewPagerModels.size();
    }
}
