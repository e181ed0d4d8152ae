/*
 * A vertical LinearLayout holding a header, a collapsible container of item views and a footer,
 * filled from a FoodListViewAdapter. Tapping the header or footer toggles the container and passes
 * the first and last children to the adapter's listViewStateChanged; when the adapter has no
 * items, the listener's empty-list callback also fires. Item taps report the item's index inside
 * the container. notifyDataHasChanged builds the item views and swaps in adapter-supplied header
 * and footer views. Every path depends on init having created the container and the base views;
 * the container starts hidden.
 */
package com.obletix.foodllistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaza.obletix.R;

public class FoodListVeiw extends LinearLayout {
    /**
     * Holds only the item views, and its visibility is the open or closed state that the toggle,
     * openContent, closeContent and isOpen read.
     */
    private LinearLayout chaildContainer = null;
    private FoodListViewAdapter foodListViewAdapter = null;
    private View footerView = null;
    private View headerView = null;
    private OnItemClickListener onItemClickListener = null;

    /**
     * Listener shared by the header and footer, including the replacements installed by
     * notifyDataHasChanged.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isOpen = false;
            if (chaildContainer.getVisibility() == VISIBLE) {
                chaildContainer.setVisibility(GONE);
            } else {
                chaildContainer.setVisibility(VISIBLE);
                isOpen = true;
            }
            if(foodListViewAdapter != null) {
                try {
                    // Child 0 and the last child are the header and footer slots laid out by
                    // setBaseViews. Adapter exceptions are printed and swallowed, so the
                    // visibility change still stands.
                    foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount() - 1), isOpen);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
            // Fires on both opening and closing while the adapter is empty.
            if(foodListViewAdapter != null && foodListViewAdapter.getCount()<1 && onItemClickListener!=null){
                onItemClickListener.onEmptyListClickListener(FoodListVeiw.this, foodListViewAdapter);
            }
        }
    };

    private View.OnClickListener onClickListenerForItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                // The position is the index within the container, not within this layout;
                // indexOfChild returns -1 for a view that is not its child.
                onItemClickListener.onItemClickListener(FoodListVeiw.this,v, chaildContainer.indexOfChild(v));
            }
        }
    };
    private View test = null;

    /**
     * Does nothing unless the container is visible; otherwise it follows the same closing path as
     * a header or footer tap.
     */
    public void closeContent() {
        if(chaildContainer.getVisibility() == VISIBLE){
            chaildContainer.setVisibility(GONE);
            if(foodListViewAdapter != null) {
                try {
                    foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount() - 1),false);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
            if(foodListViewAdapter != null && foodListViewAdapter.getCount()<1 && onItemClickListener!=null){
                onItemClickListener.onEmptyListClickListener(FoodListVeiw.this, foodListViewAdapter);
            }
        }
        else {
            return;
        }
    }

    public FoodListViewAdapter getFoodListViewAdapter() {
        return foodListViewAdapter;
    }

    /**
     * Assigning the adapter rebuilds the views at once.
     */
    public void setFoodListViewAdapter(FoodListViewAdapter foodListViewAdapter) {
        this.foodListViewAdapter = foodListViewAdapter;
        notifyDataHasChanged();
    }

    /**
     * With no adapter, every child is removed and the default header, container and footer are
     * re-added.
     */
    public void notifyDataHasChanged(){
        if(foodListViewAdapter == null){
            removeAllViews();
            setBaseViews();
        } else {
            //Create Child Nodes
            int index;
            // With an empty container this loop runs zero times, and all items are appended below;
            // for example, 3 items produce views for positions 0, 1 and 2.
            for (index = 0; index < chaildContainer.getChildCount() && index < foodListViewAdapter.getCount(); index++) {
                View view = foodListViewAdapter.getView(index, null, null);
                view.setOnClickListener(onClickListenerForItem);
                chaildContainer.addView(view, index);

            }
            if(chaildContainer.getChildCount() != foodListViewAdapter.getCount()){
                if(chaildContainer.getChildCount() < foodListViewAdapter.getCount()){
                    while(index < foodListViewAdapter.getCount()){
                        View view = foodListViewAdapter.getView(index, null, null);
                        view.setOnClickListener(onClickListenerForItem);
                        chaildContainer.addView(view);
                        index++;
                    }
                } else {
                    while(chaildContainer.getChildCount() > foodListViewAdapter.getCount()){
                        // Each pass removes the view at the index where the first loop stopped,
                        // dropping views from there on until the counts match.
                        chaildContainer.removeViewAt(index);
                    }
                }
            }
            // A null header or footer from the adapter keeps the current one in place.
            View header = foodListViewAdapter.getHeaderView(null,null);
            View footer = foodListViewAdapter.getFooterView(null,null);
            if(header!=null){
                // Slot 0 is the header, so the adapter's view replaces it and gets the toggle
                // listener.
                removeViewAt(0);
                addView(header, 0);
                header.setOnClickListener(onClickListener);
            }
            if(footer != null) {
                // The last child is the footer slot.
                removeViewAt(getChildCount() - 1);
                addView(footer);
                footer.setOnClickListener(onClickListener);
            }
            // Unlike the toggle paths, this call has no try block, so adapter exceptions propagate
            // to the caller. It passes isOpen(), which is false for an empty adapter even when the
            // container is visible.
            foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount() - 1),isOpen());
        }
    }

    /**
     * Every constructor ends in init, which builds the child views.
     */
    public FoodListVeiw(Context context) {
        super(context);
        init(context, null);
    }
    public FoodListVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public FoodListVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * LinearLayout's four-argument constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FoodListVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Does nothing when already visible; otherwise it shows the container, reports true to the
     * adapter and fires the empty-list callback for an empty adapter.
     */
    public void openContent() {
        if(chaildContainer.getVisibility() == VISIBLE){
            return;
        }
        chaildContainer.setVisibility(VISIBLE);
        if(foodListViewAdapter != null) {
            try {
                foodListViewAdapter.listViewStateChanged(getChildAt(0), getChildAt(getChildCount() - 1),true);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        if(foodListViewAdapter != null && foodListViewAdapter.getCount()<1 && onItemClickListener!=null){
            onItemClickListener.onEmptyListClickListener(FoodListVeiw.this, foodListViewAdapter);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Views are inflated with no parent and then added by setBaseViews in a fixed order. The
     * container is hidden last, so the list starts closed.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = li.inflate(R.layout.food_header_item, null);
        headerView.setOnClickListener(onClickListener);
        footerView = li.inflate(R.layout.food_footer_item, null);
        footerView.setOnClickListener(onClickListener);
        test = li.inflate(R.layout.food_footer_item,null);
        chaildContainer = (LinearLayout) li.inflate(R.layout.chaild_container,null);
        setBaseViews();
        chaildContainer.setVisibility(GONE);
    }

    /**
     * Open requires an adapter, a container, at least one item and a container that is not GONE,
     * so an INVISIBLE container still counts as open.
     */
    private boolean isOpen(){
        if(foodListViewAdapter==null){
            return false;
        } else if(chaildContainer == null) {
            return false;
        } else if(foodListViewAdapter.getCount() < 1){
            return false;
        } else if(chaildContainer.getVisibility() == GONE){
            return false;
        } else {
            return  true;
        }
    }

    /**
     * The header-container-footer order is what the getChildAt(0) and last-child lookups elsewhere
     * depend on.
     */
    private void setBaseViews() {
        addView(headerView);
        addView(chaildContainer);
        addView(footerView);
    }
}
