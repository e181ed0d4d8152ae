/*
 * Shows a flat list of TwoViewTypeModel entries with two row kinds: CATEGORY entries become header
 * rows and all others become item rows. getItemViewType maps the model type to 0 or 1,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder casts
 * the holder back using the same type test, so the three must stay in agreement. Two caller-set
 * flags change binding: one replaces the numeric value with a question mark, the other hides the
 * divider line of a header at position 0.
 */
package com.quadaza.archClean.presentation.food.universalClasses.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class RecyclerViewTwoViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TwoViewTypeModel> twoViewTypeModels;
    /**
     * When true, a header row bound at position 0 hides its divider line.
     */
    private boolean firstLineDisabled;
    /**
     * When true, rows show "? " plus the short name instead of the formatted value.
     */
    private boolean questionInsteadValueEnabled;

    public RecyclerViewTwoViewTypeAdapter(List<TwoViewTypeModel> twoViewTypeModels) {
        this.twoViewTypeModels = twoViewTypeModels;
    }

    @Override
    public int getItemCount() {
        return twoViewTypeModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header view type and 1 the item view type; onCreateViewHolder switches on these
        // same numbers.
        if (twoViewTypeModels.get(position).getType() == TwoViewTypeModel.Type.CATEGORY)
            return 0;
        else
            return 1;
    }

    public boolean isFirstLineDisabled() {
        return firstLineDisabled;
    }

    public void setFirstLineDisabled(boolean firstLineDisabled) {
        this.firstLineDisabled = firstLineDisabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (twoViewTypeModels.get(position).getType() == TwoViewTypeModel.Type.CATEGORY) {
            // If FoodMapper.getFormattedDeciamal returns "12.5" and the short name is "g", the
            // value reads "12.5 g"; in question mode the same row reads "? g". The name text is
            // the same in both modes.
            if (questionInsteadValueEnabled) {
                ((ViewHolderCategory) holder).customTextViewValue.setText("? " + twoViewTypeModels.get(position).getShortName());
                ((ViewHolderCategory) holder).customTextViewName.setText(twoViewTypeModels.get(position).getName());
            } else {
                ((ViewHolderCategory) holder).customTextViewValue.setText(FoodMapper.getFormattedDeciamal(twoViewTypeModels.get(position).getValue()) + " " + twoViewTypeModels.get(position).getShortName());
                ((ViewHolderCategory) holder).customTextViewName.setText(twoViewTypeModels.get(position).getName());
            }
            // Only the header at position 0 loses its line, and only while the flag is on.
            if (firstLineDisabled) {
                if (position == 0) {
                    ((ViewHolderCategory) holder).viewLine.setVisibility(View.GONE);
                }
            }
        } else {
            if (questionInsteadValueEnabled) {
                ((ViewHolderCategoryItem) holder).customTextViewValue.setText("? " + twoViewTypeModels.get(position).getShortName());
                ((ViewHolderCategoryItem) holder).customTextViewName.setText(twoViewTypeModels.get(position).getName());
            } else {
                ((ViewHolderCategoryItem) holder).customTextViewValue.setText(FoodMapper.getFormattedDeciamal(twoViewTypeModels.get(position).getValue()) + " " + twoViewTypeModels.get(position).getShortName());
                ((ViewHolderCategoryItem) holder).customTextViewName.setText(twoViewTypeModels.get(position).getName());
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType: 0 gets the header layout and ViewHolderCategory,
        // anything else gets the item layout and ViewHolderCategoryItem.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_recycler_view_item_categoryheader, parent, false);
            viewHolder = new ViewHolderCategory(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_recycler_view_item, parent, false);
            viewHolder = new ViewHolderCategoryItem(view);
        }
        return viewHolder;
    }

    /**
     * Holder for non-category rows: a name and a value text view, with no divider.
     */
    private class ViewHolderCategoryItem extends RecyclerView.ViewHolder {
        CustomTextView customTextViewName;
        CustomTextView customTextViewValue;

        ViewHolderCategoryItem(View v) {
            super(v);
            customTextViewName = v.findViewById(R.id.food_catalog_recycler_view_item_category_name);
            customTextViewValue = v.findViewById(R.id.food_catalog_recycler_view_item_category_value);
        }
    }

    /**
     * Holder for header rows; viewLine is the divider that firstLineDisabled can hide.
     */
    private class ViewHolderCategory extends RecyclerView.ViewHolder {
        CustomTextView customTextViewName;
        CustomTextView customTextViewValue;
        View viewLine;

        ViewHolderCategory(View v) {
            super(v);
            customTextViewName = v.findViewById(R.id.food_catalog_recycler_view_item_category_header_name);
            customTextViewValue = v.findViewById(R.id.food_catalog_recycler_view_item_category_header_value);
            viewLine = v.findViewById(R.id.food_catalog_recycler_view_item_category_header_line);
        }
    }

    /**
     * Read during binding, so it applies to rows bound after the call; rows already on screen keep
     * their text until rebound.
     */
    public void setQuestionInsteadValueEnabled(boolean questionInsteadValueEnabled) {
        this.questionInsteadValueEnabled = questionInsteadValueEnabled;
    }
}
