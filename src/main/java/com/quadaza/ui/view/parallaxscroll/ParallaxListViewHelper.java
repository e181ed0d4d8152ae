/*
 * OnScrollListener for a ListView that keeps a list of header views and, on each scroll,
 * translates those still attached to the list so they lag behind the rows. It then forwards both
 * scroll callbacks to the listener set with setOnScrollListener. It must be installed as the
 * list's scroll listener for either to happen. The factor is fixed at 1.9.
 */
package com.quadaza.ui.view.parallaxscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll listener of a parallax list: its parallaxed header views scroll slower than the rows, by
 * the parallax factor. Scroll events are passed on to the listener the list's owner set.
 */
public class ParallaxListViewHelper implements AbsListView.OnScrollListener {

    private static final float DEFAULT_PARALLAX_FACTOR = 1.9f;

    private final ListView listView;
    private final List<View> parallaxedHeaders = new ArrayList<>();
    private final float parallaxFactor = DEFAULT_PARALLAX_FACTOR;
    private AbsListView.OnScrollListener listener;

    public ParallaxListViewHelper(Context context, AttributeSet attrs, ListView listView) {
        this.listView = listView;
    }

    public void addParallaxedHeaderView(View v) {
        parallaxedHeaders.add(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        parallaxedHeaders.add(v);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.listener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null) listener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (View header : parallaxedHeaders) {
            // Only a header still on screen (attached to the list) is moved. Its top is negative
            // once scrolled, and moving it back down by part of that makes it lag behind.
            if (header.getParent() == listView) {
                float top = header.getTop();
                // For top = -100 the translation is 100 - 52.6 = 47.4, leaving the header only
                // 52.6 px above its place, about half the rows' movement.
                header.setTranslationY(-top + top / parallaxFactor);
            }
        }
        // Forwarding happens after the headers move, and only when a listener was set.
        if (listener != null) listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
