/*
 * Shows a static help screen for the water section and sets the host's action bar title to a fixed
 * string. It turns off the drawer indicator while resumed, so the screen looks like a pushed
 * sub-page.
 */
package com.quadaza.archClean.presentation.water.water_help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.base.BaseFragmentActivity;
import com.talsanor.onetracklife.R;

public class WaterHelpFrg extends Fragment {

    public WaterHelpFrg() {}

    /**
     * The Bundle becomes the fragment's arguments, but nothing in this class reads them back.
     */
    public static WaterHelpFrg newInstance(Bundle arguments) {
        WaterHelpFrg fragment = new WaterHelpFrg();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assumes the host is an AppCompatActivity; the title is only applied when that activity
        // has a support action bar.
        ActionBar ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if(ab!=null) ab.setTitle(getFragmentTitle());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_water_help, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hosts that extend BaseFragmentActivity expose the drawer toggle; other hosts are
        // left unchanged.
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            if (activity != null) {
                activity.getToggle().setDrawerIndicatorEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected String getFragmentTitle() {
        return "Справка";
    }

}
