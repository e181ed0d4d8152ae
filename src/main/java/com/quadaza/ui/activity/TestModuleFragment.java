/*
 * Builds its whole screen in code as one centred TextView showing the title from getFragmentTitle,
 * with no layout file and no state.
 */
package com.quadaza.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.ui.base.AbstractFragment;

/**
 * Screen of FragmentEnum.NEW_GRAPH_TESTING, a place for trying out a module in the main stack. It
 * shows only its title.
 */
public class TestModuleFragment extends AbstractFragment {

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public TestModuleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getFragmentTitle());
        return view;
    }

    @Override
    protected String getFragmentTitle() {
        return "Test module";
    }
}
