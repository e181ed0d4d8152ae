/*
 * Makes a helper the plain list's only scroll listener and registers headers added through
 * addParallaxedHeaderView with it. Listeners that callers set are passed to the helper. The
 * constructors create the helper through init before anything else uses it.
 */
package com.quadaza.ui.view.parallaxscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView {


    private ParallaxListViewHelper helper;

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void addParallaxedHeaderView(View v) {
        super.addHeaderView(v);
        helper.addParallaxedHeaderView(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        // The header is added to the list first, then given to the helper with the same data and
        // selectable flag.
        super.addHeaderView(v, data, isSelectable);
        helper.addParallaxedHeaderView(v,data,isSelectable);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        helper.setOnScrollListener(l);
    }

    protected void init(Context context, AttributeSet attrs) {
        this.helper = new ParallaxListViewHelper(context, attrs, this);
        // super is required because the overridden setOnScrollListener would pass the helper to
        // itself.
        super.setOnScrollListener(this.helper);
    }
}
