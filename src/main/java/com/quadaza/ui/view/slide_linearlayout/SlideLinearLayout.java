/*
 * Abstract LinearLayout that adds horizontal slide gestures to item rows held in a container the
 * subclass owns and exposes through the abstract methods. onInterceptTouchEvent finds the row
 * under the finger on down and takes over the gesture once it is clearly horizontal. onTouchEvent
 * then moves the front view and, on release, slides it out or back. Two boolean lists track opened
 * and checked state per row position and must stay in step with the container, through initChilds,
 * the add methods and dismiss. Running collapses are recorded so removePendingDismisses can stop
 * them.
 */
package com.quadaza.ui.view.slide_linearlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout whose item rows (kept by the subclass in a container of its own) can be slid
 * sideways. A row's front view (id swipe_front, or the whole row) follows the finger; let go past
 * half the container's width it slides out and onOpened is called, otherwise it slides back. A
 * dismissed row collapses to no height and is then handed to removeItemViewAt with the height it had.
 */
public abstract class SlideLinearLayout extends LinearLayout {

    /**
     * Indexed by row position, parallel to the container's rows.
     */
    private final List<Boolean> openedItems = new ArrayList<>();
    private final List<Boolean> checkedItems = new ArrayList<>();
    /**
     * Rows whose collapse has started but whose removal has not run yet; a row leaves this list
     * when it is removed or when removePendingDismisses clears it.
     */
    private final List<View> pendingDismisses = new ArrayList<>();
    private final List<ValueAnimator> dismissAnimators = new ArrayList<>();

    private int touchSlop;
    private long animationTime;

    private float downX;
    private float downY;
    /**
     * Gesture state from the last down; sliding turns true only after the intercept test passes.
     */
    private boolean sliding;
    private int slidePosition = -1;
    private View slideView;

