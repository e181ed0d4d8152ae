/*
 * Pager adapter that builds one WaterPicsOnViewPagerFragment per container model, passing its
 * pictures, volume and a shared click listener. setNewWaterContainerModels swaps the list and
 * triggers a refresh. A click on any page's image is forwarded to the listener set by
 * setOnWaterContainerClickListener.
 */
package com.quadaza.archClean.presentation.water.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;

import com.quadaza.archClean.presentation.water.data_models.NewWaterContainerModel;
import com.quadaza.archClean.presentation.water.water_main.WaterPicsOnViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterToWaterPicsOnViewPagerFragment extends FragmentStatePagerAdapter {

    /**
     * Replaced by the constructor and the setter with the caller's list reference; if it becomes
     * null, getCount reports zero pages.
     */
    private List<NewWaterContainerModel> mNewWaterContainerModels = new ArrayList<>();

    View.OnClickListener onWaterContainerClickListener;

    /**
     * One instance is given to every page and reads onWaterContainerClickListener at click time,
     * so a listener set after the pages exist still gets clicks; with none set, clicks are
     * ignored.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onWaterContainerClickListener != null) {
                onWaterContainerClickListener.onClick(v);
            }
        }
    };

    public AdapterToWaterPicsOnViewPagerFragment(FragmentManager fm, List<NewWaterContainerModel> newWaterContainerModels) {
        super(fm);
        Log.d("KhSY_Adapter", "1576constructor ");
        mNewWaterContainerModels = newWaterContainerModels;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so after a list swap all pages are rebuilt through getItem.
        return POSITION_NONE;
    }

    /**
     * Возвращает кол-во страниц
     */
    @Override
    public int getCount() {
        return mNewWaterContainerModels != null ? mNewWaterContainerModels.size() : 0;
    }

    /**
     * Возвращает страницу
     */
    @Override
    public Fragment getItem(int position) {

        Log.d("KhSY_Adapter", "Fragment getItem ");
        Bundle bundle = new Bundle();
        // The pictures go both into the arguments under "pics" and, below, into setContainerType.
        bundle.putSerializable("pics", mNewWaterContainerModels.get(position).getPics());


        WaterPicsOnViewPagerFragment fragment = new WaterPicsOnViewPagerFragment();
        fragment.setArguments(bundle);
        fragment.setContainerType(mNewWaterContainerModels.get(position).getPics());
        fragment.setContainerVolume(mNewWaterContainerModels.get(position).getContainerVolume());
        fragment.setOnImageClickListener(onImageClickListener);

        return fragment;
    }

    public void setNewWaterContainerModels(List<NewWaterContainerModel> newWaterContainerModels) {
        Log.d("KhSY_Adapter", "1576setNewWaterContainerModels ");
        mNewWaterContainerModels = newWaterContainerModels;
        // Together with getItemPosition above, this rebuilds every page from the new list.
        notifyDataSetChanged();
    }

    public void setOnWaterContainerClickListener(View.OnClickListener onWaterContainerClickListener) {
        this.onWaterContainerClickListener = onWaterContainerClickListener;
    }
}
