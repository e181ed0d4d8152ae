/*
 * setViewPager builds one equal-width TextView per adapter page inside TabStrip, wires each tab's
 * click to setCurrentItem and registers InternalPageListener on the pager. On each page selection
 * that listener stores the index in TabStrip.selectedPosition, redraws the strip, scrolls the tab
 * into view and then forwards the event. Every pager event goes on to the listener from
 * setOnPageChangeListener, which may be set at any time because it is read per event. The pager
 * must already have its adapter when setViewPager is called.
 */
package com.quadaza.food.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles for a ViewPager: one TextView per page in the tab strip, a coloured line
 * under the current tab and dividers between the tabs. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator and divider colour of each tab.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width, so the weight-1 tabs share it when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // onDraw reads the colorizer on every draw, so invalidating is enough to apply the new
        // colours.
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        // A null pager leaves the strip empty.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new InternalPageListener());
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp in pixels, e.g. 32 px on a density-2 screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the strip width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        tabStrip.selectedPosition = viewPager.getCurrentItem();
    }

    private void scrollToTab(int position) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Brings the tab's left edge to the view's left; ScrollView clamps the target when the
            // strip cannot scroll that far.
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only forwarded: the indicator moves on selection and does not follow a drag.
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stored before invalidate so the redraw uses the new index.
            tabStrip.selectedPosition = position;
            tabStrip.invalidate();
            scrollToTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerWidth;
        TabColorizer colorizer;
        int selectedPosition;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout without a background skips onDraw unless this is cleared.
            setWillNotDraw(false);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics());
            // A third of the indicator height, at least 1 px: a 4 px indicator gives 1 px, and a 9
            // px one gives 3 px.
            dividerWidth = Math.max(1, indicatorHeight / 3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                if (i > 0) {
                    // The divider sits at the left edge of every tab but the first and takes the
                    // colour of the tab before it. It spans the middle half of the height, e.g. 12
                    // to 36 for a height of 48.
                    paint.setColor(colorizer != null ? colorizer.getDividerColor(i - 1) : 0x20000000);
                    canvas.drawRect(tab.getLeft(), height / 4, tab.getLeft() + dividerWidth, height * 3 / 4, paint);
                }
                if (i == selectedPosition) {
                    paint.setColor(colorizer != null ? colorizer.getIndicatorColor(i) : 0xFF33B5E5);
                    canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
                }
            }
        }
    }
}