    public SlideLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public SlideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Without attributes; the style resource is only applied from API 21 on.
     */
    public SlideLinearLayout(Context context, int defStyleRes, int defStyleAttr) {
        super(context, null, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animationTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public abstract int getChildItemViewCount();

    public abstract View getChildViewItemAt(int position);

    public abstract void getLayoutContainerLocationOnScreen(int[] loc);

    public abstract int indexOfChildViewItem(View child);

    public abstract int getLayoutContainerWidth();

    public abstract boolean canSlideViewWithIndex(int position);

    /**
     * Removes the row at position from the container; height is what the row measured before it
     * collapsed.
     */
    public abstract void removeItemViewAt(int position, int height);

    /**
     * Id of the view behind a row's front view.
     */
    public int getSwipeBackView() {
        return R.id.swipe_back;
    }

    /**
     * Id of the part of a row that slides.
     */
    public int getSwipeFrontView() {
        return R.id.swipe_front;
    }

    /**
     * Called when the row at position has slid fully out, to the end (right) or to the start.
     */
    protected void onOpened(int position, boolean toEnd) {
        // Positions outside the list are ignored rather than throwing.
        if (position >= 0 && position < openedItems.size()) openedItems.set(position, true);
    }

    /**
     * Resets the per-row state to the container's current rows, all closed and unchecked.
     */
    protected void initChilds() {
        openedItems.clear();
        checkedItems.clear();
        for (int i = 0; i < getChildItemViewCount(); i++) {
            openedItems.add(false);
            checkedItems.add(false);
        }
    }

    protected void addOpenedItemAt(int position, boolean opened) {
        // A position beyond the end appends instead of throwing, e.g. position 7 in a list of 5
        // adds at index 5.
        openedItems.add(Math.min(position, openedItems.size()), opened);
    }

    protected void addCheckedItemAt(int position, boolean checked) {
        checkedItems.add(Math.min(position, checkedItems.size()), checked);
    }

    /**
     * Forgets the rows still collapsing and gives collapsed rows their height back.
     */
    protected void removePendingDismisses(int height) {
        for (View view : pendingDismisses) {
            view.animate().cancel();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height == 0) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        // The list is cleared before the animators are cancelled: cancelling fires onAnimationEnd,
        // which then does not find the row in pendingDismisses and returns before removing
        // anything.
        pendingDismisses.clear();
        // Iterates over a copy because each end callback removes its animator from
        // dismissAnimators.
        for (ValueAnimator animator : new ArrayList<>(dismissAnimators)) {
            animator.cancel();
            // Back to the start value, so a row stopped mid-collapse gets its full height again.
            animator.setCurrentPlayTime(0);
        }
        dismissAnimators.clear();
    }

    /**
     * Collapses the row at position and then removes it through removeItemViewAt.
     */
    public void dismiss(final int position) {
        final View row = getChildViewItemAt(position);
        if (row == null) return;
        // The height is read before the collapse, so it can be passed to removeItemViewAt once the
        // row is gone.
        final int height = row.getHeight();
        pendingDismisses.add(row);

        ValueAnimator collapse = ValueAnimator.ofInt(height, 0).setDuration(animationTime);
        collapse.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = row.getLayoutParams();
            // Each frame sets the row's layout height, shrinking it from its full height to 0 and
            // laying out the container again.
            params.height = (Integer) animation.getAnimatedValue();
            row.setLayoutParams(params);
        });
        collapse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissAnimators.remove(animation);
                if (!pendingDismisses.remove(row)) return;
                // The index is looked up at the end, not taken from position, because rows may
                // have been added or removed during the animation; a row no longer in the
                // container is left alone.
                int index = indexOfChildViewItem(row);
                if (index < 0) return;
                // The state entries go at the same index, so both lists stay aligned with the
                // remaining rows.
                if (index < openedItems.size()) openedItems.remove(index);
                if (index < checkedItems.size()) checkedItems.remove(index);
                removeItemViewAt(index, height);
            }
        });
        dismissAnimators.add(collapse);
        collapse.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                slidePosition = findItemUnder(event.getRawX(), event.getRawY());
                slideView = null;
                // slideView stays null for rows that may not slide, so the later moves of this
                // gesture are ignored.
                if (slidePosition >= 0 && canSlideViewWithIndex(slidePosition)) {
                    View row = getChildViewItemAt(slidePosition);
                    View front = row.findViewById(getSwipeFrontView());
                    slideView = front != null ? front : row;
                }
                // Down is never intercepted, so the children still get it and can handle clicks
                // when no slide follows.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (slideView == null) return false;
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A slide needs the slop passed and a horizontal distance more than twice the
                // vertical one, e.g. 40 px across with under 20 px down.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
                    sliding = true;
                    // Keeps an enclosing scrolling parent from taking the gesture once it is a
                    // slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an active slide, the normal LinearLayout handling runs.
        if (!sliding || slideView == null) return super.onTouchEvent(event);
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slideView.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final View view = slideView;
                final int position = slidePosition;
                final boolean toEnd = dx > 0;
                int width = getLayoutContainerWidth();
                // Only a release past half the container's width opens the row, e.g. width 600
                // needs more than 300 px. A cancel or a shorter drag slides it back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > width / 2f) {
                    // onOpened runs when the slide-out animation ends, with the position and
                    // direction captured before the fields are reset.
                    view.animate().translationX(toEnd ? width : -width).setDuration(animationTime)
                            .withEndAction(() -> onOpened(position, toEnd));
                } else {
                    view.animate().translationX(0).setDuration(animationTime);
                }
                // Gesture state is reset at once, so a new down can start while the animation
                // still runs.
                sliding = false;
                slideView = null;
                slidePosition = -1;
                return true;
            default:
                return true;
        }
    }

    /**
     * Index of the row under the screen point, or -1.
     */
    private int findItemUnder(float rawX, float rawY) {
        int[] loc = new int[2];
        getLayoutContainerLocationOnScreen(loc);
        // Raw screen coordinates become container coordinates to match the children's hit
        // rectangles. Hidden rows are skipped, so they cannot be grabbed.
        int x = (int) rawX - loc[0];
        int y = (int) rawY - loc[1];
        Rect rect = new Rect();
        for (int i = 0; i < getChildItemViewCount(); i++) {
            View child = getChildViewItemAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            child.getHitRect(rect);
            if (rect.contains(x, y)) return i;
        }
        return -1;
    }
}
