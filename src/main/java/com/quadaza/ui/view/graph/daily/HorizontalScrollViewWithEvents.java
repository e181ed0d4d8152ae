/*
 * Extends HorizontalScrollView so that, after the framework's own scroll handling, each change of
 * scroll position is passed on, with the new and old offsets, to one optional listener;
 * DailySlipListAdapter uses it to track the horizontal offset for its scroll arrows.
 */
package com.quadaza.ui.view.graph.daily;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewWithEvents extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Holds at most one listener: setting a new one replaces the old one, and null stops the
     * forwarding.
     */
    private OnScrollChangedListener onScrollChangedListener = null;

    public HorizontalScrollViewWithEvents(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithEvents(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalScrollViewWithEvents(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
