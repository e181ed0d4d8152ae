/*
 * A FrameLayout holding one gray handle 40 dp high and as wide as the bar, which keeps it in step
 * with a RecyclerView in both directions. List scrolling sets the handle from offset divided by
 * scrollable range. Touching or dragging the bar turns the touch height into a share of 0 to 1,
 * moves the handle there and jumps the list to the item at that share. setRecyclerView must be
 * called first, or touches fall back to plain FrameLayout handling.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Vertical scroll handle for a long RecyclerView: dragging along the bar jumps the list to the
 * same share of its items, and scrolling the list moves the handle.
 */
public class FastScroller extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp is converted to pixels; at a density of 3 the handle is 120 px high.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each call adds one more listener; nothing removes it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Range is the scrollable distance, total content minus visible part; offset
                // divided by range lies between 0 and 1.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // When all content fits, range is 0 and the handle is left as it is, avoiding a
                // division by zero.
                if (range > 0) {
                    setHandlePosition((float) rv.computeVerticalScrollOffset() / range);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a list or adapter there is nothing to scroll, so touches are handled as for a
        // plain FrameLayout.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch height is clamped to 0..1; with a 500 px bar, y 250 gives 0.5 and y
                // 520 gives 1.
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                int count = recyclerView.getAdapter().getItemCount();
                if (count > 0) {
                    // Share times item count gives the target, clamped to the last index; 0.5 of
                    // 200 items is position 100, and 1.0 gives 200, clamped to 199.
                    recyclerView.scrollToPosition(Math.min(count - 1, (int) (proportion * count)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setHandlePosition(float proportion) {
        // The handle travels over the bar height minus its own height, so at 1 its bottom meets
        // the bar's bottom; with 500 and 120 px, 0.5 places it at 190 px.
        handle.setY(proportion * (getHeight() - handle.getHeight()));
    }
}
