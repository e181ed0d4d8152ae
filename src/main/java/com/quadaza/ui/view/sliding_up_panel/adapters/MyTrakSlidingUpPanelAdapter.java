/*
 * Binds a list of widget models to rows that each show a title and an icon button, and reports row
 * taps by adapter position to an optional listener. The list is held by reference; updateWidgets
 * can replace it, which triggers a full rebind.
 */
package com.quadaza.ui.view.sliding_up_panel.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadaza.ui.view.sliding_up_panel.models.MyTrakSlidingUpPanelWidgetModel;
import com.talsanor.onetracklife.R;

import java.util.List;

public class MyTrakSlidingUpPanelAdapter extends RecyclerView.Adapter<MyTrakSlidingUpPanelAdapter.WidgetViewHolder>{

    /**
     * Must not be null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<MyTrakSlidingUpPanelWidgetModel> widgets;
    private onSlidingItemClickListener mOnSlidingItemClickListener;


    public MyTrakSlidingUpPanelAdapter( List<MyTrakSlidingUpPanelWidgetModel> widgets, onSlidingItemClickListener onSlidingItemClickListener) {
        this.widgets = widgets;
        this.mOnSlidingItemClickListener = onSlidingItemClickListener;
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {
        holder.title.setText(widgets.get(position).getTitle());
        // An icon value of -1 means no icon; clearing the drawable stops a recycled row from
        // keeping the previous item's icon.
        if (widgets.get(position).getIconRes() != -1) {
            holder.icon.setImageResource(widgets.get(position).getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_trak_sliding_up_panel_element, parent, false);
        return new WidgetViewHolder(v);
    }

    public class WidgetViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageButton icon;

        WidgetViewHolder(View itemView) {
            super(itemView);
            WidgetViewHolder holder = this;
            title = (TextView)itemView.findViewById(R.id.title);
            icon = (ImageButton) itemView.findViewById(R.id.icon);
            // The position is read at click time, so it follows inserts and moves; while a layout
            // change is pending it can be RecyclerView.NO_POSITION.
            itemView.setOnClickListener(view -> {
                if (mOnSlidingItemClickListener != null) {
                    mOnSlidingItemClickListener.onSlidingItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public interface onSlidingItemClickListener {
        void onSlidingItemClick(int position);
    }

    /**
     * Swaps in the new list reference and rebinds every row, with no per-item change animations.
     */
    public void updateWidgets(List<MyTrakSlidingUpPanelWidgetModel> data) {
        this.widgets = data;
        notifyDataSetChanged();
    }

}
