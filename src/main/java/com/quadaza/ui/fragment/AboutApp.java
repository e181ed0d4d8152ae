/*
 * Shows an "about" screen with a site link and four social-network links. Each click picks a URL
 * and hands it to WebViewHelper.openUrl. When the fragment is destroyed, it turns the host's
 * toggle back from its back-arrow mode. The home button is offered to the toggle first and
 * otherwise acts as Back.
 */
package com.quadaza.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.ui.base.BaseFragment;
import com.talsanor.onetracklife.R;

public class AboutApp extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // All five links go to onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_valsarex_link).setOnClickListener(this);
        view.findViewById(R.id.linkVk).setOnClickListener(this);
        view.findViewById(R.id.linkYout).setOnClickListener(this);
        view.findViewById(R.id.linkFb).setOnClickListener(this);
        view.findViewById(R.id.linkTw).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMyActivity().setToggleAsBack(false);
    }

    @Override
    public void onClick(View v) {
        // An id that no case matches leaves the URL as "" and still calls openUrl.
        String url = "";
        switch (v.getId()) {
            case R.id.tv_valsarex_link:
                // The site link uses its own visible text as the URL, so the layout text must be a
                // valid address.
                url = ((TextView) v).getText().toString();
                break;
            case R.id.linkVk:
                url = getString(R.string.link_vk);
                break;
            case R.id.linkYout:
                url = getString(R.string.link_youtube);
                break;
            case R.id.linkFb:
                url = getString(R.string.link_fb);
                break;
            case R.id.linkTw:
                url = getString(R.string.link_twitter);
                break;
        }
        WebViewHelper.openUrl(getContext(),url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // If the toggle does not handle the home item, the activity handles it as Back, and
            // false is still returned.
            if (getMyActivity().getToggle().onOptionsItemSelected(item)) {
                return true;
            } else {
                getActivity().onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState newState) {
    }

    @Override
    public void connectionChangedHandler() {

    }
}
