/*
 * addTo looks for an instance stored as a tag on the RecyclerView and creates one only when none
 * is there. The constructor stores itself under that tag and registers a child-attach listener.
 * That listener puts the shared click and long-click handlers on every row as it attaches, so
 * recycled and later rows get them too. Each handler turns the row view into its adapter position
 * and calls the current listener. The listeners are read per event, so they can be set or replaced
 * at any time.
 */
package com.quadaza.presentationLayer.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talsanor.onetracklife.R;

/**
 * Item click and long-click listeners for a RecyclerView, which has none of its own. addTo gives
 * the one instance kept on the RecyclerView, so a later addTo replaces the listeners set earlier.
 * The position passed on is the clicked row's adapter position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION, e.g. for a row whose item was just removed, drops the click.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final int position = recyclerView.getChildAdapterPosition(v);
            // False when there is no listener or no position, so the long press is not consumed.
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClicked(recyclerView, position, v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Stored first, so addTo returns this instance from now on.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Replaces any click listener the adapter set on the row's root view.
                view.setOnClickListener(onClickListener);
                view.setOnLongClickListener(onLongClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }
}
