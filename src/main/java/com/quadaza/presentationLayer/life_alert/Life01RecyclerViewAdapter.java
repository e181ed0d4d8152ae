/*
 * Shows a list of name/value pairs in a RecyclerView. Each Life01DialogRecyclerViewModel in the
 * list given to the constructor becomes one row inflated from life01_recycler_view_item, and its
 * name and value go into the two CustomTextViews that the inner ViewHolder finds.
 */
package com.quadaza.presentationLayer.life_alert;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class Life01RecyclerViewAdapter
        extends RecyclerView.Adapter<Life01RecyclerViewAdapter.ViewHolder> {
    private List<Life01DialogRecyclerViewModel> life01DialogRecyclerViewModels;

    public Life01RecyclerViewAdapter(List<Life01DialogRecyclerViewModel> life01DialogRecyclerViewModels) {
        // The list is kept by reference, and getItemCount and onBindViewHolder read it directly,
        // so a null list makes getItemCount throw.
        this.life01DialogRecyclerViewModels = life01DialogRecyclerViewModels;
    }

    @Override
    public int getItemCount() {
        return life01DialogRecyclerViewModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The same position indexes the list for both texts, so row 3 shows the name and value of
        // element 3.
        holder.customTextViewName.setText(life01DialogRecyclerViewModels.get(position).getName());
        holder.customTextViewValue.setText(life01DialogRecyclerViewModels.get(position).getValue());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the item layout's own layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.life01_recycler_view_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView customTextViewName;
        CustomTextView customTextViewValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are found once for each holder, so binding a recycled row only sets the
            // two texts.
            customTextViewName = (CustomTextView) itemView.findViewById(R.id.life01_recycler_view_item_name);
            customTextViewValue = (CustomTextView) itemView.findViewById(R.id.life01_recycler_view_item_value);
        }
    }
}
