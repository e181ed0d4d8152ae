/*
 * Lays out a list of meal food items in which only the first noExpandItemCount entries show at
 * first, followed by a toggle row that reveals or hides the rest. getItemCount, getItemViewType
 * and onBindViewHolder each work out, from the position, noExpandItemCount and expandFlag, whether
 * a row is a food item, the toggle or a hidden placeholder. setExpandFlag changes that shared
 * state and refreshes every row. onCreateViewHolder builds a matching holder for each of the three
 * view types.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.onboarding.R;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.EatingCompositionModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.ui.view.TextView.CustomTextView;

import java.util.List;

public class RecyclerViewExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EatingCompositionModel> eatingCompositionModels;
    /**
     * Number of items shown before the toggle row; it stays 0 when the constructor gets zero or
     * less, so the toggle then sits at position 0 and every item comes after it.
     */
    private int noExpandItemCount;
    /**
     * Whether the items after the toggle row are shown; the list starts collapsed.
     */
    private boolean expandFlag = false;

    public RecyclerViewExpandableAdapter(List<EatingCompositionModel> eatingCompositionModels, int noExpandItemCount) {
        this.eatingCompositionModels = eatingCompositionModels;
        if (noExpandItemCount > 0)
            this.noExpandItemCount = noExpandItemCount;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the toggle row, e.g. 5 items with a limit of 3 give 6 rows; with no
        // more items than the limit there is no toggle and positions map straight to items.
        if (eatingCompositionModels.size() > noExpandItemCount)
            return eatingCompositionModels.size() + 1;
        return eatingCompositionModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the toggle, 0 a food item, -1 a hidden placeholder; since position differs
        // from the limit here, the else-if only holds for positions after it while collapsed. With
        // 5 items, limit 3 and the list collapsed, positions 0 to 2 give 0, 3 gives 1, and 4 to 5
        // give -1.
        if (position == noExpandItemCount)
            return 1;
        else if (position >= noExpandItemCount && (position <= noExpandItemCount || !expandFlag))
            return -1;
        return 0;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
        // A full refresh is needed because toggling changes the view type of every row after the
        // toggle, not just its content.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == noExpandItemCount) {
            ViewHolderExpand viewHolderExpand = (ViewHolderExpand) holder;
            if (expandFlag) {
                viewHolderExpand.customTextViewExpandLabel.setText("Свернуть список");
                viewHolderExpand.appCompatImageViewExpandIcon.setImageDrawable(ContextCompat.getDrawable(viewHolderExpand.itemView.getContext(), R.drawable.ic_expand_less));
            } else {
                // Shows the number of hidden items, 5 - 3 = 2 in the example above.
                viewHolderExpand.customTextViewExpandLabel.setText("Развернуть список (" + (eatingCompositionModels.size() - noExpandItemCount) + " штук)");
                viewHolderExpand.appCompatImageViewExpandIcon.setImageDrawable(ContextCompat.getDrawable(viewHolderExpand.itemView.getContext(), R.drawable.ic_expand_more));
            }
        } else if (position < noExpandItemCount || (position > noExpandItemCount && expandFlag)) {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            // Skips the toggle slot, so adapter position 4 reads item index 3.
            if (position > noExpandItemCount)
                position--;
            viewHolderItem.customTextViewPortion.setText(eatingCompositionModels.get(position).getPortionReduction());
            viewHolderItem.customTextViewCaloryCount.setText(FoodMapper.getFormattedDeciamal(eatingCompositionModels.get(position).getCaloryCount()));
            viewHolderItem.customTextViewFoodName.setText(eatingCompositionModels.get(position).getFoodName());
            viewHolderItem.customTextViewRestaraunt.setText(eatingCompositionModels.get(position).getRestarauntName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.talsanor.onetracklife.R.layout.food_meal_recycler_view_item, parent, false);
            viewHolder = new ViewHolderItem(v);
        } else if (viewType == 1) {
            // create a new view expand
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.talsanor.onetracklife.R.layout.food_meal_recycler_view_expand_item, parent, false);
            viewHolder = new ViewHolderExpand(v);
        } else {
            // hidden placeholder for items of a collapsed list
            View v = new View(parent.getContext());
            v.setVisibility(View.GONE);
            viewHolder = new ViewHolderExpand(v);
        }
        return viewHolder;
    }

    /**
     * Caches the four text views of one food row so binding does no repeated lookups.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        CustomTextView customTextViewFoodName, customTextViewCaloryCount, customTextViewPortion, customTextViewRestaraunt;

        ViewHolderItem(View itemView) {
            super(itemView);
            customTextViewFoodName = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_food_name);
            customTextViewCaloryCount = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_calory_count);
            customTextViewPortion = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_portion);
            customTextViewRestaraunt = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_restaraunt_name);
        }
    }

    /**
     * Holds the icon and label of the toggle row, which onBindViewHolder switches between the
     * collapse and expand states.
     */
    private class ViewHolderExpand extends RecyclerView.ViewHolder {
        AppCompatImageView appCompatImageViewExpandIcon;
        CustomTextView customTextViewExpandLabel;

        public ViewHolderExpand(View itemView) {
            super(itemView);
            appCompatImageViewExpandIcon = (AppCompatImageView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_expand_icon);
            customTextViewExpandLabel = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.food_meal_recycler_view_expand_label);
        }
    }
}
