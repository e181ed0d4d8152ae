/*
 * Builds a collapsible list stacked vertically as a header, a child container holding one view per
 * adapter item, and a footer. Clicking the header or footer shows or hides the container, passes
 * the first and last children and the new state to the adapter, and reports a click on an empty
 * list. The swipe hooks inherited from SlideLinearLayout are overridden to work on the child
 * container only, and onOpened passes the opened position straight to dismiss. removeItemViewAt
 * remembers the removed view so restoreLastRemoveItem can put it back. notifyDataHasChanged
 * rebuilds the item views from the adapter and runs whenever an adapter is set.
 */
package com.quadaza.presentationLayer.water.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.onboarding.R;
import com.quadaza.ui.view.slide_linearlayout.SlideLinearLayout;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.obletix.foodllistview.OnItemClickListener;

public class SlideLinearLayoutView extends SlideLinearLayout {

/**
 * Called from removeItemViewAt after the view is gone, so the listener sees the container already
 * one item shorter.
 */
public static interface SlideLinearLayoutViewEvents{
    public void onDeleteItem(int pos);
}

    /**
     * Holds only the item views; the header and footer are direct children of this layout at index
     * 0 and the last index.
     */
    private LinearLayout chaildContainer = null;
    private FoodListViewAdapter foodListViewAdapter = null;
    private View footerView = null;
    private View headerView = null;
    /**
     * These three fields keep a single level of undo: each removal overwrites them, and -1 marks
     * that nothing has been removed yet.
     */
    private View lastRemovedView = null;
    private int lastRemovedViewHeight = -1;
    private int lastRemovedViewPosition = -1;
    private OnItemClickListener onItemClickListener = null;
    private SlideLinearLayoutViewEvents slideLinearLayoutViewEvents = null;

