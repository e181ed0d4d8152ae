/*
 * An item touch listener that turns single taps on rows into onItemClick calls with the row view
 * and its adapter position. It never takes over the touch stream, so scrolling and clicks inside
 * rows still work.
 */
package com.quadaza.archClean.presentation.food.universalClasses.listeners;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports single taps on the rows of a RecyclerView with the tapped row and its adapter position.
 * Other gestures (scrolling, long presses) are not reported.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so the detector reports a tap only on the up event of a
        // short tap, and never for scrolls, flings or long presses.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // The row is found from the current event's position, so the up event of a tap picks the
        // row under the finger.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Every event is still fed to the detector when a row is found; events outside any row
        // skip it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row being removed or not yet laid out has NO_POSITION and is skipped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Always returning false leaves every event to the RecyclerView and its children, which is
        // also why onTouchEvent never runs.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
