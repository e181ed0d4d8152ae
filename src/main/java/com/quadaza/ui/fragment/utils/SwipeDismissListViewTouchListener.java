/*
 * Touch listener for a ListView that turns a mostly horizontal drag on a row into a swipe.
 * ACTION_DOWN picks the row under the finger and asks canDismiss, and ACTION_MOVE decides whether
 * the gesture is a swipe and drags the row. ACTION_UP either animates the row off and reports its
 * position, or slides it back. The velocity tracker also marks a gesture in progress: it exists
 * only between an accepted down and reset. The scroll listener from makeScrollListener must be
 * attached to the same list for the pause to take effect.
 */
package com.quadaza.ui.fragment.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets the user swipe a list row sideways to remove it. A row moves with the finger and fades; if
 * it is let go past half its width, or flung fast enough, it slides out and the callbacks are told
 * its position. Rows that canDismiss refuses do not move. No swipe starts while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * Decides which rows may be swiped and receives the removed ones.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        /**
         * Positions of the removed rows, largest first, so removing them in order keeps the
         * others valid.
         */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView listView;
    private final DismissCallbacks callbacks;
    /**
     * Slop and fling limits come from the device's ViewConfiguration, in pixels and pixels per
     * second, so they scale with screen density.
     */
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * Written only by the scroll listener; true while the finger is scrolling the list.
     */
    private boolean paused;
    private float downX;
    private float downY;
    private boolean swiping;
    private View downView;
    private int downPosition = ListView.INVALID_POSITION;
    private VelocityTracker velocityTracker;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        this.listView = listView;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * A scroll listener for the same list that pauses swiping while the list scrolls.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the touch-scroll state pauses; a flinging or idle list lets swipes start
                // again.
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (paused) return false;
                downView = findRowUnder(event);
                if (downView != null) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downPosition = listView.getPositionForView(downView);
                    if (downPosition != ListView.INVALID_POSITION && callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    } else {
                        // A row that cannot be dismissed leaves the tracker null, so the moves and
                        // the up of this gesture are ignored.
                        downView = null;
                    }
                }
                // Down is never consumed, so the list still gets it and can scroll or click if no
                // swipe follows.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null || paused) break;
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // The drag counts as a swipe once it passes the slop and is more than twice as
                // wide as it is tall, e.g. 30 px across allows under 15 px down.
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                    // The list gets a cancel, so it neither scrolls nor clicks the row.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // Alpha falls linearly and reaches zero at half the row width, e.g. width 400
                    // and a 100 px drag give 1 - 200/400 = 0.5; the clamp keeps it within 0..1.
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / downView.getWidth())));
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) break;
                velocityTracker.addMovement(event);
                // Velocity in pixels per second, the same units as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float movedX = event.getRawX() - downX;
                float velocityX = velocityTracker.getXVelocity();
                boolean dismiss = false;
                boolean toRight = movedX > 0;
                // A drag past half the width dismisses in the drag's direction. Otherwise a fling
                // within the limits counts only if it points the same way as the drag, and then
                // its own sign picks the side.
                if (swiping && Math.abs(movedX) > downView.getWidth() / 2f) {
                    dismiss = true;
                } else if (swiping && minFlingVelocity <= Math.abs(velocityX) && Math.abs(velocityX) <= maxFlingVelocity
                        && (velocityX < 0) == (movedX < 0)) {
                    dismiss = true;
                    toRight = velocityX > 0;
                }
                if (dismiss) {
                    // Copies are taken because reset below clears the fields long before the end
                    // action runs.
                    final View dismissedView = downView;
                    final int dismissedPosition = downPosition;
                    dismissedView.animate()
                            .translationX(toRight ? dismissedView.getWidth() : -dismissedView.getWidth())
                            .alpha(0f)
                            .setDuration(animationTime)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The row view is reused by the list, so it is put back.
                                    dismissedView.setTranslationX(0f);
                                    dismissedView.setAlpha(1f);
                                    callbacks.onDismiss(listView, new int[]{dismissedPosition});
                                }
                            });
                } else if (swiping) {
                    downView.animate().translationX(0f).alpha(1f).setDuration(animationTime);
                }
                // Reset runs at once, not after the animation, so a new touch can start while the
                // row is still moving.
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) break;
                if (downView != null && swiping) {
                    downView.animate().translationX(0f).alpha(1f).setDuration(animationTime);
                }
                reset();
                break;
        }
        return false;
    }

    /**
     * Converts the raw screen point into list coordinates and returns the first attached child
     * whose hit rectangle holds it, or null between or outside the rows.
     */
    private View findRowUnder(MotionEvent event) {
        Rect rect = new Rect();
        int[] listOnScreen = new int[2];
        listView.getLocationOnScreen(listOnScreen);
        int x = (int) event.getRawX() - listOnScreen[0];
        int y = (int) event.getRawY() - listOnScreen[1];
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) return child;
        }
        return null;
    }

    private void reset() {
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
        downView = null;
        downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }
}