    /**
     * Shared by the header and the footer, so a click on either one toggles the container.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isOpen;
            if (chaildContainer.getVisibility() == View.VISIBLE) {
                chaildContainer.setVisibility(View.GONE);
                isOpen = false;
            } else{
                chaildContainer.setVisibility(View.VISIBLE);
                isOpen = true;
            }

            // Adapter exceptions are printed and swallowed so that a failing callback still leaves
            // the visibility change in place.
            if (foodListViewAdapter != null){
                try {
                    foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount()-1), isOpen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Fires on every toggle, both opening and closing, whenever the adapter has no items.
            if (foodListViewAdapter != null
                    && foodListViewAdapter.getCount() < 1
                    && onItemClickListener!=null){
                 onItemClickListener.onEmptyListClickListener(SlideLinearLayoutView.this, foodListViewAdapter);
            }
        }
    };

    /**
     * The index comes from the container, so it matches the adapter position only while the
     * container mirrors adapter order; a view that is not in the container gives -1.
     */
    private OnClickListener onClickListenerForItem = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null){
                onItemClickListener.onItemClickListener(SlideLinearLayoutView.this, v, chaildContainer.indexOfChild(v));
            }
        }
    };


    /**
     * Every constructor finishes in init, and those without attributes pass null for them.
     */
    public SlideLinearLayoutView(Context context) {
        super(context);
        init(context, null);
    }

    public SlideLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }




    public SlideLinearLayoutView(Context context, int defStyleRes, int defStyleAttr) {
        super(context, defStyleRes, defStyleAttr);
        init(context, null);
    }

    public SlideLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public FoodListViewAdapter getFoodListViewAdapter() {
        return foodListViewAdapter;
    }

    /**
     * Rebuilds at once; passing null resets this layout to the base header, container and footer.
     */
    public void setFoodListViewAdapter(FoodListViewAdapter foodListViewAdapter) {
        this.foodListViewAdapter = foodListViewAdapter;
        notifyDataHasChanged();
    }

    /**
     * These overrides point the base class at the child container, so swipe positions count items
     * and never the header or footer.
     */
    @Override
    public int getChildItemViewCount() {
        return chaildContainer.getChildCount();
    }

    @Override
    public View getChildViewItemAt(int position) {
        return chaildContainer.getChildAt(position);
    }

    @Override
    public void getLayoutContainerLocationOnScreen(int[] loc) {
        chaildContainer.getLocationOnScreen(loc);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int indexOfChildViewItem(View child) {
        return chaildContainer.indexOfChild(child);
    }

    @Override
    public int getLayoutContainerWidth() {
        return chaildContainer.getWidth();
    }

    @Override
    public boolean canSlideViewWithIndex(int position) {

        return true;
    }

    @Override
    protected void onOpened(int position, boolean toEnd) {
        super.onOpened(position, toEnd);
        dismiss(position);
    }

    @Override
    public void removeItemViewAt(int position, int height) {
        // The view, position and height are captured before removal because the view can no longer
        // be looked up by position afterward.
        lastRemovedView = chaildContainer.getChildAt(position);
        lastRemovedViewPosition = position;
        lastRemovedViewHeight = height;
        chaildContainer.removeViewAt(position);
        if (slideLinearLayoutViewEvents != null){
            slideLinearLayoutViewEvents.onDeleteItem(position);
        }
    }

    public void restoreLastRemoveItem(){
        // Needs a recorded removal with a positive height; otherwise nothing happens.
        if (chaildContainer != null
                && lastRemovedViewPosition > -1
                && lastRemovedView != null
                && lastRemovedViewHeight > 0){
            // The front and back swipe views are reset to visible at x 0 so the restored row does
            // not reappear in its swiped-away state.
            lastRemovedView.clearAnimation();

            View swipeBackView = lastRemovedView.findViewById(getSwipeBackView());
            View swipeFrontView = lastRemovedView.findViewById(getSwipeFrontView());

            if (swipeBackView != null) {
                swipeBackView.clearAnimation();
                swipeBackView.setVisibility(View.VISIBLE);
                swipeBackView.setX(0);
            }
            if (swipeFrontView != null) {
                swipeFrontView.clearAnimation();
                swipeFrontView.setVisibility(View.VISIBLE);
                swipeFrontView.setX(0);
            }


            // The stored position must not exceed the container's current child count. The row
            // comes back neither opened nor checked, and pending dismisses matching its height are
            // cancelled before the rebuild.
            chaildContainer.addView(lastRemovedView, lastRemovedViewPosition);
            addOpenedItemAt(lastRemovedViewPosition, false);
            addCheckedItemAt(lastRemovedViewPosition, false);
            removePendingDismisses(lastRemovedViewHeight);
            notifyDataHasChanged();
        }
    }

    public SlideLinearLayoutViewEvents getSlideLinearLayoutViewEvents() {
        return slideLinearLayoutViewEvents;
    }

    public void setSlideLinearLayoutViewEvents(SlideLinearLayoutViewEvents slideLinearLayoutViewEvents) {
        this.slideLinearLayoutViewEvents = slideLinearLayoutViewEvents;
    }

    private View test = null;

    /**
     * The header, footer and container are inflated with no parent, so the layout parameters they
     * get come from addView; the container starts hidden.
     */
    private void init(Context context, AttributeSet attrs){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater lInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				headerView = lInflater.inflate(R.layout.food_header_item, null);
				headerView.setOnClickListener(onClickListener);
				footerView = lInflater.inflate(R.layout.food_footer_item, null);
				footerView.setOnClickListener(onClickListener);

        test = lInflater.inflate(R.layout.food_footer_item, null);

        chaildContainer = (LinearLayout)lInflater.inflate(R.layout.chaild_container, null);

        setBaseViews();
        chaildContainer.setVisibility(View.GONE);
    }

    /**
     * Reports closed when there is no adapter or the adapter is empty, even if the container is
     * visible.
     */
    private boolean isOpen(){
        if (foodListViewAdapter == null) return false;
        if (chaildContainer == null) return false;
        if (foodListViewAdapter.getCount() < 1) return false;
        return chaildContainer.getVisibility() != View.GONE;
    }

    /**
     * This order puts the header at index 0 and the footer last, which the getChildAt calls and
     * the header and footer swaps elsewhere depend on.
     */
    private void setBaseViews(){
        addView(headerView);
        addView(chaildContainer);
        addView(footerView);
    }

    /**
     * Does nothing if the container is already visible; otherwise it sends the same notifications
     * as a click that opens the list.
     */
    public void openContent(){

        if (chaildContainer.getVisibility() == View.VISIBLE) return;;

        chaildContainer.setVisibility(View.VISIBLE);
        if (foodListViewAdapter != null){
            try {
                foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount()-1), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (foodListViewAdapter != null
                && foodListViewAdapter.getCount() < 1
                && onItemClickListener!=null){
            onItemClickListener.onEmptyListClickListener(SlideLinearLayoutView.this, foodListViewAdapter);
        }
    }

    /**
     * Does nothing if the container is already hidden; otherwise it sends the same notifications
     * as a click that closes the list.
     */
    public void closeContent(){

        if (chaildContainer.getVisibility() == View.VISIBLE) {
            chaildContainer.setVisibility(View.GONE);
        } else{
            return;
        }

        if (foodListViewAdapter != null){
            try {
                foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount()-1), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (foodListViewAdapter != null
                && foodListViewAdapter.getCount() < 1
                && onItemClickListener!=null){
            onItemClickListener.onEmptyListClickListener(SlideLinearLayoutView.this, foodListViewAdapter);
        }
    }

    public void notifyDataHasChanged(){
        // Only this layout's own children are removed here, so item views already inside the
        // container stay in it.
        if (foodListViewAdapter == null){
            this.removeAllViews();
            setBaseViews();
        } else {
            // New item views are inserted in front of the old ones; the old ones are removed below.
            int i;
            // The child count grows with each insert, so a container that started non-empty runs
            // this loop once per adapter item. For example, with 2 old views and 3 items the
            // inserts give 5 views and i ends at 3.
            for (i = 0; i < chaildContainer.getChildCount() && i < foodListViewAdapter.getCount(); i++) {
                View itemView = foodListViewAdapter.getView(i, null, null);
                itemView.setOnClickListener(onClickListenerForItem);
                chaildContainer.addView(itemView, i);
            }

            // An empty container skips the loop, so i stays 0 and every item is appended instead.
            if (chaildContainer.getChildCount() != foodListViewAdapter.getCount()){
                if (chaildContainer.getChildCount() < foodListViewAdapter.getCount()) {
                    for (; i < foodListViewAdapter.getCount(); i++) {
                        View itemView = foodListViewAdapter.getView(i, null, null);
                        itemView.setOnClickListener(onClickListenerForItem);
                        chaildContainer.addView(itemView);
                    }
                } else{
                    // i equals the adapter count here, so repeated removal at i drops the old
                    // views that sit after the new ones. In the 2-old, 3-item case, index 3 is
                    // removed twice, leaving 3 views. With an empty adapter, i is 0 and the
                    // container is cleared.
                    while (chaildContainer.getChildCount() > foodListViewAdapter.getCount()){
                        chaildContainer.removeViewAt(i);
                    }
                }
            }

            // Views from the adapter replace whatever is at index 0 and at the last index, and a
            // null result keeps the current one; both rely on the order set in setBaseViews.
            View newHeaderView = foodListViewAdapter.getHeaderView(null, null);
            View newFooterView = foodListViewAdapter.getFooterView(null, null);

            if (newHeaderView != null) {
                removeViewAt(0);
                addView(newHeaderView, 0);
                newHeaderView.setOnClickListener(onClickListener);
            }
            if (newFooterView != null) {
                removeViewAt(getChildCount() - 1);
                addView(newFooterView);
                newFooterView.setOnClickListener(onClickListener);
            }

            // The open flag comes from isOpen, so an empty adapter is always reported as closed.
            foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount()-1), isOpen());
        }
        initChilds();
    }
}
